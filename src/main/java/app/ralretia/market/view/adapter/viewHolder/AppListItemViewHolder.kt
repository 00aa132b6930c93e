/*
 * Binds an installed-application row and keeps its action button and progress bar in step with
 * download state. bind stores the item and wires the open button: when an update exists, a tap
 * toggles the item in or out of the download queue; otherwise it launches the app's intent. bind
 * then seeds the item's progress from the queue, registers observer on the app-wide download
 * LiveData and renders the row through uiManager. The observer then forwards each response whose
 * gameId matches the bound item to uiManager, and copies that progress back onto the item.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.databinding.AppListItemDataBing
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.view.components.CustomTextView

class AppListItemViewHolder(
    private val binding: AppListItemDataBing,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InstalledApplicationModel) {
        binding.data = item
        installedApplicationModel = item
        val openButton = itemView.findViewById<View>(R.id.open)
        binding.thumbNail.setImageDrawable(item.icon)

        openButton.setOnClickListener {
            if (item.hasUpdate) {
                val gameInDownloadQueue = ApplicationClass.isGameInDownloadQueue(item.gameId)
                // isGameInDownloadQueue returns a nullable Boolean, and null counts as not queued,
                // so this tap adds the game instead of removing it.
                if ((gameInDownloadQueue != null) &&
                    (gameInDownloadQueue)
                ) {
                    // A tap on a game that is already queued takes it back out, so the same button
                    // both starts and cancels the update.
                    ApplicationClass.removeFromDownloadQueue(item.gameId)
                } else {
                    ApplicationClass.addToDownloadService(
                        DownloadApplicationService.DownloadModel(
                            item.packageName,
                            item.gameId,
                            null,
                            0,
                            item.name,
                            item.versionNumber.toString(),
                            item.applicationSize,
                            item.imageUrl, true, null
                        )
                    )
                }
            } else {
                context.startActivity(item.intent)
            }
        }

        // The queue is checked again at bind time, because a recycled row may show an item whose
        // stored progress is out of date.
        val gameInDownloadQueue = ApplicationClass.isGameInDownloadQueue(item.gameId)
        if ((gameInDownloadQueue != null) &&
            (gameInDownloadQueue)
        ) {
            // The first queued item gets startProgress and every other queued item gets
            // inQueueProgress. An item that is not queued keeps the progress already stored on it.
            if (ApplicationClass.getFirstDownloadItem()?.gameId == item.gameId) {
                item.progress = DownloadApplicationService.startProgress
            } else {
                item.progress = DownloadApplicationService.inQueueProgress
            }
        }
        //add progress listener to observe downloaded file size
        ApplicationClass.applicationInstance?.downloadApplication
            ?.observe(binding.root.context as LifecycleOwner, observer)
        uiManager(item.progress, item.hasUpdate)
    }

    /**
     * Responses are ignored until bind has set installedApplicationModel. Only responses with the
     * bound gameId are applied, so a recycled row does not show the progress of the app it showed
     * before.
     */
    val observer = Observer<DownloadResponseModel> { it ->
        it?.let { response ->
            if (installedApplicationModel != null) {
                //update ui base on currently progressing application
                if (response.gameId == installedApplicationModel?.gameId!!) {
                    uiManager(response.progress, installedApplicationModel?.hasUpdate!!)
                    // Storing the progress on the model lets a later rebind, such as after
                    // scrolling, redraw the last known state.
                    installedApplicationModel?.progress = response.progress
                }
            }
        }
    }


    private fun uiManager(progress: Int, hasUpdate: Boolean) {
        updateProgress(progress)
        updateButtonText(progress, hasUpdate)
    }

    private val MAX_LEVEL = 10000
    private fun updateButtonText(progress: Int, hasUpdate: Boolean) {
        val openButton = itemView.findViewById<CustomTextView>(R.id.progress_text)
        // Only the service's stop, queue and complete constants get their own labels. Any other
        // value, such as a running percentage, shows the stop label.
        when (progress) {
            DownloadApplicationService.stopProgress -> {
                openButton.text = if (hasUpdate) {
                    binding.root.context.getString(R.string.updates)
                } else {
                    binding.root.context.getString(R.string.run)
                }
                openButton.setTextColor(ContextCompat.getColor(openButton.context, R.color.green2))
            }
            DownloadApplicationService.inQueueProgress -> {
                openButton.text = openButton.context.getText(R.string.in_queue)
                openButton.setTextColor(
                    ContextCompat.getColor(
                        openButton.context,
                        R.color.greenDarker
                    )
                )
            }
            DownloadApplicationService.completeProgress -> {
                openButton.text = binding.installButton.context.getString(R.string.install)
                openButton.setTextColor(ContextCompat.getColor(openButton.context, R.color.green2))
            }
            else -> {
                openButton.text = openButton.context.getString(R.string.stop)
                openButton.setTextColor(
                    ContextCompat.getColor(
                        openButton.context,
                        R.color.greenDarker
                    )
                )
            }
        }
    }

    private fun updateProgress(progress: Int) {
        val mProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        // Only 0 to 99 shows the bar. For example, 0 gives an indeterminate spinner, 45 gives a
        // determinate bar at 45, and -1 or 100 hide the bar.
        if (progress > -1 && progress < 100) {
            mProgressBar.visibility = View.VISIBLE
            if (progress == 0) {
                mProgressBar.isIndeterminate = true
            } else {
                mProgressBar.isIndeterminate = false
                mProgressBar.progress = progress
            }
        } else {
            mProgressBar.visibility = View.GONE
        }
    }

    /**
     * Written by bind and read by observer, which compares each incoming gameId against it.
     */
    private var installedApplicationModel: InstalledApplicationModel? = null
}
