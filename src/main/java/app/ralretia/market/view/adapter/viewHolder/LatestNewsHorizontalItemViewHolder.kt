/*
 * Shows one news item as a title and an image; Picasso shows the thumbnail colour until the
 * picture from imageUrl is loaded.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.components.CustomTextView

import com.squareup.picasso.Picasso

class LatestNewsHorizontalItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(newsModel: NewsModel) {
        val title = view.findViewById<CustomTextView>(R.id.title)
        title.text = newsModel.title
        // Loading into the same ImageView cancels a pending request for it, so a recycled cell
        // does not receive an older item's picture.
        Picasso.get()
            .load(newsModel.imageUrl)
            .placeholder(R.color.imageThumbnail)
            .into(view.findViewById<ImageView>(R.id.image))
    }
}
