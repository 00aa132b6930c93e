/*
 * Checks the home tab against the server's category 1 data: the featured tiles and their buttons,
 * each list row, a list's more screen with paged loading, and a retry after a failed load. Each
 * test derives its expectations from Host.server.state under the state's lock, starts the app
 * through Host, and runs the main looper until the screen's texts match. Setting Network.online to
 * false makes requests fail, and the @After method sets it back so that a failing test cannot
 * leave the next one offline.
 */
package app.ralretia.market

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ralretia.market.server.MarketState
import app.ralretia.market.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home feed, its lists and their load-more. */
class HomeFeedJobTest : AppTest() {
    private val state get() = Host.server.state

    @After
    fun online() { Network.online = true }

    /**
     * Apps are looked up by their id written as a string.
     */
    private fun app(id: Int) = synchronized(state) { state.app("$id") }
    /**
     * The home lists are those of category 1, in their order field.
     */
    private fun homeLists() = synchronized(state) { state.lists.filter { it.category_id == 1 }.sortedBy { it.order } }
    /**
     * A null price means a free app labelled Install; any other price gives the payment label.
     */
    private fun label(a: MarketState.App) = Host.app.getString(if (a.price == null) R.string.install else R.string.payment)
    /**
     * The feed and an opened list both use R.id.recyclerView; the first one in the hierarchy is
     * returned.
     */
    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recyclerView)

    /** The shown row of the home list whose title is [title], scrolling down to it as the user does. */
    private fun row(main: MainActivity, title: String): View {
        val home = list(main)
        for (p in 0 until home.adapter!!.itemCount) {
            // Rows are bound only when they are scrolled into view, so each position is scrolled
            // to and given 200 ms before it is read.
            home.scrollToPosition(p); Host.idleUntil(200)
            val v = home.layoutManager!!.findViewByPosition(p)
            if (v != null && Host.texts(v).firstOrNull() == title) return v
        }
        throw AssertionError("no row $title in ${Host.texts(main)}")
    }

    @Test
    fun homeShowsTheServersFeaturedAppsAndLists() {
        val main = Host.startMain()
        val featured = synchronized(state) { state.featured.filter { it.category_id == 1 }.sortedBy { it.order }.map { state.app("${it.app_id}") } }
        // Uses idleUntil's default wait of 5 s.
        assertTrue(Host.texts(main).toString(), Host.idleUntil { Host.texts(main).containsAll(featured.map { it.name }) })
        // each tile: its app's name over the button its state gives (unpaid: Buy, free: Install)
        val header = list(main).layoutManager!!.findViewByPosition(0)!!
        for (a in featured) assertEquals(a.name, label(a), button(header, a.name))
        for (l in homeLists()) {
            val first = app(l.app_ids[0])
            val row = row(main, l.title)
            // A slider row shows one pager page for each app id; the other kinds of row are
            // checked by their first tile's button.
            if (l.type == "SLIDER") assertEquals(l.title, l.app_ids.size, row.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
            else assertEquals(first.name, label(first), button(row, first.name))
        }
    }

    /** The button text of the first shown tile in [root] named [name]. */
    private fun button(root: View, name: String): String {
        var tile = Host.views(root).first { it is TextView && it.isShown && it.text.toString() == name }
        // Climbs from the name's TextView until a parent holds progress_text, which is the tile's
        // root.
        while (tile.findViewById<View>(R.id.progress_text) == null) tile = tile.parent as View
        return tile.findViewById<TextView>(R.id.progress_text).text.toString()
    }

    @Test
    fun moreOpensTheListWhichLoadsItsLastPageOnScrolling() {
        val main = Host.startMain()
        // A list with more than ten apps; the first wait accepts at least ten items before
        // scrolling.
        val l = homeLists().first { it.app_ids.size > 10 }
        Host.idleUntil { l.title in Host.texts(main) }
        Host.tap(row(main, l.title).findViewById<View>(R.id.more))
        assertTrue(Host.idleUntil { main.findViewById<TextView>(R.id.title).text.toString() == l.title })
        val apps = list(main)
        assertTrue(Host.texts(main).toString(), Host.idleUntil { apps.adapter!!.itemCount >= 10 && app(l.app_ids[0]).name in Host.texts(main) })

        apps.scrollBy(0, 100000)
        assertTrue("page 2 never came", Host.idleUntil { apps.adapter!!.itemCount == l.app_ids.size })
        // A second scroll must add nothing more: no further page and no footer row left in the
        // count.
        apps.scrollBy(0, 100000); Host.idleUntil(1000)
        assertEquals(l.app_ids.size, apps.adapter!!.itemCount) // no page after the last one, no footer left
        apps.scrollToPosition(l.app_ids.size - 1); Host.idleUntil(300)
        assertTrue(Host.texts(main).toString(), app(l.app_ids.last()).name in Host.texts(main))
    }

    @Test
    fun networkFailureShowsRetryWhichReloadsTheFeed() {
        val splash = Host.launchApp()
        Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // Going offline only after the splash has started the next activity makes the main
        // screen's feed request fail.
        Network.online = false
        val main = Host.follow(splash) as MainActivity
        val retry = main.findViewById<View>(R.id.network_connection_layout)
        assertTrue(Host.idleUntil { retry.isShown })
        assertFalse(homeLists()[0].title in Host.texts(main))

        Network.online = true
        Host.tap(main.findViewById(R.id.button_try_again))
        assertTrue(Host.idleUntil { homeLists()[0].title in Host.texts(main) })
        assertFalse(retry.isShown)
    }
}
