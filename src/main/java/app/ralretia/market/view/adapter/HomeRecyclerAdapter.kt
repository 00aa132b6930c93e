/*
 * Renders a home screen list from the first CategoryListModel only, ignoring any later elements.
 * When its featured_app_list is non-empty, position 0 becomes a featured-apps header row and every
 * other position reads lists shifted back by one. Otherwise positions map straight onto lists.
 * Entries whose type is "SLIDER" get the advertisement holder and all others the normal holder.
 * The created header holder is kept so the host can start or stop its animation.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryListModel
import app.ralretia.market.view.adapter.viewHolder.HomeAdvertisementContentViewHolder
import app.ralretia.market.view.adapter.viewHolder.HomeHeaderContentViewHolder
import app.ralretia.market.view.adapter.viewHolder.HomeNormalContentViewHolder

/**
 * categoryId, destination and listDestination are only handed to the view holders; this class
 * reads nothing but categoryListModel[0].
 */
class HomeRecyclerAdapter (private val categoryId : String,
                           private val destination : Int,
                           private val listDestination : Int,
                           private var categoryListModel: ArrayList<CategoryListModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var HEADER_VIEW_TYPE = 0
    private val NORMAL_VIEW_TYPE = 1
    private val ADVERTTISEMENT_VIEW_TYPE = 3

    /**
     * Holds the header holder most recently built by the HEADER_VIEW_TYPE branch, or null before
     * one exists; only that branch assigns it.
     */
    private var headerView: HomeHeaderContentViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The type codes come from getItemViewType; an unmatched code falls through to the last
        // branch, which builds a header holder without storing it in headerView.
        return if (viewType == HEADER_VIEW_TYPE) {
            // process header view holder
            val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.home_header_content,
                            parent,
                            false
                        )
            HomeHeaderContentViewHolder(
                view,
                destination
            ).also { headerView = it }
        } else if (viewType == NORMAL_VIEW_TYPE) {
            // process normal VIew holder
            val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.home_normal_content,
                            parent,
                            false
                        )
            HomeNormalContentViewHolder(
                categoryId,
                destination,
                listDestination,
                view,
                parent.context
            )
        } else if (viewType == ADVERTTISEMENT_VIEW_TYPE) {
            // process advertisement view holder
            val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.home_advertisement_content,
                            parent,
                            false
                        )
            HomeAdvertisementContentViewHolder(
                view,
                destination
            )
        } else {
            // process default view holder
            val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.home_header_content,
                            parent,
                            false
                        )
            HomeHeaderContentViewHolder(
                view,
                destination
            )
        }
    }

    /**
     * Does nothing when no header holder has been created yet.
     */
    fun startHeaderAnimation() {
        headerView?.startAnimation()
    }

    fun stopHeaderAnimation() {
        headerView?.stopAnimation()
    }

    /**
     * Worked example: 4 featured apps and 5 entries in lists give plus = 1 and a count of 6; with
     * no featured apps the count is 5. An empty model list gives 0 rows.
     */
    override fun getItemCount(): Int {
        return if (categoryListModel.size != 0) {
            categoryListModel[0].let {
                it.lists.size + plus
            }
        }
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder type reads its own slice of the model: the header gets the featured list,
        // the other two get the shifted lists entry. An out-of-range index is only printed, and
        // the row stays unbound.
        try {
            if (holder is HomeHeaderContentViewHolder) {
                holder.bind(categoryListModel[0].featured_app_list)
            }
            if (holder is HomeNormalContentViewHolder) {
                holder.bind(categoryListModel[0].lists[position - plus])
            }
            if (holder is HomeAdvertisementContentViewHolder) {
                holder.bind(
                    categoryListModel[0].lists[position - plus]
                )
            }
        }
        catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Header only at position 0, and only when there are featured apps; with 4 featured apps,
        // position 3 reads lists[2].
        return if (position == 0  && categoryListModel[0].featured_app_list.size > 0) {
            HEADER_VIEW_TYPE
        }
        else {
            // Only the exact string "SLIDER" selects the advertisement row; any other type is a
            // normal row.
            if (categoryListModel[0].lists[position - plus].type == "SLIDER") {
                ADVERTTISEMENT_VIEW_TYPE
            } else {
                NORMAL_VIEW_TYPE
            }
        }
    }

    // one extra leading row when the header (featured apps) is shown
    private val plus : Int
        get() = if (categoryListModel[0].featured_app_list.size > 0) 1 else 0
}
