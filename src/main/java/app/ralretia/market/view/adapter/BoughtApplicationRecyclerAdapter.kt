/*
 * Shows bought applications from a paged list and can add one footer row after the data rows. The
 * footer shows the current network state and gets the retry callback. It appears only when at
 * least one data row exists and the state is LOADING or SERVER_ERROR. setState compares footer
 * visibility before and after the change and sends the matching notify call. View types are chosen
 * by position: any index past the data rows is the footer.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.databinding.BoughtApplicationDataBinding
import app.ralretia.market.view.adapter.viewHolder.BoughtApplicationViewHolderViewHolder
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder

class BoughtApplicationRecyclerAdapter :
    PagedListAdapter<BoughtApplicationModel, RecyclerView.ViewHolder>(transactionCallback) {
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    /**
     * Starts as LOADING, but no footer is shown until the paged list has at least one item.
     */
    private var state: NetworkState = NetworkState.LOADING
    /**
     * Handed to a footer holder only when that holder is created, so it should be set before the
     * footer first appears.
     */
    var retry : () -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_bought_application,
                parent,
                false
            )
            BoughtApplicationViewHolderViewHolder(dataBinding as BoughtApplicationDataBinding)
        } else
            ListFooterViewHolder.create(
                retry, parent
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BoughtApplicationViewHolderViewHolder)
            // getItem may return null for a row not loaded yet; such a row is left unbound.
            getItem(position)?.let {
                holder.bind(it)
            }
        if (holder is ListFooterViewHolder)
            holder.bind(state)

    }

    override fun getItemCount(): Int {
        // For example, 10 loaded items in LOADING state give 11 rows; in any other state they give
        // 10.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        return super.getItemCount() != 0 && (
                state == NetworkState.LOADING || state == NetworkState.SERVER_ERROR)
    }


    companion object {
        private val transactionCallback = object : DiffUtil.ItemCallback<BoughtApplicationModel>() {
            override fun areItemsTheSame(oldItem: BoughtApplicationModel, newItem: BoughtApplicationModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BoughtApplicationModel, newItem: BoughtApplicationModel): Boolean {
                return oldItem == newItem
            }
        }
    }
    fun setState(state: NetworkState) {
        val hadFooter = hasFooter()
        this.state = state
        // The footer's index is always the data count, e.g. 10 for 10 items. If visibility did not
        // change, that row is refreshed; otherwise it is removed or inserted.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())

    }
    override fun getItemViewType(position: Int): Int {
        return if (position < super.getItemCount()) DATA_VIEW_TYPE else FOOTER_VIEW_TYPE
    }
}
