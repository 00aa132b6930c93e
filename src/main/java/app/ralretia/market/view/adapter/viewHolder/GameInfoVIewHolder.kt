/*
 * Fills one RecyclerView row from a GameInfoModel, putting its title in the title TextView tinted
 * with the caller's color and its value in the value TextView.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.GameInfoModel

class GameInfoVIewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(gameInfoModel: GameInfoModel, color: Int) {
        itemView.findViewById<TextView>(R.id.title).text = gameInfoModel.title
        itemView.findViewById<TextView>(R.id.title).setTextColor(color)
        itemView.findViewById<TextView>(R.id.value).text = gameInfoModel.value
    }

}
