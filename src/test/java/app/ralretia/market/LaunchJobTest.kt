package app.ralretia.market

import android.view.View
import app.ralretia.market.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Issue 7: the launch and the splash's update check against the server's selfUpdate data. */
class LaunchJobTest : AppTest() {
    private val state get() = Host.server.state

    @After
    fun online() { Network.online = true }

    /** Runs [block] with the server's market version and minimum version set, then puts them back. */
    private fun <T> serverVersion(version: Int, min: Int, block: () -> T): T {
        val was = synchronized(state) { state.selfUpdate.version_code to state.selfUpdate.min_version_code }
        synchronized(state) { state.selfUpdate.version_code = version; state.selfUpdate.min_version_code = min }
        try { return block() } finally { synchronized(state) { state.selfUpdate.version_code = was.first; state.selfUpdate.min_version_code = was.second } }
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
        }

        // newer and forced (this build is below the minimum): the splash stays under the update sheet
        serverVersion(28, 27) {
            val splash = Host.launchApp()
            assertTrue(Host.texts(splash).toString(), Host.idleUntil { askUpdate in Host.texts(splash) })
            assertFalse(Host.dialogs(splash).single().isCancelable)
            assertNull(shadowOf(splash).nextStartedActivity)
        }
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
}
