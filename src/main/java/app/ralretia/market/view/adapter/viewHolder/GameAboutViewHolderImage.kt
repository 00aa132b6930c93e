/*
 * Binds one screenshot item in a game's about list. A tap opens the full-screen screenshot viewer,
 * passing every non-video item from the shared list and the tapped item's position in that list.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.databinding.ScreenShutDataBindingNormal
import app.ralretia.market.utils.convertDpToPx
import app.ralretia.market.utils.getPhoneWidth
import app.ralretia.market.view.activity.ScreenShotActivity

class GameAboutViewHolderImage(private val dataBinding: ScreenShutDataBindingNormal, private val arrayList: ArrayList<ScreenShotModel>) : RecyclerView.ViewHolder(dataBinding.root) {
    fun bind(screenShotModel: ScreenShotModel) {
        dataBinding.data = screenShotModel
        dataBinding.root.findViewById<ImageView>(R.id.background_image).apply {
            // Caps the image at the screen width minus 16 dp on each side; for example, a 1080 px
            // phone at 3x density gets 1080 - 96 = 984 px.
            maxWidth = getPhoneWidth(dataBinding.root.context) - (convertDpToPx(16f, dataBinding.root.context).toInt() * 2)
        }
        dataBinding.root.setOnClickListener {
            it.context.startActivity(Intent(it.context, ScreenShotActivity::class.java).apply {
                // Videos are left out of the screenshot viewer
                val data = ArrayList<ScreenShotModel>();
                arrayList.forEach { item ->
                    if (item.type != "VIDEO") {
                        data.add(item);
                    }
                }
                putExtra("screen_shot_list", data);
                // The index is taken from the filtered list, so skipped videos don't shift it; in
                // [VIDEO, A, B], tapping B sends 1.
                putExtra("screen_shot_position", data.indexOf(screenShotModel));
            })
        }
    }
}
