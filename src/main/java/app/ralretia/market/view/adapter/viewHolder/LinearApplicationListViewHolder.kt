/*
 * Binds one application entry to a list row and keeps the row's action label and progress bar in
 * step with install and download state. bind stores the model, wires row and install-button
 * clicks, subscribes to the shared download stream and the purchase stream, then sets an initial
 * state through checkApplicationState. Each path that changes state writes model.progress and then
 * calls uiManager, which redraws both the bar and the label from that one value, so the model's
 * progress field is the state they share. The host context must be both a LifecycleOwner and a
 * ViewModelStoreOwner, or the casts in bind throw.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.databinding.LinearDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.PaidApplicationViewModel

class LinearApplicationListViewHolder(
    private val item: LinearDataBinding,
    val destination: Int
) : RecyclerView.ViewHolder(item.root) {

    /**
     * Called on every row tap, before any navigation; the default does nothing.
     */
    var onItemClick : (ApplicationModel) -> Unit = {}
    private val MAX_LEVEL = 10000
    private var applicationModel : ApplicationModel? = null

    fun bind(applicationModel: ApplicationModel) {
        this.applicationModel = applicationModel
        item.setData(applicationModel)
        item.root.setOnClickListener {
            onItemClick(applicationModel)
            // A destination of 0 turns navigation off; otherwise the game id and package name are
            // passed under the keys gameIdDetails and packages_name.
            if(destination != 0){
                val bundle = Bundle()
                bundle.putString("gameIdDetails",applicationModel.id)
                bundle.putString("packages_name",applicationModel.package_name)
                Navigation.findNavController(item.root).navigate(
                    destination, bundle
                )
            }
        }
        // The button follows a fixed order: launch when getInstallAppVersion reports true for this
        // version code, else cancel when the game is queued, else enqueue a download built from
        // the model's fields, so a second tap on a queued row removes it from the queue.
        itemView.findViewById<View>(R.id.install_).setOnClickListener {

            if(InstallApplicationUtils().getInstallAppVersion(item.root.context,applicationModel.package_name,
                    applicationModel.version_code.toLong()
                )){
                InstallApplicationUtils().launchApplication(item.root.context,applicationModel.package_name)
            }
            else if (ApplicationClass.isGameInDownloadQueue(applicationModel.id) == true){
                ApplicationClass.removeFromDownloadQueue(applicationModel.id)
            }
            else{
                ApplicationClass.addToDownloadService(
                    DownloadApplicationService.DownloadModel(
                        packageName =  applicationModel.package_name
                        ,gameId = applicationModel.id
                        , applicationName = applicationModel.name
                        , versionCode =  applicationModel.version_code
                        , applicationSize = applicationModel.package_size
                        , applicationIcon = applicationModel.icon
                        , isPurchased = applicationModel.is_purchased
                        , price =  applicationModel.price
                    )
                )
            }
        }

        // The observer is bound to the host's lifecycle rather than to this row, so it stays
        // active for as long as the host does.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(
            itemView.context as LifecycleOwner
        ) {
            if (it == null) return@observe
            // Only an emission for this game changes its progress, but the row is redrawn on every
            // non-null emission from whatever progress it already holds.
            if (it.gameId == applicationModel.id){
                applicationModel.progress = it.progress
            }
            uiManager(applicationModel)
        }

        // is_purchased becomes true only when the emitted id equals this package name and false
        // for any other id; nothing is redrawn here, so the label shows the change on the next
        // uiManager call.
        ViewModelProvider(item.root.context as ViewModelStoreOwner).get(PaidApplicationViewModel::class.java)
            .paidLiveData.observe(item.root.context as LifecycleOwner) { id ->
                applicationModel.is_purchased = applicationModel.package_name == id
            }

        // Runs after the observers are attached and sets progress from the installed, queued and
        // download-head state.
        checkApplicationState(applicationModel)

    }

    // Progress states: -3 update available, -2 installed, -1 not installed, 0 queued, 1 downloading
    private fun checkApplicationState(
        model: ApplicationModel
    ) {
        // Installed state takes priority over queue state, so an installed app is marked installed
        // or update-available even if it is also queued.
        if(InstallApplicationUtils().isAppInstalledOrNot(item.root.context,model.package_name)){
            if(InstallApplicationUtils().getInstallAppVersion(item.root.context,model.package_name,model.version_code.toLong())){
                model.progress = DownloadApplicationService.installedProgress
            }else{
                model.progress = DownloadApplicationService.updateProgress
            }
        }else if(ApplicationClass.isGameInDownloadQueue(model.id) == true){
            // Only the head of the download queue counts as started; for example, if game A heads
            // the queue and this row's game B is queued behind it, B gets inQueueProgress.
            if (ApplicationClass.getFirstDownloadItem()?.gameId == model.id){
                model.progress = DownloadApplicationService.startProgress
            }else model.progress = DownloadApplicationService.inQueueProgress
        }else{
            model.progress = DownloadApplicationService.stopProgress
        }
        uiManager(model)
    }

    private fun checkIsInUpdateApplication(model: ApplicationModel) {
        ApplicationClass.updateList?.observe(item.root.context as LifecycleOwner) { list ->
            list.forEach {
                if (it.id == model.id) {
                    model.progress = -2
                    uiManager(model)
                    return@observe
                }
            }
        }
    }

    /**
     * The bar and the label are both derived from the same progress value, so they cannot disagree
     * after this call.
     */
    private fun uiManager(applicationModel: ApplicationModel) {
        updateProgress(applicationModel.progress)
        updateButtonText(applicationModel)
    }

    /**
     * Only the stop state reads is_purchased, choosing install when purchased and payment
     * otherwise; any progress not matched by a case, such as an active percentage like 45, shows
     * the stop label.
     */
    private fun updateButtonText(applicationModel: ApplicationModel) {
        val progressText = itemView.findViewById<CustomTextView>(R.id.progress_text)
        when (applicationModel.progress) {
            DownloadApplicationService.stopProgress -> {
                progressText.text = if (applicationModel.is_purchased)item.root.context.getString(R.string.install)
                else item.root.context.getString(R.string.payment)
                progressText.setTextColor(ContextCompat.getColor(item.root.context, R.color.green2))
            }
            DownloadApplicationService.installedProgress -> {
                progressText.text = item.root.context.getString(R.string.run)
                progressText.setTextColor(ContextCompat.getColor(item.root.context, R.color.green2))
            }
            DownloadApplicationService.updateProgress -> {
                progressText.text = item.root.context.getString(R.string.updates)
                progressText.setTextColor(ContextCompat.getColor(item.root.context, R.color.green2))
            }
            DownloadApplicationService.inQueueProgress -> {
                progressText?.text = item.root.context.getText(R.string.in_queue)
                progressText?.setTextColor(ContextCompat.getColor(item.root.context, R.color.greenDarker))
            }
            DownloadApplicationService.completeProgress -> {
                progressText.text = item.root.context.getString(R.string.install)
                progressText.setTextColor(ContextCompat.getColor(item.root.context, R.color.green2))
            }
            else -> {
                progressText?.text = item.root.context.getString(R.string.stop)
                progressText?.setTextColor(ContextCompat.getColor(item.root.context, R.color.greenDarker))
            }
        }
    }

    private fun updateProgress(progress: Int) {
        val progressView = itemView.findViewById<ProgressBar>(com.esafirm.rximagepicker.R.id.progress_bar)
        // Values 0 to 99 show the bar: 0 makes it indeterminate, while 45 sets a determinate value
        // of 45; 100 and every negative state code hide it.
        if (progress in 0..99) {
            progressView.visibility = View.VISIBLE
            if (progress == 0) progressView.isIndeterminate = true
            else {
                progressView.isIndeterminate = false
                progressView.setProgress(progress)
            }
        } else progressView.visibility = View.GONE
    }
}
