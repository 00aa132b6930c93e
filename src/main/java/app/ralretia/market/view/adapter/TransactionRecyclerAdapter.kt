/*
 * Shows a paged list of transactions and, after the last item, one footer row whose content
 * follows the current network state. getItemViewType divides positions at the paged item count.
 * The footer exists only while items are present and the state is LOADING or SERVER_ERROR.
 * setState checks whether the footer was there before and after the change and sends a change,
 * removal or insertion notice at the footer's position. The footer's retry calls whatever setRetry
 * stored last.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.TransactionModel
import app.ralretia.market.databinding.UserTransactionDataBinding
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder
import app.ralretia.market.view.adapter.viewHolder.TransactionViewHolder

/**
 * Paged transaction list plus an optional footer row that shows loading or error state and
 * offers retry.
 */
class TransactionRecyclerAdapter :
    PagedListAdapter<TransactionModel, RecyclerView.ViewHolder>(transactionCallback) {
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    /**
     * Starts as LOADING, so the footer appears as soon as the first page brings items, and stays
     * until setState reports another state.
     */
    private var state: NetworkState = NetworkState.LOADING
    // The footer forwards to whatever retry is set at click time.
    private var retryCallback: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val dataBinding = DataBindingUtil.inflate<UserTransactionDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_user_transaction,
                parent,
                false
            )
            TransactionViewHolder(dataBinding)
        } else
            ListFooterViewHolder.create(
                { retryCallback.invoke() }, parent
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder)
            // With placeholders, getItem can return null; such a row is left unbound until its
            // data arrives.
            getItem(position)?.let {
                holder.bind(it)
            }
        if (holder is ListFooterViewHolder)
            holder.bind(state)
    }

    override fun getItemCount(): Int {
        // For example, 20 loaded items with state LOADING give 21 rows, and the footer sits at
        // position 20.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        return super.getItemCount() != 0 && (
                state == NetworkState.LOADING || state == NetworkState.SERVER_ERROR)
    }

    companion object {
        private val transactionCallback = object : DiffUtil.ItemCallback<TransactionModel>() {
            // Rows count as the same item when their ids match; their contents are compared with
            // ==, and the row is rebound when that comparison fails.
            override fun areItemsTheSame(oldItem: TransactionModel, newItem: TransactionModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TransactionModel, newItem: TransactionModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun setRetry(retry: () -> Unit) {
        retryCallback = retry
    }

    fun setState(state: NetworkState) {
        val hadFooter = hasFooter()
        this.state = state
        // The footer's position is always super.getItemCount(). Going from LOADING to SERVER_ERROR
        // with items present keeps the footer, so it is only rebound. Going to any other state
        // removes it.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < super.getItemCount()) DATA_VIEW_TYPE else FOOTER_VIEW_TYPE
    }
}
