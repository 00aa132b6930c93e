/*
 * Binds a category row through data binding. A tap navigates to the selected-category screen and
 * passes the category id, converted to a string, together with its name as Bundle arguments.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.databinding.DataBinding

class CategoryItemVIewHolder(private val dataBinding: DataBinding) :
    RecyclerView.ViewHolder(dataBinding.root) {
    fun bind(categoryModel: CategoryModel) {
        dataBinding.data = categoryModel
        dataBinding.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("category_id", categoryModel.id.toString())
            bundle.putString("category_name", categoryModel.name)
            // navigate throws IllegalArgumentException when the action is not reachable from the
            // current destination. In that case the exception is only printed and the tap has no
            // effect.
            try {
                Navigation.findNavController(dataBinding.root)
                    .navigate(
                        R.id.action_categoryFragment_to_selectCategoryFragment,
                        bundle
                    )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
