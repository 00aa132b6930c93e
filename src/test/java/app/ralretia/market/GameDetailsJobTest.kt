/*
 * Drives the app from the home feed into an app's details screen and checks what that screen shows
 * against the server state held by Host.server. Each test starts MainActivity through fromHome or
 * a logged-in session. It then taps a name with open, which waits until the title matches and the
 * loading layout is gone before any view is read. Some tests first change the shared server state
 * or the shadow package manager; the tests that remove or insert entries hold the state's lock and
 * restore the entries in finally. The assertions read shown texts, button labels and the intents
 * the screen started.
 */
package app.ralretia.market

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ralretia.market.server.MarketState
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.activity.ScreenShotActivity
import app.ralretia.market.view.activity.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** An app's details from the home feed: header, button, media, comments, developer and related apps, menu. */
class GameDetailsJobTest : AppTest() {

    /**
     * Set by fromHome or Login.loggedIn; as a lateinit, any helper that runs before it is set
     * throws.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so each use reads Host.server.state again; the server itself starts lazily on
     * first use.
     */
    private val state get() = Host.server.state

    /**
     * The same id can exist in more than one inflated screen, so only a view that is shown
     * matches; null when none is.
     */
    private fun shown(id: Int): View? = Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    /**
     * Throws if no view with this id is shown.
     */
    private fun texts(id: Int): List<String> = Host.texts(shown(id)!!)

    /** Taps [name] where it shows (home feed or a details list) and waits for its details. */
    private fun open(name: String) {
        // The !! fails the test when the name is nowhere on screen.
        Host.tap(Host.viewWithText(main, name)!!)
        // Waits up to 8 s for the shown title to equal the name and the loading layout to be
        // hidden; the screen's texts are the failure message.
        assertTrue(Host.texts(main).toString(), Host.idleUntil(8000) {
            (shown(R.id.game_title) as TextView?)?.text == name && shown(R.id.loading_layout) == null
        })
    }

    private fun fromHome(name: String) {
        main = Host.startMain()
        // The result is not checked here; a name that never shows fails in open's tap.
        Host.idleUntil(8000) { Host.viewWithText(main, name) != null }
        open(name)
    }

    /**
     * Null when no view with this id is shown, which lets a test check that the bottom button is
     * absent.
     */
    private fun button(id: Int) = (shown(id) as TextView?)?.text?.toString()

