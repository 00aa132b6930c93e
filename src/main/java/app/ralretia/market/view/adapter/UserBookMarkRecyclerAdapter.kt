/*
 * Shows bookmarked applications, where a null entry in the list is drawn as a footer bound to the
 * current network state and every other entry as an application row. A scroll listener added at
 * construction calls onLoadMore when the end of the list comes near, but only while loadmore is
 * true, and it clears the flag so the caller must set it again. onDeleteItem removes a row, keeps
 * it with its position, offers undo in a snackbar and reports through removeBookMark, and
 * undoDelete puts the row back and reports again.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.interfaces.OnRecyclerViewDeleteItem
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.databinding.LinearDataBinding
import app.ralretia.market.view.adapter.viewHolder.LinearApplicationListViewHolderNew
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder

import com.google.android.material.snackbar.Snackbar

class UserBookMarkRecyclerAdapter(
    private val parentView: View,
    private val arrayData: ArrayList<ApplicationModel?>,
    recyclerView: RecyclerView,


    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    OnRecyclerViewDeleteItem {


    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2
    /**
     * The number of rows from the end at which the next page is requested.
     */
    internal val visibleThreshold = 3
    /**
     * A one-shot gate: the scroll listener sets it to false before it calls onLoadMore.
     */
    var loadmore: Boolean = false

    /**
     * Read only when a footer row is bound, so a change appears only after that row is bound
     * again.
     */
    var state: NetworkState = NetworkState.LOADING
    var retry: () -> Unit = {}
    var onLoadMore: () -> Unit = {}

    /**
     * Called with the same item and position both on delete and on undo, so the receiver must tell
     * the two cases apart by itself.
     */
    var removeBookMark: ((ApplicationModel?, Int?) -> Unit) = { _, _ -> }
    /**
     * Only the latest deletion is kept; a second delete overwrites it, and an older snackbar's
     * undo then acts on the newer item.
     */
    private var mRecentlyDeletedItem: ApplicationModel? = null
    private var mRecentlyDeletedItemPosition: Int? = null

    init {
        initLoadMore(recyclerView = recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            LinearApplicationListViewHolderNew(
                DataBindingUtil.inflate<LinearDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.linear_application_list_recycler_item,
                    parent,
                    false
                ), R.id.action_userBookMarkFragment_to_game_details_navigation
            )
        } else {
            ListFooterViewHolder.create(retry, parent)
        }
    }

    private fun initLoadMore(recyclerView: RecyclerView) {
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built, or
        // this cast throws.
        val manager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                val itemCount = manager.itemCount
                if (loadmore) {
                    // With 20 items and item 17 the last one visible, 20 <= 17 + 3 holds, so the
                    // next page is requested.
                    if (itemCount <= lastVisibleItem + visibleThreshold) {
                        loadmore = false
                        // Posting runs onLoadMore after the current scroll callback has returned,
                        // not inside it.
                        recyclerView.post {
                            onLoadMore()
                        }

                    }
                }
            }
        })
    }


    override fun getItemCount(): Int {
        return this.arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is LinearApplicationListViewHolderNew -> {
                if (arrayData[holder.layoutPosition] != null) {
                    holder.bind(this.arrayData[holder.layoutPosition]!!)
                }
            }
            is ListFooterViewHolder -> {
                holder.bind(state)
            }
        }
    }

    // A null entry stands for the loading footer
    override fun getItemViewType(position: Int): Int {
        // A null slot, which is usually the last one while loading, maps to the footer type, and
        // this matches the null check in onBindViewHolder.
        return if (this.arrayData[position] == null) {
            FOOTER_VIEW_TYPE
        } else {
            DATA_VIEW_TYPE
        }
    }


    override fun onDeleteItem(position: Int) {
        // The item and its index are saved before removal so that undo can reinsert the item at
        // the same place.
        mRecentlyDeletedItem = this.arrayData[position]
        mRecentlyDeletedItemPosition = position
        this.arrayData.removeAt(position)
        notifyItemRemoved(position)
        showUndoSnackBar()

        removeBookMark(mRecentlyDeletedItem, mRecentlyDeletedItemPosition)
    }

    private fun showUndoSnackBar() {
        val snackbar: Snackbar = Snackbar.make(
            parentView,
            mRecentlyDeletedItem?.name ?: throw NullPointerException(),
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(
            parentView.context.getString(R.string.undo)
        ) { undoDelete() }
        snackbar.show()
    }

    private fun undoDelete() {
        // The contains check keeps a second tap on undo from inserting the same item twice.
        if (mRecentlyDeletedItemPosition != null && mRecentlyDeletedItem != null && !this.arrayData.contains(
                mRecentlyDeletedItem
            )
        ) {
            this.arrayData.add(
                mRecentlyDeletedItemPosition ?: throw NullPointerException(),
                mRecentlyDeletedItem
            )
            notifyItemInserted(mRecentlyDeletedItemPosition ?: throw NullPointerException())

            removeBookMark(mRecentlyDeletedItem, mRecentlyDeletedItemPosition)
        }
    }


}
