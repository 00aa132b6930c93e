/*
 * Displays a test game row with its thumbnail and name, lets a tap add the game to or remove it
 * from the application's download queue, and reflects download progress in a progress bar. bind
 * stores the model, wires the button and seeds the progress for queued games. It then subscribes
 * the observer to the shared download LiveData. Updates are filtered by game id and written back
 * into the model, so a later bind redraws from the last known progress.
 */
package app.ralretia.market.test_service

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.view.components.CustomTextView

import com.squareup.picasso.Picasso

class ViewHolder(
    private val view: View,
    private val adapter: TestServiceAdapter,
    private val recyclerView: RecyclerView
) : RecyclerView.ViewHolder(view) {
    private val installButton: View = view.findViewById(R.id.install_btn)
    private val thumbnail: ImageView = view.findViewById(R.id.thumb_nail)
    private val text: CustomTextView = view.findViewById(R.id.title)
    private val MAX_LEVEL = 10000
    var model: TestActivityRecycleModel ?= null

    fun bind(model: TestActivityRecycleModel) {
        this.model = model
        Picasso.get().load(model.image).into(thumbnail)
        text.setText(model.name)

        installButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Comparing with true means only a definite true takes the removal branch; any
                // other result enqueues a fresh DownloadModel built from this row's package name,
                // id, name and image.
                if (ApplicationClass.isGameInDownloadQueue(model.id) == true) {
                    ApplicationClass.removeFromDownloadQueue(model.id)
                } else {
                    ApplicationClass.addToDownloadService(
                        DownloadApplicationService.DownloadModel(model.packageName,model.id,null,0,model.name,"100","654654",model.image,false,null)
                    )
                }
            }
        })

        // A queued game whose progress is still negative would have its bar hidden, so it gets the
        // queue marker value to show the bar while waiting.
        if (ApplicationClass.isGameInDownloadQueue(model.id) == true && model.progress < 0) {
            model.progress = DownloadApplicationService.inQueueProgress
        }
        uiManager(model.progress)


        // The item view's context must be a LifecycleOwner or this cast throws; updates stop when
        // that owner is destroyed.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(itemView.context as LifecycleOwner, observer)
    }


    private fun uiManager(progress: Int) {
        updateProgress(progress)
    }

    // Reacts only to download updates for the game bound to this holder
    val observer: Observer<DownloadResponseModel> = object : Observer<DownloadResponseModel> {
        override fun onChanged(t: DownloadResponseModel?) {
            if (t == null) return
            if (t.gameId != model?.id) return
            uiManager(t.progress)
            // Storing the value keeps the model in step, so rebinding this row shows the latest
            // progress instead of the stale bind-time value.
            model?.progress = t.progress
        }
    }

    // A negative progress hides the bar; zero shows it as indeterminate
    private fun updateProgress(progress: Int) {
        // Looked up on each call rather than held in a field like the other views.
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        if (progress > -1) {
            progressBar.visibility = View.VISIBLE
            if (progress == 0) {
                progressBar.isIndeterminate = true
            } else {
                progressBar.isIndeterminate = false
                // For example, 45 makes the bar visible, determinate and set to 45.
                progressBar.progress = progress
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
