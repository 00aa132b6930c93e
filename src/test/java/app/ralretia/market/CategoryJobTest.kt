/*
 * Checks the category tab and a category's paged app list against the test server's data. Some
 * tests change the server state for their duration through withState; the rest use the seed data
 * as it is. Rows are read by scrolling to each position and taking the first text that is not an
 * install or payment label, so lists longer than the screen are read in full. The After hook turns
 * the network back on for the next test.
 */
package app.ralretia.market

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.server.MarketState
import app.ralretia.market.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The category tab and a category's apps, paged. */
class CategoryJobTest : AppTest() {
    private val state get() = Host.server.state

    @After
    fun online() { Network.online = true }

    private fun categoryTab(): MainActivity {
        val main = Host.startMain()
        Host.tap(main.findViewById<View>(R.id.category_navigation))
        return main
    }

    /**
     * These button captions appear inside rows; names skips them to find the app or category name.
     */
    private val labels get() = setOf(Host.app.getString(R.string.install), Host.app.getString(R.string.payment))

    /** The name on each row of the shown list, scrolling through it as the user does. */
    private fun names(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map { p ->
            list.scrollToPosition(p); Host.idleUntil(100)
            // findViewByPosition only finds a row that has been laid out, which is why the scroll
            // and the idle come first.
            Host.texts(list.layoutManager!!.findViewByPosition(p)!!).first { it !in labels }
        }
    }

    /** Taps the category row named [name] and waits for its screen. */
    private fun open(main: MainActivity, name: String) {
        // If this fails, the message lists every text on the screen.
        assertTrue(Host.texts(main).toString(), Host.idleUntil { Host.viewWithText(main, name) != null })
        Host.tap(Host.viewWithText(main, name)!!)
        assertTrue(Host.idleUntil { main.findViewById<TextView>(R.id.title).text.toString() == name })
    }

    /** The server's apps of category [id] in its order (most downloaded first). */
    private fun appsOf(id: Int) = synchronized(state) { state.apps.filter { it.category_id == id }.sortedBy { -it.download_count }.map { it.name } }

    /**
     * The additions are made under the state's lock, and the removal runs in finally, so extra
     * apps or categories never leak into other tests that share the server.
     */
    private fun <T> withState(add: () -> Unit, remove: () -> Unit, block: () -> T): T {
        synchronized(state) { add() }
        try { return block() } finally { synchronized(state) { remove() } }
    }

    @Test
    fun categoryTabListsTheServersCategoriesAndOnePagesExactlyItsApps() {
        val c = synchronized(state) { state.categories.first { it.name == "Music" } }
        // Ten extra apps in Music push it past one page, so the list must load a second page.
        val extra = (1..10).map { i ->
            MarketState.App().apply {
                id = 900 + i; category_id = c.id; developer_id = 1; name = "Extra tune $i"; package_name = "test.extra.tune$i"
                version_code = 1; min_sdk_version = 21; package_size = 1000; age_rating = "3+"
            }
        }
        withState({ state.apps += extra }, { state.apps -= extra }) {
            val main = categoryTab()
            // Category id 1 is left out, since the tab must not list it. The rest are expected in
            // the order given by their order field.
            val categories = synchronized(state) { state.categories.filter { it.id != 1 }.sortedBy { it.order }.map { it.name } }
            assertTrue(Host.idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == categories.size })
            assertEquals(categories, names(main))

            open(main, c.name)
            val expected = appsOf(c.id)
            val apps = main.findViewById<RecyclerView>(R.id.recyclerView)
            // The first page holds ten apps.
            assertTrue(Host.idleUntil { apps.adapter?.itemCount == 10 })
            // A scroll far past the end reaches the list's last row, which makes the list ask for
            // the next page.
            apps.scrollBy(0, 100000)
            assertTrue("page 2 never came", Host.idleUntil { apps.adapter!!.itemCount == expected.size })
            assertEquals(expected, names(main))
        }
    }

    @Test
    fun detailsRelatedMoreOpensTheAppsCategory() {
        val main = Host.startMain()
        // Beat Maker's category is looked up on the server, so the test follows whatever the seed
        // data holds.
        val a = synchronized(state) { state.app("com.blueharbor.beatmaker") }
        val c = synchronized(state) { state.category(a.category_id) }
        assertTrue(Host.idleUntil { Host.viewWithText(main, a.name) != null })
        Host.tap(Host.viewWithText(main, a.name)!!)
        assertTrue(Host.idleUntil { main.findViewById<View>(R.id.related_apps_layout)?.isShown == true })
        // The related-apps section's more button opens the whole category of the app being shown.
        Host.tap(main.findViewById<View>(R.id.related_apps_layout).findViewById<View>(R.id.more_item))
        assertTrue(Host.idleUntil { main.findViewById<TextView>(R.id.title).text.toString() == c.name })
        assertTrue(Host.idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == appsOf(c.id).size })
        assertEquals(appsOf(c.id), names(main))
    }

    @Test
    fun emptyCategoryShowsNoAppsAndNoError() {
        // A category with no apps, placed last by its order value.
        val empty = MarketState.Category().apply { id = 950; name = "Empty shelf"; icon = ""; image = ""; order = 99 }
        withState({ state.categories += empty }, { state.categories -= empty }) {
            val main = categoryTab()
            open(main, empty.name)
            // Once the progress is gone, the list must be empty and the error layout hidden.
            assertTrue(Host.idleUntil { !main.findViewById<View>(R.id.progress).isShown })
            assertEquals(0, main.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            assertFalse(main.findViewById<View>(R.id.network_error_layout).isShown)
        }
    }

    @Test
    fun networkFailureShowsRetryWhichLoadsTheCategory() {
        val main = categoryTab()
        // appsOf(3) below is used for this category's apps, so the seed data must give Action the
        // id 3.
        val name = synchronized(state) { state.categories.first { it.name == "Action" } }.name
        // Going offline before the category opens makes its first load fail and show the error
        // layout.
        Network.online = false
        open(main, name)
        val error = main.findViewById<View>(R.id.network_error_layout)
        assertTrue(Host.idleUntil { error.isShown })

        Network.online = true
        Host.tap(main.findViewById<View>(R.id.try_agin_button))
        assertTrue(Host.idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == appsOf(3).size })
        assertEquals(appsOf(3), names(main))
        // After a successful retry the error layout is hidden again.
        assertFalse(error.isShown)
    }
}
