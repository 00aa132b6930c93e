/*
 * Shows one news item in a vertical list with its image, title and tag, and makes the whole row a
 * link to a fixed navigation destination.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import android.widget.ImageView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.components.CustomTextView

import com.squareup.picasso.Picasso

class LatestNewsVerticalItemViewHolder(private val view: View, val destination: Int) : RecyclerView.ViewHolder(view) {
    fun bind(newsModel: NewsModel) {
        Picasso.get()
            .load(newsModel.imageUrl)
            .placeholder(R.color.imageThumbnail)
            .into(view.findViewById<ImageView>(R.id.imageView))
        val title = view.findViewById<CustomTextView>(R.id.title)
        title.text = newsModel.title
        val tag = view.findViewById<CustomTextView>(R.id.tag)
        tag.text = newsModel.tag
        // The listener is replaced on every bind and passes no arguments, so every row opens the
        // same destination whatever news item it shows.
        view.setOnClickListener {
            Navigation.findNavController(view).navigate(destination)
        }
    }
}
