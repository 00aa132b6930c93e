/*
 * Shows a horizontal row of game comments. Each row inflates a data-bound comment layout, and
 * GameCommentViewHolder binds the GameCommentModel at the same position in arrayData.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.databinding.GameCommentDataBinding
import app.ralretia.market.view.adapter.viewHolder.GameCommentViewHolder

class HorizontalGameCommentRecyclerAdapter(private val arrayData: ArrayList<GameCommentModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflate = LayoutInflater.from(parent.context)
        // Inflating through DataBindingUtil gives the holder the generated GameCommentDataBinding,
        // not a plain view.
        val binding = DataBindingUtil.inflate<GameCommentDataBinding>(inflate, R.layout.game_activity_comment_content_item, parent, false)
        return GameCommentViewHolder(binding)
    }

    override fun getItemCount(): Int
    {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Holders of other types are left unbound.
        if (holder is GameCommentViewHolder)
        {
            holder.bind(arrayData[position])
        }
    }
}
