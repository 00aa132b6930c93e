/*
 * Supplies pages for a looping news header pager. Each page inflates item_news_header and shows
 * the NewsModel's imageUrl through Picasso. A tap on any page follows the same navigation action,
 * from the news fragment to the selected-news fragment.
 */
package app.ralretia.market.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.navigation.Navigation

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel

import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.squareup.picasso.Picasso

class LatestNewsHeaderItemAdapter(context: Context, arrayList: ArrayList<NewsModel>) : LoopingPagerAdapter<NewsModel>(context, arrayList, true) {
    /**
     * viewType and listPosition are not used; every page has the same layout.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_news_header, container, false)
        return itemView
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // The imageThumbnail colour shows until Picasso has loaded the image.
        Picasso.get().load(getItem(listPosition)!!.imageUrl).placeholder(R.color.imageThumbnail).into(convertView.findViewById<ImageView>(R.id.imageView))
        // The NavController is looked up from the clicked view, so the page must be attached
        // inside a navigation host.
        convertView.setOnClickListener {
            Navigation.findNavController(convertView).navigate(R.id.action_newsFragment_to_selectedNewsFragment)
        }
    }
}
