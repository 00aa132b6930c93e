/*
 * Pages UserFeedbackHistoryModel items into rows and can add one footer row after the loaded
 * items. The footer shows the NetworkState and calls retry. Items are diffed by id for identity
 * and by equals for content. The footer appears only while the list is non-empty and the state is
 * LOADING or SERVER_ERROR. setState compares footer presence before and after the change and sends
 * the matching notify call, which keeps the row count consistent.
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
import app.ralretia.market.data.model.UserFeedbackHistoryModel
import app.ralretia.market.databinding.UserFeedBackHistoryDataBinding
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder
import app.ralretia.market.view.adapter.viewHolder.UserFeedbackHistoryViewHolder

class FeedBackRecyclerAdapter :
    PagedListAdapter<UserFeedbackHistoryModel, RecyclerView.ViewHolder>(applicationCallBack) {

    companion object {
        private val applicationCallBack = object :
            DiffUtil.ItemCallback<UserFeedbackHistoryModel>() {
            override fun areItemsTheSame(
                oldItem: UserFeedbackHistoryModel,
                newItem: UserFeedbackHistoryModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: UserFeedbackHistoryModel,
                newItem: UserFeedbackHistoryModel
            ): Boolean {
                return (oldItem == newItem)
            }

        }
    }


    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2
    private var state: NetworkState =
        NetworkState.LOADING

    var retry = {}
    var invalidate = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val binding : UserFeedBackHistoryDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_feed_back_question,
                parent,
                false
            )
            UserFeedbackHistoryViewHolder(
                binding
            )
        } else {
            ListFooterViewHolder.create(
                retry,
                parent
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a position that is not loaded yet; such a row stays unbound
        // until its data arrives.
        if (holder is UserFeedbackHistoryViewHolder && getItem(position) != null) {
            holder.bind(userFeedbackHistoryModel = getItem(position)!!)
        }
        if (holder is ListFooterViewHolder) {
            holder.bind(state)
        }
    }

    override fun getItemCount(): Int {
        // Example: 10 loaded items with state LOADING give 11 rows.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        // An empty list never gets a footer, whatever the state.
        return super.getItemCount() != 0 && (state == NetworkState.LOADING || state == NetworkState.SERVER_ERROR)
    }


    fun setState(state: NetworkState) {
        val hadFooter = hasFooter()
        this.state = state
        // Example with 10 items: LOADING to SERVER_ERROR keeps the footer, so position 10 is
        // rebound. LOADING to any other state drops it, so position 10 is removed.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())
    }


    override fun getItemViewType(position: Int): Int {
        // Any position at or past the paged item count is the footer.
        return if (position < super.getItemCount())
            DATA_VIEW_TYPE
        else
            FOOTER_VIEW_TYPE
    }
}
