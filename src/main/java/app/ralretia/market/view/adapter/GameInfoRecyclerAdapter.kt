/*
 * Shows rows of GameInfoModel title and value pairs, with the final row handled differently from
 * the rest. The last row is tinted green2 instead of hint_color and is bound with an empty value.
 * Tapping it opens the apps-by-developer screen, passing the row's value as "developerId" and its
 * title as "developerName". Rows are inflated with the constructor's context rather than the
 * parent's.
 */
package app.ralretia.market.view.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.GameInfoModel
import app.ralretia.market.view.adapter.viewHolder.GameInfoVIewHolder

class GameInfoRecyclerAdapter(
    private val context: Context,
    private val arrayData: ArrayList<GameInfoModel>
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.game_info_item,parent,false)
        return GameInfoVIewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
       return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is GameInfoVIewHolder){
            val color : Int
            // With five items, only position 4 matches, so that row alone is green2. An empty list
            // never reaches onBindViewHolder.
            if(position == arrayData.size -1){
                color = ContextCompat.getColor(context,R.color.green2)
            }else{
                color = ContextCompat.getColor(context,R.color.hint_color)
            }
            // the last row is the developer entry; its value is not shown
            if(position == arrayData.size -1){
                // A new model is built here, so the list entry keeps its value for the click
                // handler to read as the developer id.
                holder.bind(GameInfoModel(arrayData[position].title,""),color)
            }else{
                holder.bind(arrayData[position],color)
            }
            // A listener is set on every bind because holders are recycled. Rows that are not last
            // get one that does nothing, so a holder reused after being the last row stops
            // navigating.
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    if(position == arrayData.size -1){
                        val bundle = Bundle()
                        bundle.putString("developerId",arrayData[position].value)
                        bundle.putString("developerName",arrayData[position].title)
                        // The navigation action starts from the game description fragment, and the
                        // row's view must sit inside a NavController host for the lookup to
                        // succeed.
                        Navigation.findNavController(holder.itemView).navigate(R.id.action_gameMoreDescriptionFragment_to_appsByDeveloperFragment,bundle)
                    }
                }

            })
        }
    }

}