    /**
     * Registers the package with the given version code so the details screen finds it installed.
     */
    private fun install(pkg: String, version: Long) = shadowOf(Host.app.packageManager).installPackage(
        PackageInfo().apply { packageName = pkg; longVersionCode = version; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    @Test
    fun homeFeedAppShowsItsDetailsMediaAndDeveloperApps() {
        val app = state.app("com.blueharbor.blockgarden")
        fromHome(app.name)
        val shown = Host.texts(main)
        // A weighted mean where rates[i] counts ratings of i+1 stars; rates [0,0,0,1,1] give
        // (4+5)/2 = 4.5, shown as "4.5".
        val avg = (1..5).sumOf { it * app.rates[it - 1] }.toFloat() / app.rates.sum()
        // Locale.ROOT keeps the decimal separator a dot under any default locale; 2048 bytes gives
        // "2.0 KB".
        listOf(app.name, state.developer(app.developer_id).name, String.format(java.util.Locale.ROOT, "%.1f KB", app.package_size / 1024f),
            String.format(java.util.Locale.ROOT, "%.1f", avg), "Robin", "Relaxing puzzles.", "Install")
            .forEach { assertTrue("$it in $shown", it in shown) }
        // the developer's other apps, and the related apps of the category
        assertEquals(listOf("Pipe Flow", "Harbor Chess", "Beat Maker"), texts(R.id.developer_apps_layout).filter { state.apps.any { a -> a.name == it } })
        // Keeping only names found in state.apps drops headings and other labels, leaving the
        // tiles in display order.
        assertEquals(listOf("Pipe Flow", "Harbor Chess"), texts(R.id.related_apps_layout).filter { state.apps.any { a -> a.name == it } })

        // the floating install button shows only while the header's button is scrolled away
        assertEquals(0f, main.findViewById<View>(R.id.install_button_bottom).alpha)
        // Scrolling far past the end pushes the header's button off screen; the idle lets the
        // alpha change land.
        main.findViewById<NestedScrollView>(R.id.main_layout).scrollTo(0, 100000); Host.idleUntil(300)
        assertEquals(1f, main.findViewById<View>(R.id.install_button_bottom).alpha)
        // Scrolls back so that later taps reach the header's views.
        main.findViewById<NestedScrollView>(R.id.main_layout).scrollTo(0, 0); Host.idleUntil(300)

        // screenshot, then the video
        val media = main.findViewById<RecyclerView>(R.id.about_recycler_view)
        Host.tap(media.getChildAt(0))
        val pager = (Host.follow(main) as ScreenShotActivity).findViewById<ViewPager2>(R.id.screen_shot_view_pager)
        // This app has one image, so the pager holds only it and not the video at position 1.
        assertEquals(0, pager.currentItem); assertEquals(1, pager.adapter!!.itemCount)
        Host.tap(media.getChildAt(1).findViewById(R.id.background_image))
        val player = Host.follow(main) as VideoPlayerActivity
        // single() fails unless exactly one VideoView is on the player screen.
        val video = Host.views(player.window.decorView).filterIsInstance<VideoView>().single()
        assertTrue(shadowOf(video).videoURIString, shadowOf(video).videoURIString.endsWith(app.screenshots[1].link))

        // more description
        Host.tap(main.findViewById(R.id.more_description))
        assertTrue(Host.idleUntil(5000) { Host.texts(main).any { "Slide blocks to grow flowers" in it } })
        // Back leaves the full description before the share icon is tapped.
        main.onBackPressed(); Host.idleUntil(1000)

        // share with the app's link
        Host.tap(main.findViewById(R.id.share_icon))
        // The latest popup is the share icon's menu; remove stays hidden because the app is not
        // installed.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertFalse(menu.findItem(R.id.remove_application).isVisible)
        menu.performIdentifierAction(R.id.share_application, 0); Host.idleUntil(300)
        // The chooser intent carries the share intent in EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("://app/" + app.package_name))

        // the developer's apps list holds only that developer's apps
        Host.tap(main.findViewById(R.id.developer_layout))
        val mine = state.apps.filter { it.developer_id == app.developer_id }.map { it.name }
        // Done once the details' developer list is gone and every one of the developer's names
        // shows.
        assertTrue(Host.idleUntil(8000) { shown(R.id.developer_apps_layout) == null && Host.texts(main).containsAll(mine) })
        // Comparing sets proves that no other catalogue app appears.
        assertEquals(mine.toSet(), Host.texts(main).filter { n -> state.apps.any { it.name == n } }.toSet())
    }

    @Test
    fun screenshotAfterAVideoOpensThatImage() {
        val app = state.app("com.maplegames.skyrunner")
        // Inserted at index 0, so the media list shows the video first and child 1 is the first
        // image.
        val video = MarketState.Screenshot().apply { link = "/storage/apps/4/trailer.mp4"; order = 0; type = "VIDEO" }
        synchronized(state) { app.screenshots.add(0, video) }
        try {
            fromHome(app.name)
            Host.tap(main.findViewById<RecyclerView>(R.id.about_recycler_view).getChildAt(1))
            val shots = Host.follow(main) as ScreenShotActivity
            val pager = shots.findViewById<ViewPager2>(R.id.screen_shot_view_pager)
            // The pager counts only the two images and opens at the tapped one, index 0 among
            // them.
            assertEquals(2, pager.adapter!!.itemCount)
            assertEquals(0, pager.currentItem)
        } finally {
            synchronized(state) { app.screenshots.remove(video) }
        }
    }

    @Test
    fun freeAndPaidAppsShowInstallOrBuy() {
        fromHome("Block Garden")
        assertEquals("Install", button(R.id.install_button))
        assertEquals("Install", button(R.id.install_button_bottom))
        // Reached through Block Garden's developer or related lists.
        open("Harbor Chess") // a paid app, not bought
        assertEquals("Buy", button(R.id.install_button))
        assertEquals("Buy", button(R.id.install_button_bottom))
    }

    @Test
    fun boughtAppShowsInstall() {
        // A phone number per test name keeps this user apart from other tests' users.
        val phone = Login.phoneFor("boughtAppShowsInstall")
        main = Login.loggedIn(phone)
        val user = state.users.first { it.mobile == phone }
        synchronized(state) { state.purchases.add(MarketState.Purchase().apply { user_id = user.id; app_id = state.app("com.blueharbor.chess").id; amount = "2.99" }) }
        Host.idleUntil(8000) { Host.viewWithText(main, "Block Garden") != null }
        open("Block Garden")
        open("Harbor Chess")
        assertEquals("Install", button(R.id.install_button))
    }

    @Test
    fun installedAppShowsOpenAndUninstallAnOutdatedOneUpdates() {
        val garden = state.app("com.blueharbor.blockgarden")
        val pipe = state.app("com.blueharbor.pipeflow")
        // The garden is at the server's version and shows Open; the pipe is one version lower and
        // shows Updates.
        install(garden.package_name, garden.version_code.toLong())
        install(pipe.package_name, pipe.version_code - 1L)
        fromHome(garden.name)
        assertEquals("Open", button(R.id.install_button))
        assertEquals(null, button(R.id.install_button_bottom))
        Host.tap(main.findViewById(R.id.share_icon))
        // Remove starts ACTION_DELETE with a package: URI for the installed app.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.remove_application, 0)
        val remove = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, remove.action)
        assertEquals("package:" + garden.package_name, remove.dataString)

        open(pipe.name)
        assertEquals("Updates", button(R.id.install_button))
        assertEquals("Updates", button(R.id.install_button_bottom))
    }

    @Test
    fun missingAppShowsTheServerError() {
        main = Host.startMain()
        Host.idleUntil(8000) { Host.viewWithText(main, "Block Garden") != null }
        val app = state.app("com.blueharbor.blockgarden")
        // The index is kept so the app goes back at the same position and later tests see the same
        // feed order.
        val at = state.apps.indexOf(app)
        synchronized(state) { state.apps.remove(app) }
        try {
            // The feed still lists the app from its earlier load, although the server no longer
            // has it.
            Host.tap(Host.viewWithText(main, "Block Garden")!!)
            assertTrue(Host.idleUntil(8000) { ShadowToast.getTextOfLatestToast() == "Application not found." })
            // After the error, neither the loading layout nor the network error view may be left
            // showing.
            assertEquals(null, shown(R.id.loading_layout))
            assertEquals(null, shown(R.id.network_error))
        } finally {
            synchronized(state) { state.apps.add(at, app) }
        }
    }
}
