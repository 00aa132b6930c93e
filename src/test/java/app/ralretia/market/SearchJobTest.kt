/*
 * Exercises the search tab of MainActivity against the server data. Each test sets `main`, opens
 * the tab with tabSearch, then types queries through search, which fails when its condition is not
 * met in time. rows reads a RecyclerView's texts only while it is shown, so the results and
 * history lists can be told apart on the same screen. Network.online is turned off by one test and
 * set back after every test.
 */
package app.ralretia.market

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.view.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The search tab: typed queries searched on the server, the not-found layout, the stored history. */
class SearchJobTest : AppTest() {

    /**
     * lateinit: each test assigns it first, and any helper used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @After
    fun online() { Network.online = true }

    private fun tabSearch() {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(R.id.search_navigation).performClick()
        // The result is not checked; a search field that never shows makes the next lookup fail
        // instead.
        Host.idleUntil(3000) { main.findViewById<View>(R.id.search_edit_text)?.isShown == true }
    }

    private fun list(id: Int): RecyclerView = main.findViewById(id)

    /** The names in the results list, or the history rows' texts. */
    private fun rows(id: Int): List<String> = list(id).let { r -> if (r.isShown) Host.texts(r) else emptyList() }

    private fun search(query: String, until: () -> Boolean) {
        Host.type(main.findViewById<EditText>(R.id.search_edit_text), query)
        // On failure the message lists every text on the screen.
        assertTrue("no answer for $query: " + Host.texts(main), Host.idleUntil(8000, until))
    }

    private fun history(until: (List<String>) -> Boolean): List<String> {
        // Does not assert; it returns whatever rows are shown when the wait ends, so the caller's
        // assertEquals reports the actual list.
        Host.idleUntil(5000) { until(rows(R.id.recyclerViewSearchHistory)) }
        return rows(R.id.recyclerViewSearchHistory)
    }

    @Test
    fun typedQueryShowsMatchingAppsAndStandsFirstInHistory() {
        main = Host.startMain()
        tabSearch()
        // The first query only has to return something; together with "night" it gives two history
        // entries.
        search("clouds") { rows(R.id.recyclerViewSearchResult).isNotEmpty() }
        search("night") { "Star Atlas" in rows(R.id.recyclerViewSearchResult) }
        val found = rows(R.id.recyclerViewSearchResult)
        assertTrue(found.toString(), found.containsAll(listOf("Night Racer", "Star Atlas")))
        assertTrue(found.toString(), listOf("Sky Runner", "Pocket Torch", "Block Garden").none { it in found })

        Host.tap(main.findViewById(R.id.close_icon))
        // Closing the search stores both queries, newest first: "night" was typed after "clouds".
        assertEquals(listOf("night", "clouds"), history { it.size == 2 })
    }

    @Test
    fun historyEntrySearchesAgainOnceAndRemoveDropsIt() {
        main = Host.startMain()
        tabSearch()
        search("torch") { "Pocket Torch" in rows(R.id.recyclerViewSearchResult) }
        search("chess") { "Harbor Chess" in rows(R.id.recyclerViewSearchResult) }
        tabSearch() // reselecting the tab clears the search
        assertEquals("", main.findViewById<EditText>(R.id.search_edit_text).text.toString())
        assertEquals(listOf("chess", "torch"), history { it.size == 2 })

        // The tap lands on the row's title view whose text is exactly "torch", not on the row as a
        // whole.
        Host.tap(Host.views(list(R.id.recyclerViewSearchHistory)).first { it.id == R.id.title && (it as android.widget.TextView).text == "torch" })
        assertTrue(Host.idleUntil(8000) { "Pocket Torch" in rows(R.id.recyclerViewSearchResult) })
        tabSearch()
        // Searching "torch" again moves it to the front and does not add a row, so there are still
        // two entries.
        assertEquals(listOf("torch", "chess"), history { it.firstOrNull() == "torch" })

        // Child 0 is the "torch" row after the reordering above, so only "chess" is left.
        Host.tap(list(R.id.recyclerViewSearchHistory).getChildAt(0).findViewById(R.id.remove))
        assertEquals(listOf("chess"), history { it.size == 1 })
    }

    @Test
    fun queryWithNoMatchShowsNotFound() {
        main = Host.startMain()
        tabSearch()
        // The search counts as answered once network_state_farsi is shown; the text check below
        // then tells the not-found layout apart.
        search("zzqx") { main.findViewById<View>(R.id.network_state_farsi).isShown }
        assertTrue(Host.texts(main).toString(), "Nothing found" in Host.texts(main))
        // adapter!! fails if the results list has no adapter; an empty adapter shows that no stale
        // results remain.
        assertEquals(0, list(R.id.recyclerViewSearchResult).adapter!!.itemCount)
    }

    /** Retry on the network error layout searches the query again and shows its results. */
    @Test
    fun retryAfterANetworkErrorShowsResults() {
        main = Host.startMain()
        tabSearch()
        Network.online = false
        // While offline, the search must end with the retry button on screen.
        search("night") { Login.shown(main.window.decorView, R.id.network_error_retry_button) != null }
        Network.online = true
        Host.tap(Login.shown(main.window.decorView, R.id.network_error_retry_button)!!)
        assertTrue(Host.texts(main).toString(), Host.idleUntil(8000) { "Star Atlas" in rows(R.id.recyclerViewSearchResult) })
        // Once the results are shown, the error layout with its retry button must be gone.
        assertEquals(null, Login.shown(main.window.decorView, R.id.network_error_retry_button))
    }
}
