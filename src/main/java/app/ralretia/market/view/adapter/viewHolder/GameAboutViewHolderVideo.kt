/*
 * Binds one video item in a game's about list. Glide loads its thumbnail from the media host into
 * the width-capped image. A tap opens the video player with the same host-prefixed path.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.utils.convertDpToPx
import app.ralretia.market.utils.getPhoneWidth
import app.ralretia.market.view.activity.VideoPlayerActivity
import com.bumptech.glide.Glide

class GameAboutViewHolderVideo(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(imageUrl: String) {
        view.findViewById<ImageView>(R.id.background_image).setOnClickListener {
            view.context.startActivity(Intent(view.context, VideoPlayerActivity::class.java).apply {
                putExtra("video_link", "https://media-host.example" + imageUrl);
            })
        }
        view.findViewById<ImageView>(R.id.background_image).apply {
            maxWidth = getPhoneWidth(view.context) - (convertDpToPx(16f, view.context).toInt() * 2)
        }
        // The image is loaded as a bitmap, with the greyBrown colour shown while it loads.
        Glide.with(view.context).asBitmap().placeholder(R.color.greyBrown).load("https://media-host.example" + imageUrl).into(view.findViewById<ImageView>(R.id.background_image))
    }

}
