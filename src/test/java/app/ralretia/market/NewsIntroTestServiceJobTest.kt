/*
 * Exercises three screens: the news graph, the first-run intro and the test-service screen. Checks
 * go through the texts Host collects and through adapter counts. shows() waits until a text
 * appears, so each step checks only after the UI has settled. The test-service test adds an app to
 * the shared server state and removes it in finally, so other tests see their usual lists. Holding
 * the state's lock while tapping keeps the server from answering, which lets the in-progress
 * download UI be seen before it ends.
 */
package app.ralretia.market

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.server.MarketState
import app.ralretia.market.test_service.TestServiceActivity
import app.ralretia.market.view.activity.FirstShowActivity
import app.ralretia.market.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The news screens, the first-run intro and the test-service screen. */
class NewsIntroTestServiceJobTest : AppTest() {
    private fun shows(a: android.app.Activity, text: String) = Host.idleUntil { text in Host.texts(a) }

    @Test
    fun newsTabsAndTheirItemsOpenTheSelectedScreens() {
        val main = Host.startMain()
        // nothing in the app links to the news graph's screen: it is reached by its destination id
        Navigation.findNavController(main.findViewById<View>(R.id.recyclerView)).navigate(R.id.newsFragment)
        assertTrue(Host.texts(main).toString(), shows(main, Host.app.getString(R.string.latest_news)))
        assertTrue(Host.texts(main).contains(Host.app.getString(R.string.category_news)))
        // the latest tab: a header pager, a strip, then news rows, each row opening its news
        val latest = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Six items means one header pager, one strip and four news rows.
        assertEquals(6, latest.adapter!!.itemCount)
        latest.scrollToPosition(2); Host.idleUntil(300)
        // Position 2 is the first news row, after the pager and the strip. The list is scrolled
        // first because findViewByPosition only finds rows that are laid out.
        Host.tap(latest.layoutManager!!.findViewByPosition(2)!!)
        assertTrue(Host.texts(main).toString(), shows(main, "News text"))
        main.onBackPressed()
        assertTrue(shows(main, Host.app.getString(R.string.category_news)))

        Host.tap(Host.viewWithText(main, Host.app.getString(R.string.category_news))!!)
        assertTrue(Host.texts(main).toString(), shows(main, "Category1"))
        Host.tap(Host.viewWithText(main, "Category3")!!)
        val rows = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The category's list loads asynchronously. This waits until its five rows are present and
        // at least one is attached before tapping.
        assertTrue(Host.idleUntil { rows.adapter?.itemCount == 5 && rows.childCount > 0 })
        Host.tap(rows.getChildAt(0))
        assertTrue(Host.texts(main).toString(), shows(main, "News text"))
    }

    @Test
    fun introPagesMoveWithNextAndBackAndEndInTheMainScreen() {
        val intro = Host.launch(FirstShowActivity::class.java)
        val next = intro.findViewById<TextView>(R.id.next_page_button)
        val back = intro.findViewById<View>(R.id.back_page_button)
        assertTrue(Host.texts(intro).toString(), shows(intro, "Find apps"))
        // On the first page the back button is disabled.
        assertFalse(back.isEnabled)
        Host.tap(next)
        assertTrue(Host.texts(intro).toString(), shows(intro, "Install in one tap"))
        Host.tap(back)
        assertTrue(Host.texts(intro).toString(), shows(intro, "Find apps"))
        // Two more taps from the first page reach the third page. There the next button's label
        // turns to the start text.
        Host.tap(next); Host.tap(next)
        assertTrue(Host.texts(intro).toString(), shows(intro, "Keep it safe"))
        assertEquals(Host.app.getString(R.string.start), next.text.toString())
        Host.tap(next)
        assertTrue(Host.follow(intro) is MainActivity)
        // The intro finishes itself, so backing out of the main screen does not return to it.
        assertTrue(intro.isFinishing)
    }

    @Test
    fun testServiceScreenListsItsSearchAndFollowsADownload() {
        val state = Host.server.state
        // the screen searches the letter alef; an app whose name holds it
        val found = MarketState.App().apply {
            id = 960; category_id = 5; developer_id = 1; name = "\u0627\u0644\u0641 Notes"; package_name = "test.alef.notes"
            version_code = 1; min_sdk_version = 21; package_size = 2000; age_rating = "3+"
        }
        synchronized(state) { state.apps += found }
        try {
            val screen = Host.launch(TestServiceActivity::class.java)
            assertTrue(Host.texts(screen).toString(), shows(screen, found.name))
            // Exactly one row means the search matched only the added app.
            assertEquals(1, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            // Lets delayed main-looper work queued by the screen run before the download is
            // started.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            val label = screen.findViewById<TextView>(R.id.progress_text)
            val bar = screen.findViewById<View>(R.id.progress_bar)
            // while the server is held the download is under way (its bar shown), then it runs to its end
            synchronized(state) {
                Host.tap(screen.findViewById<View>(R.id.progress_layout))
                assertTrue(Host.texts(screen).toString(), Host.idleUntil { label.text.toString() != Host.app.getString(R.string.install) && bar.isShown })
            }
            // Once the lock is released the server answers, the download runs to its end and the
            // app's download count rises to 1. The row then shows the install label again with its
            // bar hidden.
            assertTrue(Host.idleUntil(8000) { found.download_count == 1 && label.text.toString() == Host.app.getString(R.string.install) && !bar.isShown })
        } finally {
            synchronized(state) { state.apps -= found }
        }
    }
}
