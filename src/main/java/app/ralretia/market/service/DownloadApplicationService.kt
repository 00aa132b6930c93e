/*
 * Queues app downloads in a bound, foreground Android service, starts them one at a time with
 * PRDownloader, and installs each APK once its download completes. Callers use addToDownloadQueue;
 * it either opens the installed app, installs a file already on disk, parks a paid item in
 * waitingForPayQueue, or adds the item to downloadQueue. The head of downloadQueue is always the
 * item being fetched. Each finish, pause, cancel or error callback drops the head and calls
 * stopServiceOrContinue, which starts the next item or stops the service. Progress and state
 * changes reach observers through mutLiveData as DownloadResponseModel values keyed by gameId.
 */
package app.ralretia.market.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData

import app.ralretia.market.R
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.ApplicationHistoryType
import app.ralretia.market.data.model.AuthenticationRXModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.DownloadState
import app.ralretia.market.data.provider.ApiProvider
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.NotificationUtils
import app.ralretia.market.utils.getApplicationName
import app.ralretia.market.viewModel.ApplicationsHistoryViewModel

import com.downloader.Error
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader

import java.io.File
import java.util.Date

class DownloadApplicationService : Service() {

    /**
     * Handed to every binding client so that it can reach this instance through
     * LocalBinder.getService.
     */
    private val mBinder: IBinder =
            LocalBinder()
    /**
     * FIFO queue of accepted downloads, where index 0 is the active transfer and later entries
     * wait their turn.
     */
    private val downloadQueue: ArrayList<DownloadModel> = ArrayList()
    /**
     * Items that have a price and are not yet purchased, kept until addWaitingToDownloadQueue
     * releases them by package name.
     */
    private val waitingForPayQueue: ArrayList<DownloadModel> = ArrayList()
    /**
     * Written with postValue from downloader callbacks, so LiveData may merge rapid updates and
     * deliver only the latest one to main-thread observers.
     */
    val mutLiveData: MutableLiveData<DownloadResponseModel> = MutableLiveData()

    override fun onCreate() {
        super.onCreate()
        Log.d("DownloadService", "onCreate")
        // Sets the shared lateinit path that every download, existence check and install builds
        // on, so no queue method may run before onCreate.
        destinationFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start with nothing queued stops the service at once, while START_STICKY asks the
        // system to recreate it if it is killed while running.
        if (downloadQueue.size == 0) {
            stopSelf()
        }
        return START_STICKY
    }

    /**
     * Moves only the first waiting item with a matching package name back into the normal flow,
     * marked as purchased so that it passes the price check in addToDownloadQueue.
     */
    fun addWaitingToDownloadQueue(packageName: String) {
        val iterator = waitingForPayQueue.iterator()
        while (iterator.hasNext()) {
            val downloadModel = iterator.next()
            if (downloadModel.packageName == packageName) {
                iterator.remove()
                downloadModel.isPurchased = true
                addToDownloadQueue(downloadModel)
                break
            }
        }
    }

    fun addToDownloadQueue(downloadModel: DownloadModel) {
        // When getInstallAppVersion returns true for this package and version code, the launch
        // intent from InstallApplicationUtils is started and nothing is queued.
        if (InstallApplicationUtils().getInstallAppVersion(this, downloadModel.packageName,
                        downloadModel.versionCode.toLong())) {
            Log.d("DownloadService", "addToDownloadQueue1")
            startActivity(InstallApplicationUtils().getApplicationIntent(this, downloadModel.packageName))
        } else {
            Log.d("DownloadService", "addToDownloadQueue2")
            // An APK that already exists under the expected file name is installed directly and
            // reported as COMPLETED with progress 100, without a new download.
            if (File(destinationFilePath + getApplicationName(downloadModel.packageName,
                            downloadModel.versionCode)).exists()) {
                installApplication(downloadModel.packageName, downloadModel.versionCode)
                mutLiveData.postValue(DownloadResponseModel(DownloadState.COMPLETED, -1, completeProgress, downloadModel.gameId))
                if (downloadQueue.isEmpty()) {
                    stopSelf()
                }
                return
            }
            // Skips a gameId that is already queued, so calling this twice for the same app starts
            // only one transfer.
            for (model in downloadQueue) {
                if (model.gameId == downloadModel.gameId) {
                    return
                }
            }

            // A non-null price on an item that is not purchased sends it to openForPay instead of
            // downloading it.
            if (downloadModel.price != null && !downloadModel.isPurchased) {
                openForPay(downloadModel)
                return
            }
            addToDownloadList(downloadModel)
            // Reports the item as queued with progress 0 before any transfer starts.
            mutLiveData.postValue(DownloadResponseModel(DownloadState.PENDING, -1, inQueueProgress, downloadModel.gameId))
            // A size of 1 means this item is the new head and nothing else is running, so it
            // starts now. Otherwise stopServiceOrContinue starts it after the items ahead of it
            // finish.
            if (downloadQueue.size == 1) {
                downloadQueue.first().downloadId =
                        downloadOrResume(downloadQueue.first(),
                                createNotificationBuilder(downloadQueue.first().gameId.toInt(),
                                        downloadQueue.first().applicationName,
                                        downloadQueue.first().packageName, downloadQueue.first().applicationName))
                Log.d("DownloadService", "added to download queue")
            }
        }
    }

