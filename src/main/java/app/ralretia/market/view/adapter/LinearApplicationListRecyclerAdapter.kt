/*
 * Lists applications in which a null entry is drawn as a footer that shows a NetworkState and
 * offers retry. Paging is driven by a scroll listener attached in init. While loadmore is true,
 * scrolling near the end clears the flag and posts onLoadMore, so the caller must set loadmore
 * back to true before the next page can be requested. The caller also owns the list contents and
 * must notify the adapter itself, including after changing state.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.databinding.LinearDataBinding
import app.ralretia.market.view.adapter.viewHolder.LinearApplicationListViewHolderNew
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder

import java.util.ArrayList

/**
 * recyclerView must already have a LinearLayoutManager when this adapter is built, because
 * initLoadMore casts its layoutManager and the cast fails otherwise.
 */
class LinearApplicationListRecyclerAdapter(private val arrayData: ArrayList<ApplicationModel?>,
                                           private val destination: Int,
                                           recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Acts as a one-shot gate. The listener sets it to false before requesting a page, so further
     * scroll events cannot request the same page again until the caller re-arms it.
     */
    var loadmore = false

    internal val visibleThreshold = 3

    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    /**
     * Read only when a footer is bound. Assigning a new value does not refresh a footer that is
     * already on screen.
     */
    var state: NetworkState = NetworkState.LOADING

    /**
     * The current lambda is passed to ListFooterViewHolder.create. Assigning a new one later does
     * not reach footers that were already created.
     */
    var retry: () -> Unit = {}
    var onLoadMore: () -> Unit = {}

    init {
        initLoadMore(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val binding = DataBindingUtil.inflate<LinearDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.linear_application_list_recycler_item, parent, false
            )
            LinearApplicationListViewHolderNew(binding, destination)
        } else {
            ListFooterViewHolder.create(retry, parent)
        }
    }

    private fun initLoadMore(recyclerView: RecyclerView){
        val manager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemIndex = manager.findLastVisibleItemPosition()
                val totalItemCount = manager.itemCount
                // Request the next page once the last visible item is within the threshold of the end
                if (loadmore && totalItemCount <= lastVisibleItemIndex + visibleThreshold) {
                    loadmore = false
                    // Posting runs onLoadMore in a later main-thread message, outside the scroll
                    // callback, so it can change the adapter's data.
                    recyclerView.post {
                        onLoadMore()
                    }
                }

            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinearApplicationListViewHolderNew) {
            // Reads by layoutPosition rather than the position argument, and only binds when that
            // entry is not null.
            if (arrayData[holder.layoutPosition] != null)
                holder.bind(arrayData[holder.layoutPosition]!!)
        }
        if (holder is ListFooterViewHolder) {
            holder.bind(state)
        }
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    // A null entry in the list stands for the footer row
    override fun getItemViewType(position: Int): Int {
        return if (arrayData[position] == null) FOOTER_VIEW_TYPE else DATA_VIEW_TYPE
    }
}
