/*
 * Binds one update entry in a RecyclerView row and wires its three click targets: the install
 * button toggles the game in the app-wide download queue, the row opens the game details screen,
 * and the arrow toggles the change log. After wiring, checkApplicationState may rewrite the
 * model's progress from the device's installed-package state, and uiManager turns that single
 * progress value into both the progress bar and the button label. The progress field on the model
 * is the shared state: it holds either a download percentage or one of the
 * DownloadApplicationService status constants.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.databinding.UpdatesGameDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.components.CustomTextView

/**
 * /Home/Updates view Holder class
 */
class UpdatesGameViewHolder(private val dataBinding: UpdatesGameDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    /**
     * set update data binding
     */
    fun bind(updateGameModel: UpdateGameModel) {
        dataBinding.gameModel=updateGameModel

        // Listeners are set again on every bind, and setOnClickListener replaces the previous one,
        // so a recycled holder only reacts for the model it currently shows.
        dataBinding.root.findViewById<View>(R.id.install_button).setOnClickListener {
            // The result is compared with != true, so a null answer is treated like false and the
            // game is added. The click only changes the queue; this holder redraws its label and
            // bar only when bind runs again.
            if(ApplicationClass.isGameInDownloadQueue(updateGameModel.id)!=true){
                // versionCode is passed as a string, and isPurchased is always true for entries
                // started from this list.
                ApplicationClass.addToDownloadService(DownloadApplicationService.DownloadModel(
                    packageName = updateGameModel.package_name,
                    gameId = updateGameModel.id,
                    applicationIcon = updateGameModel.icon,
                    applicationName = updateGameModel.name,
                    versionCode = updateGameModel.version_code.toString(),
                    applicationSize = updateGameModel.package_size,
                    isPurchased = true
                ))
            }else{
                ApplicationClass.removeFromDownloadQueue(updateGameModel.id)
            }

        }

        dataBinding.root.setOnClickListener {
            val bundle = Bundle()
            // The details destination has to read the game id and package name under these same
            // two keys.
            bundle.putString("gameIdDetails", updateGameModel.id)
            bundle.putString("packages_name",updateGameModel.package_name)
            Navigation.findNavController(dataBinding.root).navigate(R.id.action_updatesFragment_to_game_details_navigation,bundle)
        }

        dataBinding.root.findViewById<ConstraintLayout>(R.id.arrow_down).setOnClickListener {
            // Flips the flag on the model itself, then assigns the model again so the binding
            // re-evaluates the expressions that depend on changeLogOpen.
            updateGameModel.changeLogOpen = !updateGameModel.changeLogOpen
            dataBinding.gameModel=updateGameModel
        }

        checkApplicationState(updateGameModel)
    }

    /**
     * Overrides progress only outside the 0..99 download range, so an active download is never
     * replaced by installed state. If the package is not installed, progress is left as it was.
     * Because the model is mutated, the derived value stays on it for later binds.
     */
    private fun checkApplicationState(applicationModel: UpdateGameModel) {

        // installed apps: -2 when the installed version matches (run), -3 otherwise (update)
        if (applicationModel.progress<0 || applicationModel.progress>99){
            if (InstallApplicationUtils().isAppInstalledOrNot(dataBinding.root.context,applicationModel.package_name)){
                // The listed version_code is passed as a Long; a true result selects
                // installedProgress and a false one selects updateProgress.
                if (InstallApplicationUtils().getInstallAppVersion(dataBinding.root.context,applicationModel.package_name,applicationModel.version_code.toLong()))
                    applicationModel.progress=DownloadApplicationService.installedProgress else applicationModel.progress=DownloadApplicationService.updateProgress
            }
        }

        uiManager(applicationModel.progress)
    }

    private fun uiManager(progress:Int) {
        // Both helpers read the same value, so bar visibility and label always follow the model's
        // current progress.
        updateProgress(progress)
        updateButtonText(progress)
    }

    private fun updateButtonText(progress: Int) {
        val textTitle = itemView.findViewById<CustomTextView>(R.id.progress_text)
        // Status constants are matched first. Any other value, such as a download percentage of 45
        // that equals none of them, falls to else and shows the stop label in the darker green.
        // stopProgress and completeProgress both show install.
        when (progress) {
            DownloadApplicationService.inQueueProgress -> {
                textTitle?.text = dataBinding.root.context.getText(R.string.in_queue)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.greenDarker
                    )
                )
            }
            DownloadApplicationService.stopProgress -> {
                textTitle?.text= dataBinding.root.context.getString(R.string.install)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.installedProgress -> {
                textTitle?.text= dataBinding.root.context.getString(R.string.run)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.green2
                    )
                )
            }

            DownloadApplicationService.updateProgress -> {
                textTitle?.text= dataBinding.root.context.getString(R.string.updates)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.green2
                    )
                )
            }
            DownloadApplicationService.completeProgress -> {
                textTitle?.text= dataBinding.root.context.getString(R.string.install)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.green2
                    )
                )
            }
            else -> {
                textTitle?.text= dataBinding.root.context.getString(R.string.stop)
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        dataBinding.root.context,
                        R.color.greenDarker
                    )
                )
            }
        }

    }

    private fun updateProgress(progress: Int) {
        val mProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)

        // 0..99 counts as an active download: 0 shows an indeterminate bar because no percentage
        // is known yet, 1..99 show that percentage, and every other value, including 100 and any
        // negative value, hides the bar.
        if (progress > -1 && progress < 100) {
            mProgressBar?.visibility = View.VISIBLE
            if (progress == 0) {
                mProgressBar?.isIndeterminate = true
            }
            else {
                mProgressBar?.isIndeterminate = false
                mProgressBar?.progress = progress
            }
        }
        else {
            mProgressBar?.visibility = View.GONE
        }
    }

}