    fun getFirstItem(): DownloadModel? {
        if (downloadQueue.isEmpty()) {
            return null
        }
        return downloadQueue.first()
    }

    /**
     * Matches on gameId only, the same key that addToDownloadQueue uses to reject duplicates.
     */
    fun isQueueContain(gameId: String): Boolean {
        for (model in downloadQueue) {
            if (model.gameId == gameId) {
                return true
            }
        }
        return false
    }

    fun pauseDownload(responseId: Int) {
        PRDownloader.pause(responseId)
    }

    /**
     * The active head is not removed here. It is only paused, and its pause listener then posts
     * PAUSED, drops it and starts the next item. A waiting item is removed at once and reported as
     * PAUSED with progress -1.
     */
    fun removeFromDownloadQueue(gameId: String) {
        if (downloadQueue.isEmpty()) { return }
        if (downloadQueue.first().gameId == gameId) {
            PRDownloader.pause(downloadQueue.first().downloadId)
            Log.d("DownloadServicePause", "pause call for $gameId , ${downloadQueue.first().downloadId}")
        } else {
            val iterator = downloadQueue.iterator()
            while (iterator.hasNext()) {
                val downloadModel = iterator.next()
                if (downloadModel.gameId == gameId) {
                    iterator.remove()
                    mutLiveData.postValue(DownloadResponseModel(DownloadState.PAUSED, -1, stopProgress, gameId))
                }
            }
        }
    }

    fun removeAll() {
        // Clears the queue after cancelling every transfer, so any cancel callback that runs later
        // finds an empty queue, which removeFromDownloadList tolerates, and then stops the
        // service.
        PRDownloader.cancelAll()
        downloadQueue.clear()
    }

    fun addListToDownloadQueue(arrayList: ArrayList<DownloadModel>) {
        arrayList.forEach {
            addToDownloadQueue(it)
        }
    }

    private fun downloadOrResume(
            downloadModel: DownloadModel,
            notificationCompatBuilder: NotificationCompat.Builder
    ): Int {
        // Builds the URL from the stored access token and gameId, and logs only the part before
        // the token query parameter.
        val accessToken = SharedPrefProvider.getAccessToken(this, "")
        val url: String =
            ApiProvider.apiUrl + "apps/" + downloadModel.gameId + "/download?api_token=" + accessToken
        Log.d("DownloadService", url.substringBefore("?api_token="))
        return download(downloadModel, notificationCompatBuilder, url)
    }

    private fun resumeDownload(downloadId: Int) {
        PRDownloader.resume(downloadId)
    }

