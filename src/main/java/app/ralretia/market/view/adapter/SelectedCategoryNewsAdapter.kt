/*
 * Lists the given news items in vertical rows, using one view type and one holder class for all of
 * them. The holder is built with a navigation destination id that is passed in when the row is
 * created. The list is a public property read by index on each bind.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.viewHolder.LatestNewsVerticalItemViewHolder

/**
 * News rows of one category. A tap opens the selected news page.
 */
class SelectedCategoryNewsAdapter(val arrayData: ArrayList<NewsModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_vertical_content, parent, false)
        // Every row's holder gets the same destination id.
        return LatestNewsVerticalItemViewHolder(view, R.id.selectedNewsFragment)
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes no other holder type, so this check never skips a row.
        if (holder is LatestNewsVerticalItemViewHolder) {
            holder.bind(arrayData[position])
        }
    }
}
