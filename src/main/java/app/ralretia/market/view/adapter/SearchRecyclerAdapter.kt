/*
 * Turns a list of search history entries into rows inflated from item_search_history and bound by
 * SearchViewHolder. Each holder gets its own forwarding listener, and the adapter's listener is
 * looked up only when a row is clicked.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.view.adapter.viewHolder.SearchViewHolder

class SearchRecyclerAdapter(private val arrayData: ArrayList<SearchHistory>) :
    RecyclerView.Adapter<SearchViewHolder>() {

    // Rows forward to the listener set at click time, so it may be set after rows exist.
    private var onHistoryItemClick: OnHistoryItemClick? = null

    fun setOnHistoryItemClick(onHistoryItemClick: OnHistoryItemClick) {
        this.onHistoryItemClick = onHistoryItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_history, parent, false)
        // Until setOnHistoryItemClick is called, the safe calls below make clicks do nothing.
        return SearchViewHolder(view, object : OnHistoryItemClick {
            override fun onClick(string: String) {
                onHistoryItemClick?.onClick(string)
            }

            override fun onRemoveClick(position: Int) {
                onHistoryItemClick?.onRemoveClick(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // The position indexes arrayData directly. After an entry is removed from the list, the
        // adapter must be notified before the next bind, or a stale position can fall past the
        // end.
        holder.bind(arrayData[position])
    }
}
