/*
 * Lists the ChildModeCategory entries that were passed in, one row per element. Each row is
 * inflated through data binding from the restrict-category layout and bound to the entry at its
 * position.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.databinding.RestrictCategoryDataBinding
import app.ralretia.market.view.adapter.viewHolder.ChildModeRestrictCategoryViewHolder

class ChildModeRestrictCategoryRecyclerAdapter(private val arrayList: java.util.ArrayList<ChildModeCategory>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_restrict_category,
            parent,
            false
        )
        // The cast needs item_restrict_category to generate RestrictCategoryDataBinding; otherwise
        // a ClassCastException is thrown when a row is created.
        return ChildModeRestrictCategoryViewHolder(view as RestrictCategoryDataBinding)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The type check skips any holder of another type, though onCreateViewHolder creates only this
     * one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildModeRestrictCategoryViewHolder)
            holder.bind(arrayList[position])
    }
}
