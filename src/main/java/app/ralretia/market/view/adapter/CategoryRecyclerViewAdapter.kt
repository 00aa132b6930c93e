/*
 * Shows a fixed list of CategoryModel entries. Each row is inflated with data binding and bound to
 * the entry at its position. The row count follows the list size.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.databinding.DataBinding
import app.ralretia.market.view.adapter.viewHolder.CategoryItemVIewHolder
import app.ralretia.market.view.adapter.viewHolder.CategoryListTitleViewHolder

class CategoryRecyclerViewAdapter(private val arrayData: java.util.ArrayList<CategoryModel>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a var, while normalViewType is a val.
     */
    private var titleViewType = 0
    private val normalViewType = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder:RecyclerView.ViewHolder
        if (normalViewType == viewType) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_category_fragment, parent, false)
            // The cast works only if item_category_fragment generates the DataBinding class; a
            // layout with a different binding would throw here.
            viewHolder = CategoryItemVIewHolder(binding as DataBinding)
        }else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_list_tiitle, parent, false)
            viewHolder = CategoryListTitleViewHolder(view)
        }
        return viewHolder
    }
    override fun getItemCount(): Int {
        return arrayData.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryItemVIewHolder)
            holder.bind(arrayData[position])


        if (holder is CategoryListTitleViewHolder) {
            // The title text comes from a string resource, not from the list.
            holder.bind(holder.itemView.context.getString(R.string.all_categories))
        }
    }
    /**
     * Every position reports the normal type, so onCreateViewHolder always takes the data-binding
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return normalViewType
    }
}
