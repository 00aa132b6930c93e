/*
 * Keeps two in-memory lists, the installed apps and the installed apps the server reports as
 * updatable, and publishes both through LiveData for in-process clients that bind to the service.
 * Each start checks whether the access token needs refreshing, then scans installed apps on an
 * AsyncTask. The scan result starts a worker thread that posts installed and history versions to
 * the update endpoint. The response is filtered to apps still installed, written into the history
 * view model, published, and may raise a notification or queue downloads. A package broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, keeps both lists current as apps
 * are added or removed.
 */
package app.ralretia.market.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Binder
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.entities.ApplicationHistoryType
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.data.model.OTPResponseModel
import app.ralretia.market.data.model.UpdateAppPostListModel
import app.ralretia.market.data.model.UpdateAppPostModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.provider.ApiProvider
import app.ralretia.market.data.provider.InstallAppProvider
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.utils.NotificationUtils
import app.ralretia.market.utils.getApplicationName
import app.ralretia.market.viewModel.ApplicationsHistoryViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateService : Service() {


    /**
     * Assigned in onCreate before the receiver is registered, so the receiver and the update
     * callback can use it; any use before onCreate would throw because it is lateinit.
     */
    lateinit var applicationViewModel: ApplicationsHistoryViewModel
    /**
     * Each post passes the same hasUpdateApplicationList instance rather than a copy, so observers
     * hold a list that later clear and add calls change in place.
     */
    val updateAppList = MutableLiveData<ArrayList<UpdateGameModel>>()
    val installAppList = MutableLiveData<ArrayList<InstalledApplicationModel>>()
    /**
     * Backing list for updateAppList; each successful update response clears and refills it, and
     * package removals take entries out of it.
     */
    private val hasUpdateApplicationList = ArrayList<UpdateGameModel>()
    /**
     * Backing list for installAppList; the scan task replaces its contents, and the receiver
     * appends or removes single entries.
     */
    private val installedApplicationList = ArrayList<InstalledApplicationModel>()

    /**
     * Clients cast the returned LocalBinder and call getService to reach the LiveData fields
     * directly, so binding only works within the same process.
     */
    override fun onBind(intent: Intent?): IBinder {
        return mBinder
    }

    private val mBinder: IBinder = LocalBinder()


    override fun onCreate() {
        super.onCreate()
        applicationViewModel = ApplicationsHistoryViewModel(this)

        val applicationAddFilter = IntentFilter()
        applicationAddFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        applicationAddFilter.addAction("android.intent.action.PACKAGE_ADDED");
        applicationAddFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, and an IntentFilter matches such intents only
        // when it declares that scheme.
        applicationAddFilter.addDataScheme("package")
        registerReceiver(changeAppStateReceiver, applicationAddFilter)
        Log.d("UpdateService", "service create");
    }


    /**
     * Every start command checks the token and rescans with update checking on; START_NOT_STICKY
     * means the system does not recreate the service after killing it until it is started again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        checkRefreshToken()
        GetInstallApplicationList(true, this).execute()
        return Service.START_NOT_STICKY
    }

    private val changeAppStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == null)return
            // The data string has the form package:com.example.app, so removing the prefix leaves
            // com.example.app to compare against the list entries.
            val packageName=intent.dataString.toString().replace("package:","")
            when(intent.action){
                Intent.ACTION_PACKAGE_ADDED-> {
                    // If the provider returns nothing for the package, the branch ends here: no
                    // history entry is written and no file is deleted.
                    val application =
                        InstallAppProvider.getApplicationInfo(this@UpdateService, packageName)
                            ?: return  //add new install application
                    // Rebuilds the path a download of this exact version would have in the app's
                    // Downloads folder, so the installer file can be removed once the install is
                    // seen.
                    val applicationPath =
                        "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${getApplicationName(application.packageName, application.versionNumber.toString())}"
                    applicationViewModel.updateApplication(
                        application.packageName,
                        application.versionNumber,
                        ApplicationHistoryType.Installed
                    )
                    File(applicationPath).delete()
                    // Appending right away lets observers see the new app before the rescan below
                    // replaces the list; the update request here and the one made by the rescan
                    // mean one install sends two update requests.
                    installedApplicationList.add(application)
                    installAppList.postValue(installedApplicationList)
                    getUpdateApplicationList()
                    GetInstallApplicationList(true, this@UpdateService).execute()
                }
                Intent.ACTION_PACKAGE_REMOVED->{//remove un install from list
                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // break stops after the first match, so only one entry per package is removed.
                    val iterator = installedApplicationList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().packageName==packageName){
                            iterator.remove()
                            break
                        }
                    }
                    val iteratorUpdate = hasUpdateApplicationList.iterator()
                    while (iteratorUpdate.hasNext()) {
                        if (iteratorUpdate.next().package_name==packageName){
                            iteratorUpdate.remove()
                            break
                        }
                    }
                    applicationViewModel.updateApplication(packageName,ApplicationHistoryType.Installed)
                    installAppList.postValue(installedApplicationList)
                    updateAppList.postValue(hasUpdateApplicationList)
                }
            }

        }
    }


    /**
     * make request to update installed app and version server to get new app to update
     */
    private fun getUpdateApplicationList() {
        // The worker thread reads a copy, so receiver or scan changes to the live list cannot
        // alter it while it is being iterated.
        val installedSnapshot = ArrayList(installedApplicationList)
        Thread(Runnable {
            val list: ArrayList<UpdateAppPostModel> = ArrayList()
            installedSnapshot.map {
                list.add(
                    UpdateAppPostModel(
                        it.packageName,
                        it.versionNumber.toString()
                    )
                )
            }
            // History entries are appended after installed ones, so a package that is both
            // installed and in history is sent twice, possibly with different versions.
            applicationViewModel.getApplicationHistoryList().map {
                list.add(
                    UpdateAppPostModel(
                        it.packageName,
                        it.applicationVersion.toString()
                    )
                )
            }
            // The request is only enqueued here, so the worker thread finishes right away and the
            // result arrives in the callback.
            updateRequest(list)
        }).start()
    }

    /**
     * @param arrayData array list of installed application
     * get update list from server
     */
    private fun updateRequest(arrayData: ArrayList<UpdateAppPostModel>) {
        val service = ApiProvider.buildService(GameApi::class.java)
        service.getUpdateListApplication(UpdateAppPostListModel(arrayData)).enqueue(object :
            Callback<ApiResponseModel<ArrayList<UpdateGameModel>>> {
            override fun onFailure(
                call: Call<ApiResponseModel<ArrayList<UpdateGameModel>>>,
                t: Throwable
            ) {
                Log.d("UpdateService", "network error")
            }

            override fun onResponse(
                call: Call<ApiResponseModel<ArrayList<UpdateGameModel>>>,
                response: Response<ApiResponseModel<ArrayList<UpdateGameModel>>>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        // The list is cleared only once a non-null data list arrives, so failures
                        // and empty bodies leave the previous update list in place.
                        response.body()!!.data?.let { arrayList ->
                            hasUpdateApplicationList.clear()
                            arrayList.map {
                                if (InstallApplicationUtils().isAppInstalledOrNot(
                                        this@UpdateService,
                                        it.package_name
                                    )
                                ) {//check to application installed or not
                                    hasUpdateApplicationList.add(it)
                                }
                                // This runs for every server entry, including packages no longer
                                // installed, so history metadata is refreshed even for apps left
                                // out of the update list.
                                applicationViewModel.updateApplication(
                                    it.package_name,
                                    it.name,
                                    it.icon,
                                    it.version_code.toLong(),
                                    it.package_size.toInt()
                                )
                            }
                            updateAppList.postValue(hasUpdateApplicationList)
                            // An empty result still publishes the cleared list but triggers
                            // neither a notification nor a download.
                            if (hasUpdateApplicationList.isNotEmpty()) onUpdatesFound(hasUpdateApplicationList)
                        }
                    }
                } else {
                    Log.d("UpdateService", "error $response")
                }
            }
        })
    }

    /**
     * The settings' "Notify me about updates" posts one notification with the count (its id is a
     * resource id, which no game id takes); "Automatic updates" queues the updates as the updates
     * screen's "Update all" does.
     */
    private fun onUpdatesFound(updates: ArrayList<UpdateGameModel>) {
        if (SharedPrefProvider.hasNotifyForUpdate(this))
            NotificationUtils(this).buildNormalNotification(
                title = getString(R.string.app_name),
                bodyText = getString(R.string.updates_available_notification, updates.size),
                notificationId = R.string.updates_available_notification
            )
        if (SharedPrefProvider.hasAutomaticUpdate(this)) {
            // The mapped download models go into a new list, so the queue does not share an
            // instance with the service's own list.
            ApplicationClass.addListToDownloadQueue(ArrayList(updates.map { it.toDownloadModel() }))
        }
    }

    private fun checkRefreshToken() {
        val accessToken = SharedPrefProvider.getAccessToken(this, "")
        val tokenExpireDate = SharedPrefProvider.getTokenExpireDate(this, "")
        // Empty strings are the defaults passed to the preference getters, so this skips the check
        // when no token or expiry is stored.
        if (accessToken != "" && tokenExpireDate != "") {
            val tokenExpireCalendar: Calendar = getExpireDateCalendar(tokenExpireDate ?: return)
            val currentDate: Calendar = Calendar.getInstance()
            // Integer division rounds toward zero: 30 hours left gives 30 and no refresh, 23.5
            // hours gives 23 and a refresh, and a date already past gives a negative number and a
            // refresh.
            val expireInHour =
                ((tokenExpireCalendar.timeInMillis - currentDate.timeInMillis) / (1000 * 3600)).toInt()
            if (expireInHour < 24) {
                refreshToken()
            }
        }
    }

    private fun refreshToken() {
        val service = ApiProvider.buildService(UserApi::class.java)
        // The refresh token is read through the application instance; when it is null, or the
        // stored token is empty, nothing is sent.
        if (ApplicationClass.applicationInstance != null) {
            val refreshToken =
                SharedPrefProvider.getRefreshToken(ApplicationClass.applicationInstance!!, "")
            if (refreshToken != "") {
                service.refreshOauthToken(
                    refreshToken = refreshToken
                ).enqueue(object : Callback<ApiResponseModel<OTPResponseModel>> {
                    override fun onFailure(
                        call: Call<ApiResponseModel<OTPResponseModel>>,
                        t: Throwable
                    ) {
                        Log.d("ApiCallBack", "refreshTokenCall error")
                    }

                    override fun onResponse(
                        call: Call<ApiResponseModel<OTPResponseModel>>,
                        response: Response<ApiResponseModel<OTPResponseModel>>
                    ) {
                        if (response.isSuccessful) {
                            // A successful HTTP reply can still carry status 401 in its meta
                            // block, which logs the user out instead of saving tokens.
                            if (response.body()?.meta != null && response.body()!!.meta?.status == 401) {
                                ApplicationClass.logOut()
                            } else if (response.body() != null && response.body()!!.data != null && response.body()?.data?.access_token != null) {
                                Log.d("ApiCallBack", "token refreshed")
                                SharedPrefProvider.setAccessToken(
                                    this@UpdateService,
                                    response.body()?.data?.access_token!!
                                )
                                SharedPrefProvider.setRefreshToken(
                                    this@UpdateService,
                                    response.body()?.data?.refresh_token!!
                                )
                                // The new expiry is now plus expires_in seconds; with 86400 it
                                // lands exactly 24 hours ahead, so the next start that comes any
                                // time later computes 23 or less and refreshes again.
                                val updateExpireTime = Calendar.getInstance().apply {
                                    add(Calendar.SECOND, response.body()?.data?.expires_in!!)
                                }
                                // Stored as Date.toString output, which is the pattern
                                // getExpireDateCalendar parses.
                                SharedPrefProvider.setTokenExpireDate(
                                    this@UpdateService,
                                    updateExpireTime.time.toString()
                                )
                                Log.d("expireTime1", updateExpireTime.time.toString())
                            }
                        }

                    }
                })
            }
        }
    }

    private fun getExpireDateCalendar(updateExpireTime: String): Calendar {
        // The pattern matches Date.toString output, and Locale.ROOT keeps the English day and
        // month names parseable whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ROOT)
        val tokenExpireCalendar: Calendar = Calendar.getInstance()
        // For an empty string the calendar is left at the current time, which makes the caller
        // compute zero hours left.
        if (updateExpireTime != "" && simpleDateFormat.parse(updateExpireTime) != null) {
            val date: Date = simpleDateFormat.parse(updateExpireTime)!!
            tokenExpireCalendar.time = date
        }
        return tokenExpireCalendar
    }

    override fun onDestroy() {
        Log.d("UpdateService", "service destroy");
        // Pairs with the registration in onCreate; the receiver stays active for the whole life of
        // the service.
        unregisterReceiver(changeAppStateReceiver)
        super.onDestroy()
    }

    /**
     * A nested class of the service, so it can reach the private lists and
     * getUpdateApplicationList; it holds the service until the task finishes.
     */
    class GetInstallApplicationList(
        private val checkForUpdate: Boolean,
        private val updateService: UpdateService
    ) :
        AsyncTask<Void?, Void?, ArrayList<InstalledApplicationModel>?>() {
        override fun doInBackground(vararg p0: Void?): ArrayList<InstalledApplicationModel>? {
            return InstallAppProvider.get(updateService)
        }

        /**
         * Runs on the main thread after the scan; a null result leaves both the list and its
         * LiveData unchanged and skips the update check.
         */
        override fun onPostExecute(result: ArrayList<InstalledApplicationModel>?) {
            super.onPostExecute(result)
            if (result != null) {
                updateService.installedApplicationList.clear()
                updateService.installedApplicationList.addAll(result)
                updateService.installAppList.postValue(updateService.installedApplicationList)
                if (checkForUpdate) {
                    updateService.getUpdateApplicationList()
                }
            }

        }
    }

    /**
     * Returns the running service instance itself, giving bound clients direct access to its
     * public fields.
     */
    inner class LocalBinder : Binder() {
        fun getService(): UpdateService {
            return this@UpdateService
        }
    }
}
