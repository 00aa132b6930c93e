/*
 * Robolectric tests of the updates flow, driven through the main activity: each test installs apps
 * at given version codes, starts the activity and reads the outcome from the visible views, the
 * downloaded files and the posted notifications. shown and apk are the probes the checks use, and
 * openUpdates is the shared path from the profile to the loaded list. Waits go through
 * Host.idleUntil, whose boolean result is asserted where a timeout must fail the test.
 */
package app.ralretia.market

import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The installed apps the market has newer versions of, listed and updated from the profile. */
class UpdatesJobTest : AppTest() {

    /**
     * Takes the first view with this id that isShown reports visible, so a copy of the id in a
     * hidden screen is passed over. It gives null while none is visible, and the waits below rely
     * on that.
     */
    private fun shown(main: MainActivity, id: Int): View? =
        Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    private fun apk(name: String) = File(Host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)

    /** Profile tab → updates; the updates list once the service's answer is shown. */
    private fun openUpdates(main: MainActivity): RecyclerView {
        Login.openProfile(main)
        Host.tap(shown(main, R.id.updates_layout_item)!!)
        // The wait ends on either form of the answer: the page indicator gone and the all-updated
        // view shown, or the list holding at least one row. Elvis binds tighter than >, so a list
        // not yet shown counts as 0 rows.
        Host.idleUntil(8000) { shown(main, R.id.pageIndicator) == null && shown(main, R.id.all_updated) != null ||
            (shown(main, R.id.recyclerView) as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        return shown(main, R.id.recyclerView) as RecyclerView
    }

    @Test
    fun listsTheAppsWithNewerVersionsAndUpdatesAll() {
        Host.installApp("com.blueharbor.blockgarden", 10, "Block Garden")
        Host.installApp("com.blueharbor.pipeflow", 5, "Pipe Flow")
        Host.installApp("com.quiettools.notes", 4, "Quiet Notes")
        val main = Host.startMain()
        Login.openProfile(main)
        // Only Block Garden and Pipe Flow are expected to have newer versions (12 over 10 and 7
        // over 5, going by the file names below), so the item should come to show 2.
        Host.idleUntil(5000) { "2" in Host.texts(shown(main, R.id.updates_layout_item)!!) }
        assertTrue(Host.texts(shown(main, R.id.updates_layout_item)!!).toString(), "2" in Host.texts(shown(main, R.id.updates_layout_item)!!))

        val list = openUpdates(main)
        // openUpdates returns once any row exists, so this waits for Pipe Flow's row before the
        // names are read.
        Host.idleUntil(3000) { Host.texts(list).contains("Pipe Flow") }
        val shownNames = Host.texts(list)
        assertTrue(shownNames.toString(), shownNames.containsAll(listOf("Block Garden", "Pipe Flow")))
        assertFalse(shownNames.toString(), "Quiet Notes" in shownNames)

        Host.tap(Host.views(list.getChildAt(0)).first { it is android.widget.Button }) // the "update all" header
        // Exact lengths are awaited rather than existence, so this passes only once both whole
        // files are in place.
        assertTrue(Host.idleUntil(10000) { apk("com.blueharbor.blockgarden-12.apk").length() == 48000L && apk("com.blueharbor.pipeflow-7.apk").length() == 36000L })
    }

    /** The settings' automatic updates and update notifications act on the start's update check. */
    @Test
    fun updateSettingsDownloadAndNotifyWhatTheCheckFinds() {
        Host.installApp("com.blueharbor.pipeflow", 5, "Pipe Flow")
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java))
        // The notification posted under the id equal to this string resource's id, or null when
        // there is none.
        fun posted() = notifications.getNotification(R.string.updates_available_notification)

        // both off, as a new user has them: the start neither downloads nor posts
        Host.startMain()
        // With no condition, this only gives the start's check up to 3 seconds to act, so the
        // absence checks after it rest on that bounded wait.
        Host.idleUntil(3000)
        assertFalse(apk("com.blueharbor.pipeflow-7.apk").exists())
        assertNull(posted())

        SharedPrefProvider.setHasAutomaticUpdate(Host.app, true)
        SharedPrefProvider.setHasNotifyForUpdate(Host.app, true)
        Host.startMain()
        assertTrue(Host.idleUntil(10000) { apk("com.blueharbor.pipeflow-7.apk").length() == 36000L })
        assertEquals(Host.app.getString(R.string.updates_available_notification, 1),
            posted()!!.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun withEveryAppUpToDateSaysSo() {
        Host.installApp("com.quiettools.notes", 4, "Quiet Notes")
        val main = Host.startMain()
        val list = openUpdates(main)
        // Quiet Notes has no newer version, so openUpdates ended on the all-updated branch.
        assertTrue(shown(main, R.id.all_updated) != null)
        assertEquals(0, list.adapter!!.itemCount)
    }
}
