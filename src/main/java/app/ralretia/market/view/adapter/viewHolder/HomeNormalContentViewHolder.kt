/*
 * Fills one home-screen section row: a title, a "more" action that opens the full list for that
 * section, and a horizontally scrolling two-row grid of applications. bind copies the section's
 * applications into a HomeNormalItemRecyclerAdapter and wires navigation. Two private observers
 * can push download progress and purchase state from ApplicationClass live data into the section's
 * application models, then ask the inner adapter to redraw the matching cell.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.CategoryApplicationModel
import app.ralretia.market.view.adapter.HomeNormalItemRecyclerAdapter

import java.util.ArrayList

/**
 * destination goes to each grid item's adapter, while listDestination is the target of the "more"
 * action; context may be null and is only handed to the grid's layout manager.
 */
class HomeNormalContentViewHolder(
    private val categoryId: String,
    private val destination: Int,
    private val listDestination: Int,
    private val item: View,
    private val context: Context?
) : RecyclerView.ViewHolder(item) {
    private var categoryApplicationModel: CategoryApplicationModel? = null
    fun bind(applicationModel: CategoryApplicationModel) {
        this.item.findViewById<TextView>(R.id.title).text = applicationModel.title
        this.item.findViewById<View>(R.id.more).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("list_id", applicationModel.id)
            bundle.putString("list_title", applicationModel.title)
            bundle.putString("category_id", categoryId)
            // The arguments carry the section's own id and title, but category_id comes from the
            // constructor, so every section bound by this holder passes the same category.
            Navigation.findNavController(itemView).navigate(listDestination, bundle)
        }
        // The new ArrayList holds the same ApplicationModel objects in the same order, so index i
        // in the model's list is position i in the adapter, and changes to those objects show up
        // in the grid.
        val list = ArrayList<ApplicationModel>()
        list.addAll(applicationModel.applications)
        val adapter = HomeNormalItemRecyclerAdapter(destination, list)
        val recyclerView: RecyclerView = item.findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // Two spans with horizontal orientation give two rows that scroll sideways, filled column
        // by column; for example five applications take three columns, the last holding one cell.
        recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        categoryApplicationModel = categoryApplicationModel
    }

    /**
     * item.context must be a LifecycleOwner or the cast throws. The loop stops at the first
     * application whose id equals the event's gameId, copies its progress and refreshes only that
     * position.
     */
    private fun initChangeRecyclerItemViewModel(categoryApplicationModel: CategoryApplicationModel) {
        // Listen for download progress and notify the recycler that the current installing item needs update
        ApplicationClass.applicationInstance?.downloadApplication?.observe(item.context as LifecycleOwner, Observer { data ->
            data?.let { model ->
                for (i in 0 until categoryApplicationModel.applications.size) {
                    val applicationModel = categoryApplicationModel.applications[i]
                    if (applicationModel.id == model.gameId) {
                        applicationModel.progress = model.progress
                        val recyclerView: RecyclerView = item.findViewById(R.id.recyclerView)
                        val actualAdapter = recyclerView.adapter

                        // Notify the item is changed
                        actualAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
    }


    private fun initPurchaseLiveData(categoryApplicationModel: CategoryApplicationModel) {
        // Listen for purchases and notify the recycler that the matching item needs update
        ApplicationClass.purchaseMutableLiveData.observe(item.context as LifecycleOwner, Observer { data ->
            data?.let { model ->
                for (i in 0 until categoryApplicationModel.applications.size) {
                    val applicationModel = categoryApplicationModel.applications[i]
                    // Purchases match on package name rather than id; an event for a package
                    // absent from this section changes nothing.
                    if (applicationModel.package_name == model.packageName) {
                        applicationModel.is_purchased = model.isPurchase
                        val recyclerView: RecyclerView = item.findViewById(R.id.recyclerView)
                        val actualAdapter = recyclerView.adapter

                        // Notify the item is changed
                        actualAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
    }
}
