/*
 * Shows ChildModeApplicationModel rows straight from the list passed in, where a null entry is
 * drawn as a footer that shows a NetworkState and offers retry. At construction it adds a scroll
 * listener to the RecyclerView that calls onLoadMore once the last visible row comes near the end.
 * Each trigger clears loadmore, so the caller must set it to true again before another load can
 * fire.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.databinding.RestrictGameDataBinding
import app.ralretia.market.view.adapter.viewHolder.ListFooterViewHolder
import app.ralretia.market.view.adapter.viewHolder.RestrictGameViewHolder

/**
 * The RecyclerView must already have a LinearLayoutManager, because initLoadMore casts to it and
 * throws otherwise.
 */
class ChildMoreRestrictGameRecyclerAdapter(recyclerView: RecyclerView, private val arrayData: ArrayList<ChildModeApplicationModel?>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Gate for the next load-more trigger; the scroll listener resets it to false each time it
     * fires.
     */
    var loadmore: Boolean = false
    internal val visibleThreshold = 3
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2
    /**
     * Passed to every footer row when it is bound.
     */
    private var state: NetworkState =
        NetworkState.LOADING

    /**
     * The listener reads onLoadMore only when a scroll happens, so a value assigned after
     * construction is still the one that gets called.
     */
    init {
        initLoadMore(recyclerView)
    }

    /**
     * Captured when a footer holder is created, so assign it before the footer is first shown.
     */
    var retry = {}
    var onLoadMore = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            val binding : RestrictGameDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_child_mode_restrict_game,
                parent,
                false
            )
            RestrictGameViewHolder(binding)
        } else {
            ListFooterViewHolder.create(
                retry,
                parent
            )
        }
    }

    private fun initLoadMore(recyclerView: RecyclerView) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                val totalItemCount = linearLayoutManager.itemCount
                // Example: with 20 items and the last visible position at 17, 20 <= 17 + 3 holds,
                // so a load fires.
                if (loadmore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    loadmore = false
                    // Runs the callback after the current scroll pass instead of inside it.
                    recyclerView.post {
                        onLoadMore.invoke()
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The null check keeps footer entries from reaching the cast.
        if (holder is RestrictGameViewHolder && (arrayData[position] != null)) {
            holder.binding(childModeApplicationModel = arrayData[position] as ChildModeApplicationModel)
        }
        if (holder is ListFooterViewHolder) {
            holder.bind(state)
        }
    }

    // A null entry in the list stands for the footer row
    override fun getItemViewType(position: Int): Int {
        return if (arrayData[position] == null) FOOTER_VIEW_TYPE else DATA_VIEW_TYPE
    }
}
