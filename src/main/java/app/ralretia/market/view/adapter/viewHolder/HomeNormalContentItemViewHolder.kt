/*
 * Binds one application card in a home list and drives its install button. bind sizes the card,
 * wires two click handlers and the divider, then calls checkApplicationState. That method turns
 * the stored progress into a state (installed, update, or the value already held), and uiManager
 * shows it through the progress bar and the button label. progress therefore serves both as a
 * download percentage and as a set of special state codes from DownloadApplicationService, and
 * both display helpers read that same value.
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
import app.ralretia.market.databinding.ApplicationDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.convertDpToPx
import app.ralretia.market.utils.getPhoneWidth
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.components.CustomTextView

class HomeNormalContentItemViewHolder constructor(
    private val destination: Int,
    private val item:ApplicationDataBinding
) : RecyclerView.ViewHolder(item.root) {

    fun bind(model: ApplicationModel, arraySize: Int) {
        item.data = model
        // The width is the phone width minus 50dp converted to pixels, written into the existing
        // layoutParams, which must therefore be non-null.
        item.root.layoutParams.width =
            (getPhoneWidth(item.root.context) - convertDpToPx(50F, item.root.context)).toInt()
        // When getInstallAppVersion reports the installed version matches version_code, the tap
        // launches the app. Otherwise it toggles the download queue: a queued game is removed, and
        // anything else goes to the download service with its package, id, name, version, size,
        // icon, purchase state and price.
        item.root.findViewById<View>(R.id.install_layout).setOnClickListener {
            val isInstalled = InstallApplicationUtils().getInstallAppVersion(item.root.context,
                model.package_name, model.version_code.toLong())
            if (isInstalled) {
                InstallApplicationUtils().launchApplication(item.root.context, model.package_name)
                return@setOnClickListener
            }else{
                val inDownloadQueue = ApplicationClass.isGameInDownloadQueue(model.id)
                // isGameInDownloadQueue returns a nullable Boolean, so null counts as not queued
                // and leads to enqueueing.
                if (inDownloadQueue != null && inDownloadQueue) {
                    ApplicationClass.removeFromDownloadQueue(model.id)
                }else {
                    ApplicationClass.addToDownloadService(
                        DownloadApplicationService.DownloadModel(
                            model.package_name,
                            model.id,
                            null,
                            0,
                            model.name,
                            model.version_code,
                            model.package_size,
                            model.icon,
                            model.is_purchased,
                            model.price
                        )
                    )
                }
            }
        }

        // Dividers are hidden on odd positions and on the last row; with arraySize 5, rows 0 and 2
        // show one while rows 1, 3 and 4 do not.
        if (layoutPosition % 2 == 1 || layoutPosition == (arraySize - 1)) {
            item.divider.visibility = View.GONE
        } else {
            item.divider.visibility = View.VISIBLE
        }

        item.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("gameIdDetails", model.id)
            bundle.putString("packages_name", model.package_name)
            try {
                // A navigation call that throws IllegalArgumentException is printed and the tap is
                // otherwise ignored.
                Navigation.findNavController(item.root).navigate(destination, bundle)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        checkApplicationState(model)
    }

    // -2: installed and up to date, -3: installed but an update is available
    private fun checkApplicationState(model: ApplicationModel) {
        // Only a model not mid-download (progress outside 0 to 99) is checked against installed
        // packages; a package that is not installed keeps its current progress.
        if (model.progress < 0 || model.progress > 99) {
            if (InstallApplicationUtils().isAppInstalledOrNot(
                    item.root.context,
                    model.package_name
                )
            ) {
                // The result is written back into the model, so later binds and the button label
                // see the derived state.
                if (InstallApplicationUtils().getInstallAppVersion(
                        item.root.context,
                        model.package_name,
                        model.version_code.toLong()
                    )
                ) model.progress = DownloadApplicationService.installedProgress
                else model.progress = DownloadApplicationService.updateProgress

            }
        }
        uiManager(model)
    }

    private fun uiManager(model: ApplicationModel) {
        updateProgress(model.progress)
        updateButtonText(model)
    }

    /**
     * Picks the label and colour from progress; the purchased flag matters only in the stop state,
     * where it chooses install over payment.
     */
    private fun updateButtonText(model: ApplicationModel) {
        val progressText = itemView.findViewById<CustomTextView>(R.id.progress_text)
        when (model.progress) {
            DownloadApplicationService.updateProgress -> {
                progressText.text = item.root.context.getString(R.string.updates)
                progressText.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.installedProgress -> {
                progressText.text = item.root.context.getString(R.string.run)
                progressText.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.stopProgress -> {
                progressText.text = if (model.is_purchased) item.root.context.getString(
                    R.string.install
                ) else item.root.context.getString(
                    R.string.payment
                )
                progressText.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.completeProgress -> {
                progressText.text = item.root.context.getString(R.string.install)
                progressText.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.inQueueProgress -> {
                progressText?.text = item.root.context.getText(R.string.in_queue)
                progressText?.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.greenDarker
                    )
                )
            }
            else -> {
                // Any other value, including an active download percentage, falls here and shows
                // the stop label in the darker green.
                progressText?.text = item.root.context.getString(R.string.stop)
                progressText?.setTextColor(
                    ContextCompat.getColor(
                        item.root.context,
                        R.color.greenDarker
                    )
                )
            }
        }
    }

    /**
     * The bar is visible only from 0 to 99. At 0 it animates without a value, at 45 it draws a
     * determinate bar at 45, and 100 or any negative state code hides it.
     */
    private fun updateProgress(progress: Int) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        if (progress > -1 && progress < 100) {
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
