/*
 * Shows each screenshot model of the given list as one page. Each view holder gets a data-bound
 * layout when it is created, and is then rebound to the model at whatever position it is reused
 * for. The adapter keeps a reference to the caller's list and reads it by index on every bind.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.databinding.ScreenShotDataBinding
import app.ralretia.market.view.adapter.viewHolder.ScreenShotImageViewHolder

/**
 * Full-screen screenshot pages, one per item of the given list.
 */
class ScreenShotAdapter(
    private val arrayData: ArrayList<ScreenShotModel>
) : RecyclerView.Adapter<ScreenShotImageViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the page itself; attaching it here
     * would add it twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenShotImageViewHolder {
        val binding = DataBindingUtil.inflate<ScreenShotDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_screen_shot_image,
            parent,
            false
        )
        return ScreenShotImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    /**
     * The index is read on each bind, so the list must not shrink without a notify call to this
     * adapter.
     */
    override fun onBindViewHolder(holder: ScreenShotImageViewHolder, position: Int) {
        holder.bind(arrayData[position])
    }
}
