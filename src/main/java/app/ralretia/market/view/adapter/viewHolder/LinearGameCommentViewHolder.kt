/*
 * Shows one game comment: the binding receives the whole model, while the rating bar is set
 * directly from the comment's rate converted to a float.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.databinding.LinearGameCommentDataBinding

class LinearGameCommentViewHolder(
        val dataBinding: LinearGameCommentDataBinding
) : RecyclerView.ViewHolder(dataBinding.root) {
    fun bind(commentModel: GameCommentModel) {
        with(dataBinding) {
            data = commentModel
            ratingbar.rating = commentModel.rate.toFloat()
        }
    }
}
