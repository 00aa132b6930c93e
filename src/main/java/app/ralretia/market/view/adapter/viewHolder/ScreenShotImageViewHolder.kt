/*
 * Binds a ScreenShotModel to its data-binding layout; the layout's binding expressions do all the
 * displaying.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.databinding.ScreenShotDataBinding

class ScreenShotImageViewHolder(private val dataBinding: ScreenShotDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {
    fun bind(screenShotModel: ScreenShotModel) {
        dataBinding.data = screenShotModel
    }
}
