/*
 * Feeds a screenshot pager from a list of ScreenShotModel, choosing per item between a data-bound
 * image holder and a plain video holder. getItemViewType maps each entry to a view type,
 * onCreateViewHolder inflates the layout matching that type, and onBindViewHolder dispatches by
 * holder class. The image holder gets the whole model, while the video holder gets only the
 * entry's link.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.databinding.ScreenShutDataBindingNormal
import app.ralretia.market.view.adapter.viewHolder.GameAboutViewHolderImage
import app.ralretia.market.view.adapter.viewHolder.GameAboutViewHolderVideo

class GameAboutViewPagerAdapter(
    private val arrayData:ArrayList<ScreenShotModel>
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val imageViewType = 1
    private var videoViewType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType, so any value other than 1 takes the video
        // branch.
        val view:RecyclerView.ViewHolder = if (viewType == imageViewType) {
            val binding = DataBindingUtil.inflate<ScreenShutDataBindingNormal>(
                LayoutInflater.from(parent.context),
                R.layout.item_game_screen_shot_image,
                parent,
                false
            )
            // The image holder receives the adapter's list along with its binding.
            GameAboutViewHolderImage(binding,arrayData)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_screen_shot_video, parent, false)
            GameAboutViewHolderVideo(
                view
            )
        }
        return view
    }

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive, so "video" in lower case, or any other type, gets
        // the image view type.
        return if (arrayData[position].type == "VIDEO") videoViewType else imageViewType
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is GameAboutViewHolderImage){
            holder.bind(arrayData[position])
        }
        // The video holder is bound with the link string alone, not the model.
        if(holder is GameAboutViewHolderVideo){
            holder.bind(arrayData[position].link)
        }
    }

}
