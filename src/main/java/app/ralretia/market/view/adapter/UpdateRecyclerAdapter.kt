/*
 * Shows a list of update entries with one extra header row in front of them. getItemViewType marks
 * only position 0 as the header, onCreateViewHolder inflates the header or game layout to match,
 * and onBindViewHolder gives the header the whole list while each game row gets the entry one slot
 * before its position.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.view.adapter.viewHolder.UpdateAllUpdateViewHolder
import app.ralretia.market.view.adapter.viewHolder.UpdatesGameViewHolder

class UpdateRecyclerAdapter(
    private val arrayData: ArrayList<UpdateGameModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val updateAllItem: Int = 0
    private val normalItem: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
        if (viewType == updateAllItem) {
            return UpdateAllUpdateViewHolder(
                DataBindingUtil.inflate(
                    binding,
                    R.layout.item_update_all_updates,
                    parent,
                    false
                )
            )
        } else {
            return UpdatesGameViewHolder(
                DataBindingUtil.inflate(
                    binding,
                    R.layout.item_update_app_layout,
                    parent,
                    false
                )
            )
        }
    }

    // One extra row at the top for the "update all" header
    override fun getItemCount(): Int {
        // An empty list yields no rows at all, so the header never appears on its own; three
        // updates give four rows.
        return if (arrayData.size == 0) {
            0
        } else {
            arrayData.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UpdateAllUpdateViewHolder) {
            holder.bind(arrayData.size, arrayData = arrayData)
        }

        if (holder is UpdatesGameViewHolder) {
            // Subtracting one skips the header: layoutPosition 1 reads arrayData[0], and the last
            // row, position n, reads arrayData[n - 1].
            holder.bind(arrayData[holder.layoutPosition - 1])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position after the first is a game row, so the header and the count offset in
        // getItemCount must stay in step.
        return if (position == 0) updateAllItem else normalItem
    }


}
