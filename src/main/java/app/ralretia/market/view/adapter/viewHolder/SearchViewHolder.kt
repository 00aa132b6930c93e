/*
 * Shows one saved search text and reports taps on the row or its remove icon to an
 * OnHistoryItemClick callback.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.view.adapter.OnHistoryItemClick

class SearchViewHolder(private var item: View, private val onHistoryItemClick: OnHistoryItemClick) : RecyclerView.ViewHolder(item) {
    fun bind(searchHistory: SearchHistory) {
        item.findViewById<TextView>(R.id.title).text = searchHistory.text
        item.setOnClickListener { onHistoryItemClick.onClick(searchHistory.text) }
        // layoutPosition is read when the icon is tapped, not at bind time, so it reflects the
        // row's current place after earlier removals.
        item.findViewById<ImageView>(R.id.remove).setOnClickListener { onHistoryItemClick.onRemoveClick(layoutPosition) }
    }
}