    private fun download(
            downloadModel: DownloadModel,
            notificationCompatBuilder: NotificationCompat.Builder,
            url: String
    ): Int {
        // Throttles progress reports to about one every 500 ms. startTime begins at 0, so the
        // first callback only sets elapsedTime to the whole epoch time and the second one posts.
        // After each post, the timer restarts from that moment.
        var startTime = 0L
        var elapsedTime = 0L
        return PRDownloader.download(url, destinationFilePath,
                getApplicationName(downloadModel.packageName, downloadModel.versionCode))
                .build()
                .setOnStartOrResumeListener(OnStartOrResumeListener {
                    try {
                        mutLiveData
                                .postValue(DownloadResponseModel(DownloadState.PENDING,
                                        downloadModel.downloadId, startProgress, downloadModel.gameId))
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                })
                .setOnPauseListener(OnPauseListener {
                    try {
                        mutLiveData.postValue(DownloadResponseModel(DownloadState.PAUSED,
                                downloadModel.downloadId, stopProgress, downloadModel.gameId))
                        // Pause is treated like a finished item: the head is dropped and the next
                        // queued item starts. Resuming therefore means queueing the item again.
                        cancelNotification(downloadModel.gameId.toInt())
                        removeFromDownloadList()
                        stopServiceOrContinue()
                        Log.d("DownloadServicePause", "setOnPauseListener ${downloadModel.gameId}")
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                })
                .setOnCancelListener(OnCancelListener {
                    Log.d("DownloadService", "setOnCancelListener")
                    try {
                        mutLiveData.postValue(DownloadResponseModel(DownloadState.PAUSED,
                                downloadModel.downloadId, stopProgress, downloadModel.gameId))
                        cancelNotification(downloadModel.gameId.toInt())
                        removeFromDownloadList()
                        stopServiceOrContinue()
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                })
                .setOnProgressListener(OnProgressListener { progress ->
                    try {
                        if (elapsedTime > 500) {
                            mutLiveData.postValue(DownloadResponseModel(DownloadState.PROGRESS,
                                    downloadModel.downloadId,
                                    (((progress.currentBytes.toFloat() / downloadModel.applicationSize.toInt()) * 100)).toInt(), downloadModel.gameId))
                            showProgressNotification(
                                    ((progress.currentBytes.toFloat() / downloadModel.applicationSize.toInt()) * 100).toInt(),
                                    downloadModel.gameId.toInt(), notificationCompatBuilder)
                            startTime = System.currentTimeMillis()
                            elapsedTime = 0
                        } else {
                            elapsedTime = Date().time - startTime
                        }
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                })
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        try {
                            mutLiveData.postValue(DownloadResponseModel(DownloadState.COMPLETED, downloadModel.downloadId,
                                    completeProgress, downloadModel.gameId))
                            // Replaces the progress notification with a plain completion notice
                            // using the same gameId-based id, then starts installing before the
                            // next download begins.
                            cancelNotification(downloadModel.gameId.toInt())
                            showNormalNotification(downloadModel.gameId.toInt(), downloadModel.applicationName,
                                    String.format(getString(R.string.application_downloaded),
                                            downloadModel.applicationName),
                                    downloadModel.packageName)
                            installApplication(downloadModel.packageName, downloadModel.versionCode)
                            removeFromDownloadList()
                            stopServiceOrContinue()
                            Log.d("DownloadService", "onDownloadComplete download queue Size = " + downloadQueue.size)
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(error: Error?) {
                        try {
                            Log.d("DownloadService", "on error " + error?.serverErrorMessage)
                            mutLiveData.postValue(DownloadResponseModel(DownloadState.ERROR,
                                    downloadModel.downloadId, stopProgress, downloadQueue.first().gameId))
                            cancelNotification(downloadModel.gameId.toInt())
                            showNormalNotification(downloadModel.gameId.toInt(), downloadModel.applicationName,
                                    String.format(getString(R.string.error_in_download),
                                            downloadModel.applicationName),
                                    downloadModel.packageName)
                            removeFromDownloadList()
                            stopServiceOrContinue()
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()
                        }
                    }

                })
    }

    /**
     * Continues the queue chain. It starts the new head, shows a foreground notification for it
     * and stores the returned id so that pause and removal can target it. On an empty queue, it
     * stops the service.
     */
    private fun stopServiceOrContinue() {
        if (downloadQueue.isNotEmpty()) {
            downloadQueue.first().downloadId =
                    downloadOrResume(downloadQueue.first(),
                            createNotificationBuilder(downloadQueue.first().gameId.toInt(),
                                    body = downloadQueue.first().applicationName,
                                    packageName = downloadQueue.first().packageName,
                                    title = downloadQueue.first().applicationName))
        } else {
            stopSelf()
        }
    }

    private fun showNormalNotification(notificationId: Int, title: String, body: String, packageName: String) {
        val notificationUtils = NotificationUtils(this)
        notificationUtils.buildNormalNotification(title, body, packageName, notificationId)
    }

    private fun showProgressNotification(progress: Int, notificationId: Int, notificationBuilder: NotificationCompat.Builder) {
        // Above API 22, the progress notification is reposted right away. On older versions, only
        // the builder changes, so the change appears whenever the notification is next posted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A progress of 0 shows an indeterminate bar instead of an empty one.
            notificationBuilder.setProgress(100, progress, progress == 0)
            val notificationUtils = NotificationUtils(this)
            notificationUtils.getNotificationManager().notify(notificationId, notificationBuilder.build())
        } else {
            notificationBuilder.setProgress(100, progress, progress == 0)
        }
        // The text is set after notify, so each posted notification shows the percentage from the
        // previous update.
        notificationBuilder.setContentText(getString(R.string.downloading) + " %" + progress)
    }

    private fun cancelNotification(notificationId: Int) {
        val notificationUtils = NotificationUtils(this)
        notificationUtils.cancelNotification(notificationId)
        // Also removes the service from the foreground state that createNotificationBuilder set
        // up.
        stopForeground(true)
    }

    private fun createNotificationBuilder(notificationId: Int, body: String, packageName: String,
                                          title: String): NotificationCompat.Builder {
        val notificationUtils = NotificationUtils(this)
        val builder = notificationUtils.buildProgressNotification(title, packageName, body, notificationId)
        // Makes the service foreground, with the progress notification keyed by gameId, for as
        // long as that download runs.
        startForeground(notificationId, builder.build())
        return builder
    }


    private fun addToDownloadList(downloadModel: DownloadModel) {
        downloadQueue.add(downloadModel)
        val viewModel = ApplicationsHistoryViewModel(this)
        // Records the app in the history store as Downloaded as soon as it is queued, before any
        // bytes arrive.
        viewModel.insertOrUpdateApplication(ApplicationHistory(downloadModel.gameId,
                downloadModel.applicationName,
                downloadModel.packageName, downloadModel.versionCode.toLong(), downloadModel.applicationIcon,
                downloadModel.applicationSize.toInt(), ApplicationHistoryType.Downloaded.toString()))
    }

    private fun removeFromDownloadList() {
        // The check makes this a no-op when removeAll has already cleared the queue.
        if (downloadQueue.isNotEmpty()) {
            downloadQueue.removeAt(0)
        }
    }

    private fun installApplication(packageName: String, versionCode: String) {
        Log.d("installApplication", destinationFilePath + packageName + ".apk")
        // Installs from the same path that download wrote to: destinationFilePath followed by
        // getApplicationName for this package and version.
        InstallApplicationUtils().installApplication(this,
                destinationFilePath + getApplicationName(packageName, versionCode))
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with LocaleHelper so that getString in the notifications uses its
        // locale.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    private fun openForPay(downloadModel: DownloadModel) {
        // An empty stored token means there is no login, so a login request for the package is
        // published and the item is not kept in any queue.
        if (SharedPrefProvider.getAccessToken(this, "") == "") {
            ApplicationEventBus.publish("app.ralretia.market.authenticate.loginRequest",
                    AuthenticationRXModel(true, downloadModel.packageName))
            return
        }
        // Equality here is data-class equality across all fields, so an identical earlier entry is
        // replaced rather than duplicated.
        if (waitingForPayQueue.contains(downloadModel)) {
            waitingForPayQueue.remove(downloadModel)
        }
        waitingForPayQueue.add(downloadModel)
        ApplicationEventBus.publish("app.ralretia.market.purchase", downloadModel.packageName)
    }

    inner class LocalBinder : Binder() {
        /**
         * Gives in-process clients the live service instance, so they call the queue methods
         * directly rather than through intents.
         */
        fun getService(): DownloadApplicationService {
            return this@DownloadApplicationService
        }
    }

    /**
     * Its mutable fields change while it is queued (downloadId when it starts, isPurchased when it
     * is released), and those changes also change its data-class equality.
     */
    data class DownloadModel(
        val packageName: String,
        val gameId: String,
        var downloadState: DownloadState? = DownloadState.PENDING,
        var downloadId: Int = -1,
        var applicationName: String,
        var versionCode: String,
        var applicationSize: String,
        var applicationIcon: String,
        var isPurchased: Boolean,
        var price: String? = null
    )

    override fun onDestroy() {
        Log.d("DownloadService", "service stop")
        super.onDestroy()
    }

    companion object {
        /**
         * Sentinel progress values sent with each DownloadResponseModel: -1 for stopped or failed,
         * 0 for queued, 1 for started, 100 for complete.
         */
        const val stopProgress: Int = -1
        const val inQueueProgress: Int = 0
        const val startProgress: Int = 1
        const val installedProgress = -2
        const val updateProgress = -3
        const val completeProgress = 100
        /**
         * Ends with a slash, so file names can be appended directly. It is assigned in onCreate,
         * and reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var destinationFilePath: String
    }
}
