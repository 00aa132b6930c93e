/*
 * Shows news items in a horizontal list. Each row inflates item_news_horizontal, and
 * LatestNewsHorizontalItemViewHolder binds the NewsModel at the same position in arrayList.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.viewHolder.LatestNewsHorizontalItemViewHolder

class LatestNewsHorizontalItemAdapter(private val arrayList: ArrayList<NewsModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_horizontal, parent, false)
        return LatestNewsHorizontalItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The type check means any other holder type is skipped without binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LatestNewsHorizontalItemViewHolder) {
            holder.bind(arrayList[position])
        }
    }
}
