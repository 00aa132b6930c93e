/*
 * Sets up the app process at startup: it applies the stored night mode and language before
 * resources load, sends a stored Firebase messaging token to the server when flagged, starts the
 * downloader library, and binds to a download service and an update service. The two
 * ServiceConnection objects fill static fields in the companion once binding completes. The
 * companion's helpers forward queue calls and LiveData to those services, doing nothing or
 * returning null until the connection arrives. onCreate sets applicationInstance, which the
 * helpers use to build intents and to unbind.
 */
package app.ralretia.market

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.IBinder
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.data.repository.UserRepository
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.service.DownloadApplicationService.DownloadModel
import app.ralretia.market.service.UpdateService
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.utils.LocaleHelper

import com.downloader.PRDownloader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.jaredrummler.android.device.DeviceName
import com.stripe.android.PaymentConfiguration

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApplicationClass : Application() {
    /**
     * Written only by mConnection's callbacks, which Android runs on the main thread after
     * bindService returns.
     */
    private var mBound: Boolean = false
    private var bindingUpdateService: Boolean = false

    companion object {
        /**
         * Purchase state shared across the whole process; nothing in this class writes to it.
         */
        var purchaseMutableLiveData = MutableLiveData<PurchaseModel>()
        /**
         * Null until onCreate runs, so helpers that call through it do nothing before then.
         */
        var applicationInstance: ApplicationClass? = null
        /**
         * Null until the download binding connects and again after it disconnects; every helper
         * uses a safe call, so calls made in that window are dropped or return null.
         */
        var mService: DownloadApplicationService? = null
        private var updateService: UpdateService? = null

        /**
         * Starting the service as well as binding it makes it a started service. The model reaches
         * the queue only if mService is already connected; otherwise it is lost.
         */
        fun addToDownloadService(downloadModel: DownloadModel) {
            val intent = Intent(applicationInstance, DownloadApplicationService::class.java)
            applicationInstance?.startService(intent)

            mService?.addToDownloadQueue(downloadModel)
        }

        /**
         * Follows the same start-then-forward path as addToDownloadService, but queues only a
         * package name.
         */
        fun addWaitingToDownloadQueue(packageName: String) {
            val intent = Intent(applicationInstance, DownloadApplicationService::class.java)
            applicationInstance?.startService(intent)

            mService?.addWaitingToDownloadQueue(packageName)
        }

        /**
         * Does not start the service, so the list is queued only when already bound; otherwise the
         * result is null.
         */
        fun addListToDownloadQueue(arrayList: java.util.ArrayList<DownloadModel>) = mService?.addListToDownloadQueue(arrayList)

        /**
         * Read through to the update service on each access, so it is null until that binding
         * connects.
         */
        val updateList: MutableLiveData<ArrayList<UpdateGameModel>>?
            get() = updateService?.updateAppList

        val installAppList: MutableLiveData<ArrayList<InstalledApplicationModel>>?
            get() = updateService?.installAppList

        /**
         * Unbinds the download service, asks the update service to stop, then unbinds it.
         * Unbinding a connection that is not bound throws a RuntimeException, so each unbind is
         * wrapped and a repeated call only logs a stack trace.
         */
        fun unBindService() {
            try {
                applicationInstance?.unbindService(applicationInstance?.mConnection ?: throw (NullPointerException()))
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

            updateService?.stopSelf()

            try {
                applicationInstance?.unbindService(applicationInstance?.updateServiceConnection  ?: throw (NullPointerException()))
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }

        fun isGameInDownloadQueue(gameId: String) = mService?.isQueueContain(gameId)

        fun removeFromDownloadQueue(gameId: String) = mService?.removeFromDownloadQueue(gameId)

        fun getFirstDownloadItem() = mService?.getFirstItem()

        /**
         * Clearing the stored login needs a context, so it is skipped while applicationInstance is
         * null; the event-bus publish happens either way.
         */
        fun logOut() {
            applicationInstance?.let { SharedPrefProvider.logoutUser(it) }
            ApplicationEventBus.publish("app.ralretia.market.authenticate.isLogin", false)
        }
    }


    /**
     * Null while the download service is unbound, so callers must read it again after the
     * connection arrives.
     */
    val downloadApplication: MutableLiveData<DownloadResponseModel>?
        get() = mService?.mutLiveData

    override fun onCreate() {
        super.onCreate()

        // Outside child mode, the child-mode token is reset to empty on every launch.
        if (!SharedPrefProvider.isChildMode(this)){
            SharedPrefProvider.setChildModeToken(this, "")
        }

        DeviceName.init(this)

        // Runs before the token request below completes, so it sends whatever token an earlier
        // launch stored.
        checkFcmToken()

        // checkFcmToken above runs with the token stored on an earlier launch. The token saved
        // here is read only by a later call. On a device FirebaseInitProvider has already made
        // the default app, and this returns it.
        FirebaseApp.initializeApp(this)
        // The result arrives asynchronously; on failure or a null token, the stored token is left
        // unchanged.
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("MessagingService", "getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result?.token
                token?.let {
                    SharedPrefProvider.setFcmToken(this, it)
                    Log.d("MessagingService", token)
                }
            })

        PRDownloader.initialize(applicationContext)
        // cleanUp takes an age in days; here it is 1.
        PRDownloader.cleanUp(1)


        // Set before the bindings, so the connection callbacks and companion helpers find the
        // instance.
        applicationInstance = this

        val downloadServiceIntent = Intent(this, DownloadApplicationService::class.java)

        // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected follows
        // later on the main thread.
        bindService(downloadServiceIntent, mConnection, Context.BIND_AUTO_CREATE)

        if (!mBound)
            bindService(downloadServiceIntent, mConnection, Context.BIND_AUTO_CREATE)

        val updateServiceIntent = Intent(this, UpdateService::class.java)

        bindService(updateServiceIntent, updateServiceConnection, Context.BIND_AUTO_CREATE)

        if (!bindingUpdateService)
            bindService(updateServiceIntent, updateServiceConnection, Context.BIND_AUTO_CREATE)

        PaymentConfiguration.init(
            applicationContext,
            "YOUR_STRIPE_PUBLISHABLE_KEY"
        )
    }


    /**
     * Runs before onCreate, so the night mode and locale chosen here apply from the first screen.
     * The base context is wrapped with the stored language, falling back to "ar".
     */
    override fun attachBaseContext(base: Context) {

        if (SharedPrefProvider.isDarkMode(base)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        val language = SharedPrefProvider.getAppLocale(base, "ar")
        super.attachBaseContext(LocaleHelper.onAttach(base, language))
    }

    /**
     * Reapplies the stored language so the app keeps it rather than the one carried in newConfig.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this, "ar"))
    }

    /**
     * Sends only when the update flag is set and both the access token and the FCM token are
     * non-empty. The flag is cleared only on an HTTP success whose body meta status is 200, so any
     * failure leaves it set and a later launch retries.
     */
    fun checkFcmToken() {
        if (!SharedPrefProvider.fcmTokenHasUpdate(this))
            return

        val accessToken = SharedPrefProvider.getAccessToken(this, "")
        val fcmToken = SharedPrefProvider.getFcmToken(this, "")

        if (accessToken != "" && fcmToken != null && fcmToken != "") {
            val call = UserRepository.updateFcmToken(accessToken, fcmToken)
            call.enqueue(object : Callback<ApiResponseModel<String>?> {
                override fun onFailure(call: Call<ApiResponseModel<String>?>, t: Throwable) {
                    Log.d("MessagingService", "$t")
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<String>?>,
                    response: Response<ApiResponseModel<String>?>
                ) {
                    if (response.isSuccessful) {
                        // A successful HTTP reply with a missing meta or another status is still
                        // logged as an error.
                        if (response.body()?.meta?.status == 200) {
                            SharedPrefProvider.setFcmTokenUpdated(this@ApplicationClass, false)
                            Log.d("MessagingService", "Fcm Successfully send")
                            return
                        }
                    }

                    Log.d("MessagingService", "Has error")
                }
            })
        }
    }

    /**
     * Fills the companion's updateService, which backs updateList and installAppList.
     */
    private val updateServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            val binder = service as UpdateService.LocalBinder
            updateService = binder.getService()
            bindingUpdateService = true
            Log.d("ApplicationClass", "bind updateService")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            updateService = null
            bindingUpdateService = false
            Log.d("ApplicationClass", "unbind updateService")
        }
    }

    /**
     * Fills mService, through which every download-queue helper in the companion acts.
     */
    private val mConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            val binder = service as DownloadApplicationService.LocalBinder
            mService = binder.getService()
            mBound = true
            Log.d("ApplicationClass", "bind downloadService")
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Called when the service's process is lost. Queue helpers then do nothing until the
            // service reconnects.
            mService = null
            mBound = false
            Log.d("ApplicationClass", "unbind downloadService")
        }
    }

}
