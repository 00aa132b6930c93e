package app.ralretia.market

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.activity.FirstShowActivity
import app.ralretia.market.view.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The launch and the splash's update check against the server's selfUpdate data. */
class LaunchJobTest : AppTest() {
    private val state get() = Host.server.state

    @After
    fun online() { Network.online = true }

    /** Runs [block] with the server's market version (also its catalogue entry's) and minimum version set, then puts them back. */
    private fun <T> serverVersion(version: Int, min: Int, block: () -> T): T {
        val market = state.app("app.ralretia.market")
        val was = synchronized(state) { state.selfUpdate.version_code to state.selfUpdate.min_version_code }
        synchronized(state) { state.selfUpdate.version_code = version; market.version_code = version; state.selfUpdate.min_version_code = min }
        try { return block() } finally { synchronized(state) { state.selfUpdate.version_code = was.first; market.version_code = was.first; state.selfUpdate.min_version_code = was.second } }
    }

    @Test
    fun updateCheckLeadsOnAsTheServersVersionSays() {
        val askUpdate = Host.app.getString(R.string.ralretia_new_version)
        val changelog = synchronized(state) { state.selfUpdate.changelog }

        // the server's version (26) is not newer: the main screen with the changelog
        val current = Host.follow(Host.launchApp()) as MainActivity
        assertTrue(Host.texts(current).toString(), Host.idleUntil { changelog in Host.texts(current) })
        assertFalse(askUpdate in Host.texts(current))

        // newer and optional (this build 26 is above the minimum): the main screen asks to update
        serverVersion(27, 20) {
            val main = Host.follow(Host.launchApp()) as MainActivity
            assertTrue(Host.texts(main).toString(), Host.idleUntil { askUpdate in Host.texts(main) })
            // its Yes opens the market app's details, with the update button
            Host.tap(Host.dialogs(main).single().dialog!!.findViewById(R.id.done_button))
            val update = main.getString(R.string.updates)
            assertTrue(Host.texts(main).toString(), Host.idleUntil(5000) {
                (Host.views(main.window.decorView).firstOrNull { it.id == R.id.install_button && it.isShown } as? TextView)?.text == update })
        }

        // newer and forced (this build is below the minimum): the splash stays under the update sheet
        serverVersion(28, 27) {
            val splash = Host.launchApp()
            assertTrue(Host.texts(splash).toString(), Host.idleUntil { askUpdate in Host.texts(splash) })
            assertFalse(Host.dialogs(splash).single().isCancelable)
            assertNull(shadowOf(splash).nextStartedActivity)
        }
    }

    /** A forced update whose download fails offers the reload icon, which downloads the update again. */
    @Test
    fun failedUpdateDownloadReloadsIt() = serverVersion(28, 27) {
        val splash = Host.launchApp()
        assertTrue(Host.idleUntil { Host.dialogs(splash).isNotEmpty() })
        val market = state.app("app.ralretia.market")
        val reload = splash.findViewById<View>(R.id.reload_download_button)
        synchronized(state) { state.apps.remove(market) }
        try {
            Host.tap(Host.dialogs(splash).single().dialog!!.findViewById(R.id.done_button))
            assertTrue(Host.idleUntil(10000) { reload.isShown })
        } finally {
            synchronized(state) { state.apps.add(market) }
        }
        Host.tap(reload)
        assertTrue(Host.idleUntil(10000) { splash.findViewById<View>(R.id.download_layout).visibility == View.GONE })
    }

    @Test
    fun failedCheckShowsReloadWhichChecksAgain() {
        Network.online = false
        val splash = Host.launchApp()
        val reload = splash.findViewById<View>(R.id.reload_button)
        assertTrue(Host.idleUntil { reload.isShown })
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.page_indicator).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        Network.online = true
        Host.tap(reload)
        assertTrue(Host.follow(splash) is MainActivity)
    }

    /** Whatever the order of tab taps and Back, only the selected tab's host is attached and shown. */
    @Test
    fun onlyTheSelectedTabsHostIsAttached() {
        val main = Host.startMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fun check(tab: Int): NavHostFragment {
            Host.idleUntil(500)
            assertEquals(tab, tabs.selectedItemId)
            val hosts = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            val shown = hosts.filter { !it.isDetached && it.view?.isShown == true }
            assertEquals(listOf(tab), shown.map { it.navController.graph.id })
            assertEquals(1, hosts.count { !it.isDetached })
            return shown.single()
        }
        for (tab in listOf(R.id.home_navigation, R.id.category_navigation, R.id.home_navigation,
                R.id.search_navigation, R.id.profile_navigation)) {
            tabs.findViewById<View>(tab).performClick()
            check(tab)
        }
        // back from a child-mode change: the tabs are rebuilt on the selected one
        SharedPrefProvider.setChildModeStateChange(main, true)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        check(R.id.profile_navigation)
        val rebuiltHome = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0")
        main.onBackPressed()
        assertSame(rebuiltHome, check(R.id.home_navigation))
        tabs.findViewById<View>(R.id.home_navigation).performClick()
        check(R.id.home_navigation)
    }

    /** A fresh install goes from the splash through the intro's pages; later starts skip it. */
    @Test
    fun firstLaunchShowsTheIntroOnce() {
        SharedPrefProvider.setFirstShowSeen(Host.app, false)
        val intro = Host.follow(Host.launchApp()) as FirstShowActivity
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        val next = intro.findViewById<Button>(R.id.next_page_button)
        for (page in 1..2) { Host.tap(next); assertEquals(page, pager.currentItem) }
        assertEquals(intro.getString(R.string.start), next.text.toString())
        Host.tap(next)
        assertTrue(Host.follow(intro) is MainActivity)
        assertTrue(Host.follow(Host.launchApp()) is MainActivity)
    }
}
