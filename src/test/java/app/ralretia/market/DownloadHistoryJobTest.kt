/*
 * Checks the two lists reached from the profile screen: the download history, filled by tapping
 * install buttons in the home feed, and "my games", filled from apps put on the device with
 * Host.installApp. Rows are read as the shown recycler's texts filtered to app names the test
 * server knows, so other labels in a row are ignored. download waits for the APK file to appear in
 * the app's downloads folder before the test moves on, so the history has something to list.
 */
package app.ralretia.market

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The download history and "my games", both reached from the profile. */
class DownloadHistoryJobTest : AppTest() {

    /**
     * Recomputed on every read from the server's apps, as a set for membership checks.
     */
    private val names get() = Host.server.state.apps.map { it.name }.toSet()

    private fun shown(main: MainActivity, id: Int): View? =
        Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    /**
     * The cast throws if no recyclerView is shown.
     */
    private fun list(main: MainActivity) = shown(main, R.id.recyclerView) as RecyclerView

    /** The app names the list shows, top to bottom. */
    private fun rows(main: MainActivity) = Host.texts(list(main)).filter { it in names }

    /** Profile tab → the item [id]. */
    private fun openFromProfile(main: MainActivity, id: Int) {
        Login.openProfile(main)
        // The !! fails if the profile does not show the item.
        Host.tap(shown(main, id)!!)
        Host.idleUntil(3000)
    }

    private fun download(main: MainActivity, name: String, apk: String) {
        var v = Host.viewWithText(main, name)!!
        // Climbs from the name's text view until an ancestor holds install_layout, which is the
        // feed row; if no ancestor does, the cast throws once the root is passed.
        while (v.findViewById<View>(R.id.install_layout) == null) v = v.parent as View
        Host.tap(v.findViewById(R.id.install_layout))
        // The file is named package-version.apk, so its presence marks that download as done.
        Host.idleUntil(10000) { File(Host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk).exists() }
    }


    @Test
    fun historyListsDownloadsNewestFirstAndDeletesWithUndo() {
        val main = Host.startMain()
        Host.idleUntil(8000) { Host.viewWithText(main, "Beat Maker") != null }
        download(main, "Math Trail", "com.northwind.mathtrail-3.apk")
        download(main, "Beat Maker", "com.blueharbor.beatmaker-11.apk")
        openFromProfile(main, R.id.last_downloaded_application_item)
        Host.idleUntil(3000) { rows(main).size == 2 }
        // Newest first: Beat Maker, downloaded second, heads the list.
        assertEquals(listOf("Beat Maker", "Math Trail"), rows(main))

        // Swiping the top row away deletes Beat Maker from the history.
        Host.swipeToEnd(list(main), list(main).getChildAt(0))
        Host.idleUntil(3000) { rows(main) == listOf("Math Trail") }
        assertEquals(listOf("Math Trail"), rows(main))
        // The undo action is found by its label anywhere in the window.
        val undo = Host.views(main.window.decorView).first { it is TextView && it.text.toString() == "Undo" }
        undo.performClick()
        Host.idleUntil(3000) { rows(main).size == 2 }
        assertEquals(listOf("Beat Maker", "Math Trail"), rows(main))
    }

    @Test
    fun historyWithNoDownloadsSaysSo() {
        val main = Host.startMain()
        openFromProfile(main, R.id.last_downloaded_application_item)
        // An empty history shows the status view and an adapter with zero items.
        assertTrue(shown(main, R.id.tvStatus) != null)
        assertEquals(0, list(main).adapter!!.itemCount)
    }

    @Test
    fun myGamesListsTheInstalledAppsTheMarketKnows() {
        Host.installApp("com.blueharbor.blockgarden", 12, "Block Garden")
        Host.installApp("com.quiettools.tidyfiles", 27, "Tidy Files")
        Host.installApp("com.northwind.wordsprout", 5, "Word Sprout")
        // Four apps are installed but only three names are expected, so this one must not become a
        // row.
        Host.installApp("org.example.notinmarket", 1, "Elsewhere")
        val main = Host.startMain()
        openFromProfile(main, R.id.my_games_item)
        Host.idleUntil(5000) { rows(main).size >= 3 }
        // Sorted, since the order of "my games" is not checked.
        assertEquals(listOf("Block Garden", "Tidy Files", "Word Sprout"), rows(main).sorted())
    }

    @Test
    fun myGamesLoadsTheNextPageAtTheEnd() {
        val apps = Host.server.state.apps.take(12)
        apps.forEach { Host.installApp(it.package_name, it.version_code, it.name) }
        val main = Host.startMain()
        openFromProfile(main, R.id.my_games_item)
        Host.idleUntil(5000) { (list(main).adapter?.itemCount ?: 0) >= 10 }
        // Twelve installed apps must give a first page of exactly 10 rows.
        assertEquals(10, list(main).adapter!!.itemCount)
        list(main).scrollToPosition(9)
        // Scrolling to the last loaded row must bring in the remaining 2.
        Host.idleUntil(5000) { list(main).adapter!!.itemCount >= 12 }
        Host.idleUntil(1000)
        // Scrolls to each position before reading it, since a row that is off screen has no view
        // holder and yields null.
        val shown = (0 until list(main).adapter!!.itemCount).map { i -> list(main).also { it.scrollToPosition(i); Host.idleUntil(50) }
            .findViewHolderForAdapterPosition(i)?.itemView?.let { v -> Host.texts(v).firstOrNull { it in names } } }
        assertEquals(apps.map { it.name }.sorted(), shown.filterNotNull().sorted())
    }
}
