/*
 * Shows a paged list of game comments and appends one footer row after the paged items while
 * loading or after a server error, provided at least one comment is present. PagedListAdapter
 * supplies the items and diffs them with applicationCallBack. getItemCount and getItemViewType add
 * the footer position on top of super.getItemCount(). setState is the only way to change state,
 * and it notifies the footer index so that the row count stays consistent.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.databinding.LinearGameCommentDataBinding
import app.ralretia.market.view.adapter.viewHolder.LinearGameCommentViewHolder
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder

class LinearGameCommentsRecyclerAdapter :
    PagedListAdapter<GameCommentModel, RecyclerView.ViewHolder>(applicationCallBack) {

    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    /**
     * Private so that every change goes through setState, which sends the insert, remove or change
     * notification for the footer.
     */
    private var state: NetworkState = NetworkState.LOADING

    var retry: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val binding = DataBindingUtil.inflate<LinearGameCommentDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.linear_game_comment_item, parent, false
            )
            LinearGameCommentViewHolder(binding)
        } else {
            // The footer keeps whatever retry lambda is held when it is created.
            ListFooterViewHolder.create(retry, parent)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // getItem can return null, for example for a placeholder that has not loaded yet; such
        // rows are left unbound.
        if ((holder is LinearGameCommentViewHolder) && getItem(position) != null)
            holder.bind(getItem(position)!!)

        if (holder is ListFooterViewHolder)
            holder.bind(state)

    }

    override fun getItemCount(): Int {
        // With 10 comments and state LOADING the count is 11, and the footer sits at position 10.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        // An empty list never shows the footer, even while it is loading.
        return super.getItemCount() != 0 && (state == NetworkState.LOADING || state == NetworkState.SERVER_ERROR)
    }

    fun setState(state: NetworkState) {
        val hadFooter = hasFooter()
        this.state = state
        // super.getItemCount() is the footer's index. If footer presence is unchanged, that row is
        // refreshed; a footer that disappears is removed, and a new one is inserted. For example,
        // 10 items moving from LOADING to another state that neither loads nor reports a server
        // error removes position 10.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < super.getItemCount()) DATA_VIEW_TYPE else FOOTER_VIEW_TYPE
    }

    companion object {
        /**
         * Both checks use equals, so any changed field makes DiffUtil treat the comment as a
         * different item, not as the same item with changed contents.
         */
        private val applicationCallBack = object : DiffUtil.ItemCallback<GameCommentModel>() {
            override fun areItemsTheSame(
                oldItem: GameCommentModel,
                newItem: GameCommentModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: GameCommentModel,
                newItem: GameCommentModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
