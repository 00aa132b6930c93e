/*
 * Downloads an app's APK through the system DownloadManager and then opens the package installer.
 * doInBackground runs enqueueDownload on the AsyncTask worker thread. That call deletes any old
 * file at the destination and registers a completion receiver before enqueuing. It then stores the
 * download id and polls the byte counts until the percentage reaches 100. The receiver matches the
 * broadcast's id against downloadId, which both threads share. It then starts the installer with a
 * FileProvider URI on Android N and later, or a file URI before that, and unregisters itself.
 */
package app.ralretia.market.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import app.ralretia.market.R
import app.ralretia.market.data.model.GameDetailsModel
import java.io.File

class DownloadController constructor(private val context: Context, gameDetailsModel: GameDetailsModel) : AsyncTask<Void, Int, String>() {

    /**
     * E.g. package name "com.x.game" gives "com.x.game.apk".
     */
    private val FILE_NAME: String = gameDetailsModel.package_name + ".apk"
    private val FILE_BASE_PATH: String = "file://"
    private val MIME_TYPE: String = "application/vnd.android.package-archive"
    private val PROVIDER_PATH: String = ".provider"
    private val APP_INSTALL_PATH: String = "application/vnd.android.package-archive"
    private val url: String = "https://market-host.example/api/v1/apps/${gameDetailsModel.id}/download"

    /**
     * Written on the worker thread and read in onReceive on the main thread, hence volatile; -1
     * means nothing enqueued yet.
     */
    @Volatile
    private var downloadId: Long = -1L

    fun enqueueDownload() {
        // Target is this app's external files directory, under Downloads and then a further
        // Download folder.
        var destination: String = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "Download" + File.separator
        destination += FILE_NAME

        val uri = Uri.parse("$FILE_BASE_PATH$destination")

        val file = File(destination)
        // Removes a copy left by an earlier download at the same path before the new request is
        // made.
        if (file.exists())
            file.delete()

        //Create Download Request
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setMimeType(MIME_TYPE)
        request.setTitle(context.getString(R.string.title_file_download))
        request.setDescription(context.getString(R.string.downloading))
        request.setDestinationUri(uri)

        // Registering before enqueue puts the receiver in place before the download can possibly
        // complete.
        showInstallOption(destination, uri)

        // Enqueue a new download and save the referenceId
        downloadId = manager.enqueue(request)

        val query = DownloadManager.Query().setFilterById(downloadId)

            Log.d("DownloadController1", downloadId.toString())
            var dl_progress = 0
            var percent = 0.0
            // Blocks the worker until bytes so far reach the total; e.g. 1024000 of 2048000 gives
            // 50.0. While the total is -1, percent stays 0.0 and polling continues.
            while (percent < 100) {
                val cursor = manager.query(query)
                if(cursor.moveToFirst()){
                    // Paces the polling at roughly 300 ms per read while the download row exists.
                    Thread.sleep(300)
                    val imageLoc: Int = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    Log.d("DownloadController2", imageLoc.toString())
                    val bytes_downloaded = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

                    val total = cursor.getInt(imageLoc)
                    Log.d("DownloadController2", total.toString())
                    dl_progress = cursor.getInt(bytes_downloaded)
                    percent = if(total!=-1) dl_progress * 100.0 / total else 0.0
                    Log.d("download_percentage", "$percent $downloadId $total")
                }
                // A fresh cursor is queried on each pass, so each one is closed before the next.
                cursor.close()

            }


    }

    private fun showInstallOption(destination: String, uri: Uri) {

        //Set BroadcastReceiver to install app when file is downloaded
        val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Broadcasts without an id, or for other downloads, are ignored, and the receiver
                // stays registered for its own.
                if (completedId == -1L || completedId != downloadId) {
                    return
                }
                //Fire install intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".provider", so getUriForFile needs a
                    // FileProvider declared with that authority.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "app.ralretia.market" + PROVIDER_PATH,
                        File(destination)
                    )

                    val promptInstall = Intent(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        .setData(uri)
                    context.startActivity(promptInstall)

                    // Unregistering here means the install prompt fires once for this download.
                    context.unregisterReceiver(this)
                } else {
                    val intentInstall = Intent(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setDataAndType(
                            uri,
                            APP_INSTALL_PATH
                        )

                    context.startActivity(intentInstall)

                    context.unregisterReceiver(this)
                }
            }
        }
        //register receiver for when .apk download is compete
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun doInBackground(vararg params: Void?): String {
        // The whole download, polling included, runs synchronously here; the String result is
        // always empty.
        enqueueDownload()
        return ""
    }

}
