/*
 * Binds one game comment to its data-binding layout and sets the rating bar directly from the
 * model's rate, converted to a float.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.databinding.GameCommentDataBinding

class GameCommentViewHolder(private val dataBinding: GameCommentDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(commentModel: GameCommentModel) {
        dataBinding.data = commentModel;
        dataBinding.ratingbar.rating = commentModel.rate.toFloat();
    }

}
