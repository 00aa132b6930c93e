/*
 * Renders one application row in a list and handles its two taps: tapping the row opens a details
 * destination, and tapping the progress area launches, queues or dequeues the app. On bind, a
 * progress value outside 0 to 99 is replaced with an installed or update state looked up from the
 * system. That value then drives both the progress bar and the button text. The model's progress
 * field is shared state, so bind may overwrite it before the UI reads it.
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
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.databinding.LinearDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.components.CustomTextView

/**
 * destination is the navigation id the row opens, passing the app's id and package name as
 * arguments; 0 means a row tap only hides the keyboard.
 */
class LinearApplicationListViewHolderNew(
        private val dataBinding: LinearDataBinding,
        val destination: Int
) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(applicationModel: ApplicationModel) {
        dataBinding.setData(applicationModel)
        with(dataBinding) {
            root.setOnClickListener {
                // The keyboard is hidden on every row tap, even when destination is 0.
                root.hideKeyboard()
                if (destination != 0) {
                    val bundle = Bundle()
                    bundle.putString("gameIdDetails", applicationModel.id)
                    bundle.putString("packages_name", applicationModel.package_name)
                    // navigate throws IllegalArgumentException when the destination is unknown to
                    // the current controller; it is printed instead of crashing the list.
                    try {
                        Navigation.findNavController(root).navigate(destination, bundle)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }

            // Each bind sets new listeners that capture this model, replacing the ones from the
            // previous item when the holder is recycled.
            itemView.findViewById<View>(R.id.progress_layout).setOnClickListener {
                val installApplicationUtils = InstallApplicationUtils()
                // A true result here is the same up-to-date result that checkApplicationState maps
                // to the run state, so the button launches the app instead of downloading it.
                if (installApplicationUtils.getInstallAppVersion(root.context, applicationModel.package_name, applicationModel.version_code.toLong())) {
                    installApplicationUtils.launchApplication(root.context, applicationModel.package_name)
                } else {
                    val isGameInDownloadQueue = ApplicationClass.isGameInDownloadQueue(applicationModel.id)
                    // The queue lookup may return null, and null counts as not queued, so the tap
                    // starts a download. An app already in the queue is removed instead, which
                    // makes the tap a toggle.
                    if (isGameInDownloadQueue != null && isGameInDownloadQueue) {
                        ApplicationClass.removeFromDownloadQueue(applicationModel.id)
                    } else {
                        ApplicationClass.addToDownloadService(DownloadApplicationService.DownloadModel(applicationModel.package_name,
                                applicationModel.id, null, 0,
                                applicationModel.name, applicationModel.version_code, applicationModel.package_size, applicationModel.icon,
                                applicationModel.is_purchased, applicationModel.price))
                    }
                }
            }
        }
        checkApplicationState(applicationModel)
    }

    /* check progress for translate it to  string text */
    private fun checkApplicationState(applicationModel: ApplicationModel) {
        // Values from 0 to 99 mean a download is under way and are left alone; any other value is
        // derived again from the installed package. An app that is not installed keeps its
        // incoming value.
        if (applicationModel.progress < 0 || applicationModel.progress > 99) {
            val installApplicationUtils = InstallApplicationUtils()
            /* check if application is install in system or not */
            if (installApplicationUtils.isAppInstalledOrNot(dataBinding.root.context, applicationModel.package_name)) {
                /* check version of application */
                if (installApplicationUtils.getInstallAppVersion(dataBinding.root.context, applicationModel.package_name, applicationModel.version_code.toLong())) {
                    /* show text (run) */
                    applicationModel.progress = DownloadApplicationService.installedProgress
                } else {
                    /* if application version is not update  show text (update) */
                    applicationModel.progress = DownloadApplicationService.updateProgress
                }
            }
        }
        uiManager(applicationModel)
    }

    private fun uiManager(applicationModel: ApplicationModel) {
        updateProgress(applicationModel.progress)
        updateButtonText(applicationModel)
    }

    private fun updateButtonText(applicationModel: ApplicationModel) {
        val textView = itemView.findViewById<CustomTextView>(R.id.progress_text)
        // A value that matches none of the named states, such as a mid-download percentage, falls
        // through to else and shows the stop label.
        when (applicationModel.progress) {
            DownloadApplicationService.updateProgress -> {
                textView.text = dataBinding.root.context.getString(R.string.updates)
                textView.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.installedProgress -> {
                textView.text = dataBinding.root.context.getString(R.string.run)
                textView.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.stopProgress -> {
                // A stopped app offers install when it is purchased and payment otherwise.
                textView.text = if (applicationModel.is_purchased)
                    dataBinding.root.context.getString(R.string.install)
                else
                    dataBinding.root.context.getString(R.string.payment)
                textView.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            DownloadApplicationService.inQueueProgress -> {
                textView?.text = dataBinding.root.context.getText(R.string.in_queue)
                textView?.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.greenDarker))

            }
            DownloadApplicationService.completeProgress -> {
                textView.text = dataBinding.root.context.getString(R.string.install)
                textView.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
            }
            else -> {
                textView?.text = dataBinding.root.context.getString(R.string.stop)
                textView?.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.greenDarker))
            }
        }
    }

    private fun updateProgress(progress: Int) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        // For example, 0 shows an indeterminate spinner, 57 shows a determinate bar at 57, and -1
        // or 100 hides the bar.
        if (progress > -1 && progress < 100) {
            progressBar.visibility = View.VISIBLE
            if (progress == 0) {
                progressBar.isIndeterminate = true
            } else {
                progressBar.isIndeterminate = false
                progressBar.progress = progress
            }
        } else
            progressBar.visibility = View.GONE
    }
}
