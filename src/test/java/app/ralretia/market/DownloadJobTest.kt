/*
 * Exercises the install path from a details screen or a home feed row. The download's progress is
 * read from ApplicationClass.mService's live data, and the APK is written to the downloads folder.
 * After that a notification is posted, a VIEW intent hands the file to the installer, and the
 * download history records it. Other tests cover taking a queued download off the queue, a failure
 * caused by the server lacking the app, and a paid app that first needs login and then opens
 * payment.
 */
package app.ralretia.market

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.model.DownloadState
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.ChoosePaymentMethodFragment
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.viewModel.ApplicationsHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/** An app's install button downloads the APK from the market and hands it to the installer. */
class DownloadJobTest : AppTest() {

    /**
     * The downloads file each APK is expected under, named package-version.apk.
     */
    private fun apk(pkg: String, version: Int) =
        File(Host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$pkg-$version.apk")

    /**
     * Null until the service exists; otherwise the last value it posted.
     */
    private fun last() = ApplicationClass.mService?.mutLiveData?.value

    /**
     * Collects the "android.text" extra of every posted notification, the body line the assertions
     * match.
     */
    private fun notifications(): List<String> =
        shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { it.extras.getCharSequence("android.text").toString() }

    private fun shownById(main: MainActivity, id: Int): View? =
        Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    /** Taps [name] in the home feed and waits for its details' install button. */
    private fun openDetails(main: MainActivity, name: String): View {
        Host.idleUntil(8000) { Host.viewWithText(main, name) != null }
        Host.tap(Host.viewWithText(main, name)!!)
        Host.idleUntil(8000) { shownById(main, R.id.install_button) != null }
        return shownById(main, R.id.install_button)!!
    }

    /** The view [id] in the home feed row that shows [name]. */
    private fun inRow(main: MainActivity, name: String, id: Int): View {
        var v = Host.viewWithText(main, name)!!
        // Climbs parents until an ancestor holds the view, which is the feed row for that name.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /**
     * Runs the view model's history query on a worker thread and blocks for the result, keeping
     * the read off the main thread.
     */
    private fun history(): List<ApplicationHistory> = Executors.newSingleThreadExecutor()
        .submit<List<ApplicationHistory>> { ApplicationsHistoryViewModel(Host.app).getApplicationHistoryList() }.get()

    @Test
    fun installsAFreeAppFromItsDetails() {
        val main = Host.startMain()
        Host.tap(openDetails(main, "Math Trail"))
        // A completed download reports progress 100 and game id "9" for Math Trail.
        assertTrue(Host.idleUntil(10000) { last()?.downloadState == DownloadState.COMPLETED })
        assertEquals(100, last()!!.progress)
        assertEquals("9", last()!!.gameId)
        val file = apk("com.northwind.mathtrail", 3)
        // The stored file must be exactly the 16000 bytes the server sends.
        assertEquals(16000L, file.length())
        assertTrue(notifications().toString(), "Math Trail downloaded" in notifications())
        // Pulls started activities one by one until the first VIEW intent.
        val install = generateSequence { shadowOf(Host.app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets a content URI through the app's provider, not a file path.
        assertEquals("content://app.ralretia.market.provider/downloads/${file.name}", install.data.toString())
        Host.idleUntil(3000) { history().isNotEmpty() }
        // One history entry, read as package name plus type.
        assertEquals(listOf("com.northwind.mathtrail Downloaded"), history().map { it.packageName + " " + it.type })
    }

    @Test
    fun cancellingAQueuedDownloadStopsIt() {
        val main = Host.startMain()
        Host.idleUntil(8000) { Host.viewWithText(main, "Beat Maker") != null }
        // The server's download count for app "13", the Beat Maker entry the queue checks use, is
        // noted so it can be compared afterwards.
        val downloads = Host.server.state.app("13").download_count
        // three taps in a row: the first starts, the second queues, the third takes it off the queue
        inRow(main, "Math Trail", R.id.install_layout).performClick()
        inRow(main, "Beat Maker", R.id.install_layout).performClick()
        assertEquals(true, ApplicationClass.isGameInDownloadQueue("13"))
        inRow(main, "Beat Maker", R.id.install_layout).performClick()
        assertEquals(false, ApplicationClass.isGameInDownloadQueue("13"))
        // Math Trail still finishes, while the Beat Maker file must not show up within 1.5 s.
        assertTrue(Host.idleUntil(10000) { apk("com.northwind.mathtrail", 3).exists() })
        assertFalse(Host.idleUntil(1500) { apk("com.blueharbor.beatmaker", 11).exists() })
        // Cancelled while queued, the app's server download count stays unchanged.
        assertEquals(downloads, Host.server.state.app("13").download_count)
        // No row may still show the queued or stop state.
        assertFalse(Host.texts(main).toString(), Host.texts(main).any { it == "Queued" || it == "Stop" })
    }

    @Test
    fun aFailedDownloadPostsMinusOneAndShowsItsError() {
        val main = Host.startMain()
        val install = openDetails(main, "Beat Maker")
        val app = Host.server.state.app("13")
        // Removing the app under the state lock makes the download request fail.
        synchronized(Host.server.state) { Host.server.state.apps.remove(app) }
        try {
            Host.tap(install)
            assertTrue(Host.idleUntil(10000) { last()?.downloadState == DownloadState.ERROR })
        } finally {
            // Restored in finally so later tests find the app even if the wait above fails.
            synchronized(Host.server.state) { Host.server.state.apps.add(app) }
        }
        // A failed download posts progress -1.
        assertEquals(-1, last()!!.progress)
        assertTrue(notifications().toString(), "Could not download Beat Maker" in notifications())
        assertFalse(apk("com.blueharbor.beatmaker", 11).exists())
    }

    @Test
    fun aPaidAppNotBoughtAsksForLoginThenOpensPayment() {
        // var, because the activity is replaced after logging in.
        var main = Host.startMain()
        Host.tap(openDetails(main, "Star Atlas"))
        // Logged out, a paid app's install button opens the login dialog.
        assertTrue(Host.idleUntil(3000) { Host.dialogs(main).any { it is LoginDialogFragment } })

        main = Login.loggedIn(Login.phoneFor("DownloadJobTest.paid"))
        Host.tap(openDetails(main, "Star Atlas"))
        assertTrue(Host.idleUntil(3000) { Host.dialogs(main).any { it is ChoosePaymentMethodFragment } })
        assertFalse(Host.idleUntil(1000) { apk("com.northwind.staratlas", 22).exists() })
    }
}
