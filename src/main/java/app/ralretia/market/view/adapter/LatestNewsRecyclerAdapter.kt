/*
 * Shows a news feed in which each adapter position stands for one inner list of arrayData, not one
 * news item. getItemViewType picks the row type from the position alone, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands each holder its inner list or that
 * list's first item.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.viewHolder.LatestNewsHeaderContentViewHolder
import app.ralretia.market.view.adapter.viewHolder.LatestNewsHorizontalContentViewHolder
import app.ralretia.market.view.adapter.viewHolder.LatestNewsVerticalItemViewHolder

import java.util.ArrayList

class LatestNewsRecyclerAdapter(val arrayData: ArrayList<ArrayList<NewsModel>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These three values must stay distinct: onCreateViewHolder compares viewType against the
     * first two, and any other value gets a vertical holder.
     */
    private var headerViewType = 0
    private val horizontalViewType = 1
    private val verticalViewType = 2

    /**
     * Only the vertical holder also receives R.id.action_newsFragment_to_selectedNewsFragment,
     * besides its inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerViewType -> LatestNewsHeaderContentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_news_header_content, parent, false
                )
            )
            horizontalViewType -> LatestNewsHorizontalContentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_news_horizontal_content, parent, false
                )
            )

            else -> LatestNewsVerticalItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_news_vertical_content, parent, false
                ), R.id.action_newsFragment_to_selectedNewsFragment
            )
        }
    }

    /**
     * Counts inner lists, so three lists give three rows whatever their sizes.
     */
    override fun getItemCount(): Int {
        return arrayData.size
    }

    /**
     * With five inner lists, positions 0 to 4 map to header, horizontal, vertical, vertical,
     * vertical; a single list gives only the header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headerViewType
            1 -> horizontalViewType
            else -> verticalViewType
        }
    }

    /**
     * Each row reads its own inner list; a vertical row shows its first item, which must exist,
     * or arrayData[position][0] throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LatestNewsHeaderContentViewHolder -> {
                // Reads arrayData[0] directly; the header only ever appears at position 0, so this
                // is the same list as arrayData[position].
                holder.bind(arrayData[0])
            }
            is LatestNewsHorizontalContentViewHolder -> {
                holder.bind(arrayData[position])
            }
            is LatestNewsVerticalItemViewHolder -> {
                holder.bind(arrayData[position][0])
            }
        }

    }

}
