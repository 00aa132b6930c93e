/*
 * Holds one feedback history row; bind only assigns the model to the generated binding, leaving
 * every displayed field to the layout's binding expressions.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.data.model.UserFeedbackHistoryModel
import app.ralretia.market.databinding.UserFeedBackHistoryDataBinding

/**
 * FeedBackHistory Adapter View Holder
 */
class UserFeedbackHistoryViewHolder(private val dataBinding: UserFeedBackHistoryDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(userFeedbackHistoryModel: UserFeedbackHistoryModel){
        // bind feedback data
        dataBinding.data=userFeedbackHistoryModel
    }
}
