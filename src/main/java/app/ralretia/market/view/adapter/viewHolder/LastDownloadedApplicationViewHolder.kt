/*
 * Binds one recently downloaded application to a list row through data binding and turns its
 * action button into run, update, install or stop. bind sets the binding data, wires a row click
 * to the details screen and a button click that launches, dequeues or enqueues the application,
 * then calls checkIsDownloading. That method may replace model.progress with an installed or
 * update value, and uiManager feeds that single progress value to both the progress bar and the
 * button label.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.LastDownloadedApplicationModel
import app.ralretia.market.databinding.LastDownloadedApplicationDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.components.CustomTextView

class LastDownloadedApplicationViewHolder(private val dataBinding: LastDownloadedApplicationDataBinding) : RecyclerView.ViewHolder(
    dataBinding.root
) {
    fun bind(applicationModel: LastDownloadedApplicationModel) {
        dataBinding.data = applicationModel
        // navigate throws IllegalArgumentException when the current destination has no such
        // action; catching it keeps that tap from crashing the app.
        dataBinding.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("packages_name", applicationModel.packageName)
            try {
                Navigation.findNavController(dataBinding.root)
                    .navigate(R.id.action_lastDownloadedApplicationFragment_to_game_details_navigation, bundle)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        itemView.findViewById<View>(R.id.progress_bar_container).setOnClickListener {
            // The tap decides by current install state rather than by model.progress: if the
            // installed version passes the version check it launches the app, otherwise it toggles
            // the download queue.
            if (InstallApplicationUtils().getInstallAppVersion(dataBinding.root.context, applicationModel.packageName, applicationModel.versionCode.toLong())) {
                InstallApplicationUtils().launchApplication(dataBinding.root.context, applicationModel.packageName)
            } else {
                val isGameInDownloadQueue: Boolean? = ApplicationClass.isGameInDownloadQueue(applicationModel.id)
                // A null answer from isGameInDownloadQueue counts as not queued, so the tap starts
                // a download; only an explicit true removes the entry.
                if (isGameInDownloadQueue != null && isGameInDownloadQueue) {// stop current downloading
                    ApplicationClass.removeFromDownloadQueue(applicationModel.id)
                } else {// start download
                    // isPurchased is set to false for every download started from this list.
                    val downloadModel = DownloadApplicationService.DownloadModel(
                        packageName = applicationModel.packageName,
                        gameId = applicationModel.id,
                        versionCode = applicationModel.versionCode,
                        applicationSize = applicationModel.packageSize,
                        applicationName = applicationModel.name,
                        applicationIcon = applicationModel.icon,
                        isPurchased = false,
                    )
                    ApplicationClass.addToDownloadService(downloadModel)
                }
            }
        }
        // Runs on every bind, so a recycled row recomputes its state instead of keeping the
        // previous application's.
        checkIsDownloading(applicationModel)
    }

    /**
     * Values -2 (installed, current) and -3 (installed, update) overwrite model.progress. When the
     * application is not installed or is in the download queue, the existing progress is kept.
     */
    private fun checkIsDownloading(model: LastDownloadedApplicationModel) {
        // Check is installed
        if (InstallApplicationUtils().isAppInstalledOrNot(dataBinding.root.context, model.packageName) &&
            ApplicationClass.isGameInDownloadQueue(model.id) != true) {
            // Check is latest version
            if (InstallApplicationUtils().getInstallAppVersion(dataBinding.root.context, model.packageName, model.versionCode.toLong())) {
                model.progress = DownloadApplicationService.installedProgress
            } else {
                model.progress = DownloadApplicationService.updateProgress
            }
        }
        uiManager(model)
    }

    private fun uiManager(model: LastDownloadedApplicationModel) {
        updateProgress(model.progress)
        updateButtonText(model.progress)
    }

    /**
     * The label follows the same value: stopProgress and completeProgress both show install,
     * inQueueProgress shows in-queue in the darker green, and any value not listed, such as a
     * running percentage, shows stop.
     */
    private fun updateButtonText(progress: Int) {
        val progressText = itemView.findViewById<CustomTextView>(R.id.progress_text)
        when (progress) {
            DownloadApplicationService.installedProgress -> {
                progressText.text = dataBinding.root.context.getString(R.string.run)
                progressText.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.updateProgress -> {
                progressText.text = dataBinding.root.context.getString(R.string.updates)
                progressText.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.stopProgress -> {
                progressText.text = dataBinding.root.context.getString(R.string.install)
                progressText.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.inQueueProgress -> {
                progressText?.text = dataBinding.root.context.getText(R.string.in_queue)
                progressText?.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.greenDarker))
            }
            DownloadApplicationService.completeProgress -> {
                progressText.text = dataBinding.root.context.getString(R.string.install)
                progressText.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            else -> {
                progressText?.text = dataBinding.root.context.getString(R.string.stop)
                progressText?.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.greenDarker))
            }
        }
    }

    private fun updateProgress(progress: Int) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        // 0 until 100 covers 0 to 99: 0 shows an indeterminate bar, 45 shows a bar at 45, while
        // 100 and negative values such as -2 or -3 hide it.
        if (progress in 0 until 100) {
            progressBar.visibility = View.VISIBLE
            if (progress == 0) {
                progressBar.isIndeterminate = true
            } else {
                progressBar.isIndeterminate = false
                progressBar.progress = progress
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
