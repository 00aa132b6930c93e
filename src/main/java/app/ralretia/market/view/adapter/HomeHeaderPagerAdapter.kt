/*
 * Shows featured apps as pages of a looping header pager, each with a background image, an icon, a
 * name and an action button. bindView fills a page from the FeaturedApp at listPosition. It wires
 * the button to launch, dequeue or enqueue the app, and wires the page itself to navigate to
 * destination. It then passes the page's ApplicationModel through checkApplicationState, which may
 * rewrite its progress, and then uiManager, which draws the progress bar and button text from that
 * progress.
 */
package app.ralretia.market.view.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.FeaturedApp
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.utils.loadImage
import app.ralretia.market.view.components.CustomTextView

import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * destination is the navigation id opened when a page is tapped; context, itemList and isInfinite
 * go straight to LoopingPagerAdapter, which holds the list and handles the looping.
 */
class HomeHeaderPagerAdapter(context: Context ,itemList : ArrayList<FeaturedApp> , isInfinite : Boolean ,private val destination : Int)
    :
    LoopingPagerAdapter<FeaturedApp>(context ,itemList ,isInfinite) {

    //inflate the layout of a single header page
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        // Passing false returns the page view itself rather than the container, so the pager is
        // left to attach it.
        return LayoutInflater.from(context).inflate(R.layout.item_home_header_content , container , false)
    }

    //bind a single featured app to its header page
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // Both images are reloaded on every bind, and a null image or icon value is handed to
        // loadImage as it is.
        loadImage(convertView.findViewById<ImageView>(R.id.background_image), itemList?.get(listPosition)?.image)
        loadImage(convertView.findViewById<ImageView>(R.id.icon), itemList?.get(listPosition)?.application?.icon)

        // The listener looks up the item at listPosition when tapped, not when bound, and every
        // field it needs throws NullPointerException if missing.
        convertView.findViewById<View>(R.id.progressbar_button).setOnClickListener {
            val installApplicationUtils = InstallApplicationUtils()
            // A true result is the case checkApplicationState maps to installedProgress, so the
            // button opens the app; any other result toggles the app's place in the download
            // queue.
            if (installApplicationUtils.getInstallAppVersion(convertView.context ,itemList?.get(listPosition)?.application?.package_name ?: throw NullPointerException() ,(itemList?.get(listPosition)?.application?.version_code ?: throw NullPointerException()).toLong()))
            {
                InstallApplicationUtils().launchApplication(convertView.context ,
                    (itemList?.get(listPosition)?.application ?: throw NullPointerException()).package_name )
            }
            else{
                // Tapping the button for an app already in the queue removes it, so a second tap
                // never queues the same id twice.
                if(ApplicationClass.isGameInDownloadQueue(itemList?.get(listPosition)?.application?.id ?: throw NullPointerException()) ==
                    true) {
                    ApplicationClass.removeFromDownloadQueue(itemList?.get(listPosition)?.application?.id ?: throw NullPointerException())
                }
                else{
                    // price is the only field passed without a null check, so an app with no price
                    // is still queued.
                    ApplicationClass.addToDownloadService(DownloadApplicationService.DownloadModel(itemList?.get(listPosition)?.application?.package_name ?: throw NullPointerException() ,
                        itemList?.get(listPosition)?.application?.id ?: throw NullPointerException() ,
                        applicationName = itemList?.get(listPosition)?.application?.name ?: throw NullPointerException() ,
                        versionCode = itemList?.get(listPosition)?.application?.version_code ?: throw NullPointerException() ,
                        applicationSize = itemList?.get(listPosition)?.application?.package_size ?: throw NullPointerException() ,
                        applicationIcon = itemList?.get(listPosition)?.application?.icon ?: throw NullPointerException() ,
                        isPurchased = itemList?.get(listPosition)?.application?.is_purchased ?: throw NullPointerException() ,
                        price = itemList?.get(listPosition)?.application?.price))
                }
            }
        }

        convertView.findViewById<CustomTextView>(R.id.app_name).text = itemList?.get(listPosition)?.application?.name
        // Tapping anywhere else on the page opens destination, and the target screen must read the
        // id and package under the keys "gameIdDetails" and "packages_name".
        convertView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("gameIdDetails", itemList?.get(listPosition)?.application?.id)
            bundle.putString("packages_name" ,itemList?.get(listPosition)?.application?.package_name)
            Navigation.findNavController(convertView).navigate(destination, bundle)
        }

        // The !! throws if the featured item has no application, so every item in the list must
        // carry one.
        checkApplicationState(itemList?.get(listPosition)?.application!!  ,convertView)
    }

    /**
     * Settles the app's state before drawing. A running download is left alone, while a stale or
     * idle state is replaced by what is actually installed on the device.
     */
    private fun checkApplicationState(applicationModel: ApplicationModel,view : View)
    {
        // Only progress outside 0..99 is rechecked, so a download at 50 skips the install lookup
        // and keeps its percentage. An app that is not installed keeps whatever progress it
        // already had.
        if (applicationModel.progress < 0 || applicationModel.progress > 99)
        {
            val installApplicationUtils = InstallApplicationUtils()
            if( installApplicationUtils.isAppInstalledOrNot(view.context ,applicationModel.package_name))
            {
                //-2: installed version is current, -3: an update is available
                if(InstallApplicationUtils().getInstallAppVersion(view.context ,applicationModel.package_name ,applicationModel.version_code.toLong()))
                    // The state is written into the model object, not just displayed, so later
                    // binds of the same item start from it.
                    applicationModel.progress = DownloadApplicationService.installedProgress
                else
                    applicationModel.progress = DownloadApplicationService.updateProgress
            }
        }
        uiManager(applicationModel  ,view)
    }

    private fun uiManager(applicationModel: ApplicationModel,view : View)
    {
        // The bar and the text both read the same progress value, and neither depends on the
        // other's result.
        updateProgress(applicationModel.progress ,view)
        updateButtonText(applicationModel ,view)
    }

    //UPDATE BUTTON TEXT
    private fun updateButtonText(applicationModel: ApplicationModel, view: View) {
        val progressText = view.findViewById<CustomTextView>(R.id.progress_text)

        //check total progress
        when (applicationModel.progress) {
            // For a new app, install is shown only when is_purchased is true; false or null shows
            // payment.
            DownloadApplicationService.stopProgress -> {
                //new game
                progressText.text =
                    if (applicationModel.is_purchased == true) view.context.getString(R.string.install) else view.context.getString(
                        R.string.payment)
                progressText.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.green2))
            }
            DownloadApplicationService.inQueueProgress -> {
                progressText?.text = view.context.getText(R.string.in_queue)
                progressText?.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.greenDarker))
            }
            DownloadApplicationService.completeProgress -> {
                progressText.text = view.context.getString(R.string.install)
                progressText.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.green2))
            }
            DownloadApplicationService.installedProgress -> {
                progressText.text = view.context.getString(R.string.run)
                progressText.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.green2))
            }
            DownloadApplicationService.updateProgress -> {
                progressText.text = view.context.getString(R.string.updates)
                progressText.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.green2))
            }
            else -> {
                progressText?.text = view.context.getString(R.string.stop)
                progressText?.setTextColor(ContextCompat.getColor(view.context ,
                    R.color.greenDarker))
            }
        }
    }

    //UPDATE PROGRESSBAR
    private fun updateProgress(progress: Int,view : View) {
        val progressBar = view.findViewById<ProgressBar>(com.esafirm.rximagepicker.R.id.progress_bar)
        //check progress
        //will hidden on 100
        if (progress > -1 && progress < 100) {
            // Values from 0 to 99 show the bar, while 100 and any negative value hide it and leave
            // only the button text.
            progressBar.visibility = View.VISIBLE

            // Exactly 0 switches the bar to indeterminate mode, while 1..99 set a fixed value, so
            // 45 sets the bar's progress to 45.
            if (progress == 0) progressBar.isIndeterminate =
                true else {
                    // Indeterminate mode must be switched off here, because the same page view may
                    // have been drawn earlier with 0.
                    progressBar.isIndeterminate = false
                progressBar.progress = progress
            }


        } else progressBar.visibility = View.GONE
    }
}
