/*
 * Exercises bookmarking through the real screens and checks each step against the test server's
 * stored bookmarks for the user. A test logs in with a phone number unique to it, opens apps by
 * tapping their names and toggles the bookmark icon. It then compares the icon's drawable and the
 * server's set of bookmarked names. The profile's list is checked by swiping rows away, tapping
 * Undo and going offline. The After hook turns the network back on, so a test that fails while
 * offline does not leave later tests without network.
 */
package app.ralretia.market

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.LoginDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Bookmarking apps from their details and the profile's bookmark list with swipe-to-remove and undo. */
class BookmarksJobTest : AppTest() {

    private lateinit var main: MainActivity
    private val state get() = Host.server.state

    @After
    fun online() { Network.online = true }

    /**
     * Only views that are shown count, so a hidden view with the same id is skipped.
     */
    private fun shown(id: Int): View? = Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    private fun open(name: String) {
        Host.idleUntil(8000) { Host.viewWithText(main, name) != null }
        Host.tap(Host.viewWithText(main, name)!!)
        // Waits until the title shows this name and loading has ended, so the bookmark icon read
        // next belongs to this app's loaded page.
        assertTrue(Host.idleUntil(8000) { (shown(R.id.game_title) as TextView?)?.text == name && shown(R.id.loading_layout) == null })
    }

    private fun held(phone: String): Set<String> {
        val user = state.users.first { it.mobile == phone }
        // The state is read under the same lock the tests hold when they change it. Ids are mapped
        // to app names so the results compare as sets, regardless of order.
        return synchronized(state) { state.bookmarks[user.id].orEmpty().map { state.app(it.toString()).name }.toSet() }
    }

    /**
     * The resource id the icon's drawable was made from. It tells the outline icon (not
     * bookmarked) from the filled one.
     */
    private fun icon() = shadowOf((shown(R.id.book_mark_icon) as ImageView).drawable).createdFromResId

    /** Profile tab → bookmarks; the list's app names once it has settled. */
    private fun openList(): RecyclerView {
        Login.openProfile(main)
        Host.tap(shown(R.id.bookmark_games_item)!!)
        // Settles on either the list or the not-found view. The extra half second lets the rows
        // finish binding.
        Host.idleUntil(8000) { shown(R.id.progress) == null && (shown(R.id.recyclerView) != null || shown(R.id.result_not_found) != null) }
        Host.idleUntil(500)
        return main.findViewById(R.id.recyclerView)
    }

    /**
     * Keeps only texts that are app names on the server, dropping the other labels in the rows.
     */
    private fun names(list: RecyclerView) = Host.texts(list).filter { n -> state.apps.any { it.name == n } }

    @Test
    fun bookmarkedAppsAreListedAndSwipeRemovesWithUndo() {
        val phone = Login.phoneFor("bookmarkedAppsAreListed")
        main = Login.loggedIn(phone)
        open("Block Garden")
        assertEquals(R.drawable.icon_bookmark_white_outline, icon())
        Host.tap(shown(R.id.book_mark_icon)!!)
        assertTrue(Host.idleUntil(5000) { held(phone) == setOf("Block Garden") })
        assertEquals(R.drawable.icon_bookmark_white, icon())
        open("Harbor Chess") // from the developer's apps
        Host.tap(shown(R.id.book_mark_icon)!!)
        assertTrue(Host.idleUntil(5000) { held(phone) == setOf("Block Garden", "Harbor Chess") })

        val list = openList()
        // The bookmark added last is listed first.
        assertEquals(listOf("Harbor Chess", "Block Garden"), names(list))

        // The first row is Harbor Chess, so swiping it away leaves only Block Garden on the
        // server.
        Host.swipeToEnd(list, list.getChildAt(0))
        assertTrue(Host.idleUntil(5000) { held(phone) == setOf("Block Garden") })
        assertEquals(listOf("Block Garden"), names(list))

        Host.tap(Host.viewWithText(main, "Undo")!!)
        assertTrue(Host.idleUntil(5000) { held(phone) == setOf("Block Garden", "Harbor Chess") })
        // Undo puts the bookmark back on the server and the row back at the top.
        assertEquals(listOf("Harbor Chess", "Block Garden"), names(list))

        // With the order restored, the second row is Block Garden, and tapping it opens its
        // details.
        Host.tap(list.getChildAt(1))
        assertTrue(Host.idleUntil(8000) { (shown(R.id.game_title) as TextView?)?.text == "Block Garden" })
    }

    /** A swipe-away that fails for want of network puts the row back: the list is as it was. */
    @Test
    fun offlineRemovalFailsAndKeepsTheListInOrder() {
        val phone = Login.phoneFor("offlineRemovalFails")
        Login.existingUser(phone)
        val ids = listOf("Block Garden", "Harbor Chess", "Beat Maker").map { n -> state.apps.first { it.name == n }.id }
        // Bookmarks are written straight to the server in a known order instead of going through
        // the details screen.
        synchronized(state) { state.bookmarks[state.users.first { it.mobile == phone }.id] = LinkedHashSet(ids) }
        main = Login.loggedIn(phone)
        val list = openList()
        val before = names(list)
        assertEquals(3, before.size)

        Network.online = false
        ShadowToast.reset()
        // While offline, the removal request fails and the network error toast appears.
        Host.swipeToEnd(list, list.getChildAt(0))
        assertTrue(Host.idleUntil(8000) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.network_connection_error) })
        Host.idleUntil(500)
        // After the failure the swiped row is back, in its old place.
        assertEquals(before, names(list))
    }

    @Test
    fun loggedOutToggleOpensTheLoginSheet() {
        main = Host.startMain()
        open("Block Garden")
        Host.tap(shown(R.id.book_mark_icon)!!)
        assertTrue(Host.idleUntil(3000) { Login.dialogView(main, LoginDialogFragment::class.java) != null })
        // The icon keeps its outline because nothing was bookmarked.
        assertEquals(R.drawable.icon_bookmark_white_outline, icon())
    }

    @Test
    fun noBookmarksShowsTheEmptyList() {
        main = Login.loggedIn(Login.phoneFor("noBookmarksShowsTheEmptyList"))
        val list = openList()
        assertTrue(shown(R.id.result_not_found) != null)
        // The not-found view is shown and the adapter holds no rows.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
