/*
 * Runs the launch screen, which either resumes showing the market's own queued download or asks
 * the server whether a newer market version exists. The update check's LiveData result decides the
 * next screen: MainActivity, optionally through FirstShowActivity, with changelog or update
 * extras, or a forced-update dialog. Accepting that dialog queues a DownloadModel through
 * ApplicationClass and attaches the shared observer to its download LiveData, which drives the
 * progress bar. That same observer and the updateDownload field serve the dialog, the resume path
 * and the reload icon. The reload button and page indicator swap visibility to show whether a
 * check is running or has failed.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.RalretiaUpdateModel
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.service.UpdateService
import app.ralretia.market.utils.ConnectionLiveData
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.view.fragment.AlertBottomDialogFragment
import app.ralretia.market.view.fragment.OnAlertDialogClickListener
import app.ralretia.market.viewModel.CheckRalretiaUpdateViewModel

import java.net.InetAddress

class SplashActivity : AppCompatActivity() {

    /** The market's own download that this screen shows; the reload icon queues it again. */
    private var updateDownload: DownloadApplicationService.DownloadModel? = null

    /**
     * Maps each progress value onto the bar and the percent label. For example, 42 gives a bar at
     * 42 and the text "%42". At 100 or more the download panel is hidden. Null updates are
     * ignored.
     */
    val observer: Observer<DownloadResponseModel?> = object : Observer<DownloadResponseModel?> {
        override fun onChanged(progress: DownloadResponseModel?) {
            if (progress != null) {
                findViewById<ProgressBar>(R.id.download_progress_bar).progress = progress.progress
                findViewById<CustomTextView>(R.id.download_percent).text =
                    "%" + progress.progress.toString()
                if (progress.progress == 100)
                    findViewById<CustomTextView>(R.id.download_percent).text =
                        "%100"
                if (progress.progress >= 100)
                    findViewById<RelativeLayout>(R.id.download_layout).visibility = View.GONE
                // -1 is the failure value. The reload icon shown here queues the same download
                // again.
                if (progress.progress == -1) {
                    findViewById<RelativeLayout>(R.id.download_layout).visibility =
                        View.INVISIBLE
                    findViewById<CustomTextView>(R.id.download_percent).text =
                        "%0"
                    // The toast formats the error string with the app name, so the failure message
                    // names the market itself.
                    Toast.makeText(this@SplashActivity,getString(
                        R.string.error_in_download,
                        getString(R.string.app_name)
                    ),Toast.LENGTH_SHORT).show()
                    findViewById<ImageView>(R.id.reload_download_button).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The reload icon reattaches the observer before requeuing. LiveData ignores a second observe
     * call with the same observer and owner, so repeated taps do not stack observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<CustomTextView>(R.id.app_version).text = "alpha-1.2.9"
        findViewById<CustomButton>(R.id.reload_button).setOnClickListener {
            initRalretiaCheckUpdateViewModel()
        }
        findViewById<ImageView>(R.id.reload_download_button).setOnClickListener {
            findViewById<RelativeLayout>(R.id.download_layout).visibility = View.VISIBLE
            ApplicationClass.applicationInstance?.downloadApplication?.observe(this, observer)
            updateDownload?.let { ApplicationClass.addToDownloadService(it) }
            findViewById<ImageView>(R.id.reload_download_button).visibility = View.GONE
        }
        // When the first queued download is this market's own package, the screen only shows that
        // download's progress. No update check runs and UpdateService is not started on this path.
        if (ApplicationClass.getFirstDownloadItem() != null && ApplicationClass.getFirstDownloadItem()!!.packageName == "app.ralretia.market") {
            updateDownload = ApplicationClass.getFirstDownloadItem()
            ApplicationClass.applicationInstance?.downloadApplication?.observe(this, observer)
            findViewById<CustomButton>(R.id.reload_button).visibility = View.INVISIBLE
            findViewById<View>(R.id.page_indicator).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.download_layout).visibility = View.VISIBLE
        }
        else {
            initRalretiaCheckUpdateViewModel()
            // UpdateService is started again each time connectivity reports true. Null or false
            // states do nothing.
            val connectionLiveData = ConnectionLiveData(this)
            connectionLiveData.observe(this, object : Observer<Boolean> {
                override fun onChanged(state: Boolean?) {
                    if (state != null && state) {
                        val intent = Intent(this@SplashActivity, UpdateService::class.java)
                        startService(intent)
                    }
                }
            })
        }
    }

    /**
     * Each call builds a new view model and observes a new request. The indicator stays visible
     * until a response arrives. A null response or a non-200 status shows the reload button again.
     */
    private fun initRalretiaCheckUpdateViewModel() {
        findViewById<CustomButton>(R.id.reload_button).visibility = View.INVISIBLE
        findViewById<View>(R.id.page_indicator).visibility = View.VISIBLE
        val model = CheckRalretiaUpdateViewModel()
        model.checkRalretiaUpdate(getCurrentVersionCode().toString()).observe(this,
            Observer<ApiResponseModel<RalretiaUpdateModel>?> {
                Log.d(
                    "startMainActivity",
                    it?.data?.version_code.toString() + " " + getCurrentVersionCode()
                )
                if (it != null) {
                    if (it.meta.status == 200) {
                        if (it.data?.version_code != null) {
                            // The local code comes from getCurrentVersionCode, fixed at 26. A
                            // server code of 26 or lower goes to MainActivity with the changelog.
                            // A code of 27 with is_optional 0 opens the forced dialog. Any other
                            // is_optional value hands the model to MainActivity as an
                            // update-dialog extra.
                            if (it.data?.version_code!! <= getCurrentVersionCode()) {
                                startMainActivity(Intent(this, MainActivity::class.java).apply {
                                    putExtra("showNewFeatured", it.data?.changelog)
                                })
                            } else {
                                if (it.data?.is_optional == 0)
                                    showForceUpdateDialog(it.data!!)
                                else
                                    startMainActivity(Intent(this, MainActivity::class.java).apply {
                                        putExtra("showUpdateDialog", it.data!!)
                                    })
                            }
                        }
                        // This line is also reached when version_code is null. In that case the
                        // screen stays put with neither the button nor the indicator showing.
                        findViewById<CustomButton>(R.id.reload_button).visibility = View.INVISIBLE
                        findViewById<View>(R.id.page_indicator).visibility = View.INVISIBLE
                    } else {
                        findViewById<CustomButton>(R.id.reload_button).visibility = View.VISIBLE
                        findViewById<View>(R.id.page_indicator).visibility = View.INVISIBLE
                    }
                } else {
                    findViewById<CustomButton>(R.id.reload_button).visibility = View.VISIBLE
                    findViewById<View>(R.id.page_indicator).visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Wraps the base context through LocaleHelper so the saved app language applies before any
     * resources load.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleHelper.onAttach(
                base
            )
        )
    }

    /**
     * Adds a package-name extra only when the activity was opened by an ACTION_VIEW link
     * containing the store API prefix. The value is the first path segment after that prefix, so
     * prefix plus "com.example.app/details" gives "com.example.app". Exceptions from parsing are
     * printed and skipped, and the target still starts.
     */
    private fun startMainActivity(i: Intent) {
        val action: String? = intent?.action
        val data: Uri? = intent?.data

        try {
            if (Intent.ACTION_VIEW == action) {
                if (data != null && data.toString().contains("https://store-host.example/api/v1/")) {
                    i.putExtra(
                        "notification_click_package_name",
                        data.toString().replace("https://store-host.example/api/v1/", "").split("/")[0]
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // On the first launch the intro comes first; it hands the extras on to MainActivity.
        if (!SharedPrefProvider.isFirstShowSeen(this)) i.setClass(this, FirstShowActivity::class.java)
        // finish() removes the splash screen from the back stack, so Back from the next screen
        // does not return here.
        startActivity(i)
        finish()
    }

    private fun startMainActivity1() {
        findViewById<CustomButton>(R.id.reload_button).visibility = View.INVISIBLE
        findViewById<View>(R.id.page_indicator).visibility = View.VISIBLE
        Thread {
            if (isInternetAvailable()) {
                val action: String? = intent?.action
                val data: Uri? = intent?.data

                val intent = Intent(this, MainActivity::class.java)
                try {
                    if (Intent.ACTION_VIEW == action) {
                        if (data != null && data.toString().contains("https://store-host.example/api/v1/")) {
                            intent.putExtra(
                                "notification_click_package_name",
                                data.toString().replace("https://store-host.example/api/v1/", "").split("/")[0]
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                startActivity(intent)
                finish()
            }
        }.start()
    }

    /**
     * The dialog is built with a false flag and made non-cancelable, so only its two buttons close
     * it. Declining just dismisses it, leaving the splash screen with neither the reload button
     * nor the indicator visible.
     */
    private fun showForceUpdateDialog(data: RalretiaUpdateModel) {
        val title = getString(R.string.updates)
        val message = getString(R.string.ralretia_new_version)
        val yes = getString(R.string.yes)
        val cancel = getString(R.string.no)
        val alertDialog =
            AlertBottomDialogFragment.newInstance(title, message, yes, cancel, false)
        alertDialog.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
            override fun onDoneClick() {
                findViewById<RelativeLayout>(R.id.download_layout).visibility = View.VISIBLE
                ApplicationClass.applicationInstance?.downloadApplication?.observe(this@SplashActivity, observer)
                // The model uses the server's package, id, name, version code, size and icon. It
                // is also kept in updateDownload so the reload icon can queue the identical
                // request after a failure.
                ApplicationClass.addToDownloadService(
                    DownloadApplicationService.DownloadModel(
                        data.package_name,
                        data.id,
                        null,
                        0,
                        data.name,
                        data.version_code.toString(),
                        data.package_size,
                        data.icon,
                        false,
                        null
                    ).also { updateDownload = it }
                )
                alertDialog.dismiss()
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.isCancelable = false
        alertDialog.show(supportFragmentManager, "")
    }

    /**
     * Resolves the store host name on the calling thread. Any lookup exception restores the reload
     * button on the UI thread and yields false.
     */
    private fun isInternetAvailable(): Boolean {
        return try {
            val ipAddr =
                InetAddress.getByName("store-host.example")
            ipAddr.toString() != ""
        } catch (e: java.lang.Exception) {
            runOnUiThread {
                findViewById<CustomButton>(R.id.reload_button).visibility = View.VISIBLE
                findViewById<View>(R.id.page_indicator).visibility = View.INVISIBLE
            }
            false
        }
    }

    /**
     * apply the new app locale!
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // Keeps the incoming uiMode, such as night mode, while copying every other setting
            // from the base context's configuration. That base configuration already carries the
            // locale set in attachBaseContext.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            // On API 21 to 25 the locale is also applied directly from the saved preference,
            // falling back to "en".
            if (Build.VERSION.SDK_INT in 21..25)
                LocaleHelper.setLocale(
                    this, SharedPrefProvider.getAppLocale(
                        this, "en"
                    )
                )
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * The build's own version code, compared against the server's version_code and sent with the
     * update request.
     */
    private fun getCurrentVersionCode(): Int {
        return 26
    }
}
