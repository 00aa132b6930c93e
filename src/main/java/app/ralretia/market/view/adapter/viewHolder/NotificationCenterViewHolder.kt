/*
 * Binds one notification to its data-binding layout, so everything shown comes from the layout's
 * bindings on notificationModel.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.data.model.NotificationModel
import app.ralretia.market.databinding.NotificationCenterDataBinding

class NotificationCenterViewHolder(
        private val dataBinding: NotificationCenterDataBinding
) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(notificationModel: NotificationModel) {
        dataBinding.notificationModel = notificationModel
    }

}
