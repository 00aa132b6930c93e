/*
 * Wraps a category row view, together with an optional context, as a RecyclerView holder for
 * CategoryListModel items.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.data.model.CategoryListModel

class SelectCategoryItemViewHolder(
    private var context: Context?,
    private var item: View
) : RecyclerView.ViewHolder(item) {

    fun bind(categoryListModel: CategoryListModel) {
    }
}
