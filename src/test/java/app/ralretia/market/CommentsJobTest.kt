/*
 * Drives the app's details screen to check rating, commenting and reporting end to end against the
 * test server's state. Each test gets a MainActivity, either logged in through Login or started
 * plain through Host, and opens an app from the home feed with open. It then works the bottom
 * sheets, which sheet finds by fragment class, and checks both the views and the records left in
 * Host.server.state. Every step waits with Host.idleUntil on a visible condition before reading
 * views, and the logged-out test checks that rating and reporting lead to the login sheet instead
 * of their own sheets.
 */
package app.ralretia.market

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.view.fragment.ReportGameDialogFragment
import app.ralretia.market.view.fragment.SubmitGameCommentFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Locale

/** Rating and commenting an app from its details, the comments list, and reporting the app. */
class CommentsJobTest : AppTest() {

    /**
     * Every helper reads this, so each test must assign it first; lateinit throws if a helper runs
     * before that.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so each read goes through Host.server.state at the time of the call.
     */
    private val state get() = Host.server.state

    /**
     * Skips views with the id that are not shown, and returns null when none is visible; tests
     * rely on that null to assert a screen or preview has gone.
     */
    private fun shown(id: Int): View? = Host.views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    /**
     * Null when no sheet of that fragment class is open; tests use this both to wait for a sheet
     * and to confirm it closed after submit.
     */
    private fun sheet(cls: Class<*>): View? = Login.dialogView(main, cls)

    /** From the main screen's home feed, opens [name]'s details. */
    private fun open(name: String) {
        // The result is ignored; if the name never appears, the !! on the next line fails instead.
        Host.idleUntil(8000) { Host.viewWithText(main, name) != null }
        Host.tap(Host.viewWithText(main, name)!!)
        // Details count as open only when the title shows this name and the loading layout is
        // gone, so later lookups never read a half-loaded screen.
        assertTrue(Host.idleUntil(8000) { (shown(R.id.game_title) as TextView?)?.text == name && shown(R.id.loading_layout) == null })
    }

    /**
     * Weighted mean of the star counts, where rates[i] counts votes of i+1 stars; rates
     * [0,0,1,2,1] gives (3+8+5)/4 = 4.0 and so "4.0", with Locale.ROOT keeping the decimal point a
     * dot.
     */
    private fun score(rates: IntArray) = String.format(Locale.ROOT, "%.1f", (1..5).sumOf { it * rates[it - 1] }.toFloat() / rates.sum())

    private fun openReport() {
        Host.tap(main.findViewById(R.id.share_icon))
        // The report entry sits in the popup menu opened from the share icon, so it is triggered
        // on the latest shadow popup rather than by tapping a view.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.report_application, 0)
        // The report sheet counts as ready once its reason radio buttons exist.
        Host.idleUntil(5000) { sheet(ReportGameDialogFragment::class.java)?.let { Host.views(it).any { v -> v is RadioButton } } == true }
    }

    @Test
    fun ratingWithATextShowsTheCommentOnDetailsListAndScore() {
        val phone = Login.phoneFor("ratingWithATextShowsTheComment")
        main = Login.loggedIn(phone, "Rita Rater")
        val app = state.app("com.northwind.mathtrail")
        open(app.name)
        // The rating change alone must open the submit sheet, which must carry the same 4 stars
        // over.
        main.findViewById<RatingBar>(R.id.comment_rating_bar).rating = 4f // touching the fourth star
        Host.idleUntil(5000) { sheet(SubmitGameCommentFragment::class.java) != null }
        val submit = sheet(SubmitGameCommentFragment::class.java)!!
        assertEquals(4f, submit.findViewById<RatingBar>(R.id.ratingbar).rating)
        Host.type(submit.findViewById(R.id.comment), "Good practice for kids.")
        Host.tap(submit.findViewById(R.id.submit))
        // The sheet closing is the sign that the submission finished.
        assertTrue(Host.idleUntil(8000) { sheet(SubmitGameCommentFragment::class.java) == null })

        val preview = Host.texts(shown(R.id.game_recycler_comment)!!)
        assertTrue(preview.toString(), preview.containsAll(listOf("Rita Rater", "Good practice for kids.")))
        // single also fails if this user holds more than one comment on the app, so a doubled
        // submit is caught here.
        val held = state.comments.single { it.app_id == app.id && it.user == "Rita Rater" }
        assertEquals(4, held.rate)

        Host.tap(shown(R.id.more_comments)!!)
        // The full list has replaced the details once the text is found and the details' comment
        // preview is no longer shown.
        assertTrue(Host.idleUntil(8000) { Host.viewWithText(main, "Good practice for kids.") != null && shown(R.id.game_recycler_comment) == null })

        // The idle lets the first back be handled before the second, so both the list and the
        // details are left.
        main.onBackPressed(); Host.idleUntil(500); main.onBackPressed()
        open(app.name) // the details again, from the server
        // The shown score must equal the mean recomputed from app.rates as the server holds them
        // after the new vote.
        assertEquals(score(app.rates), (shown(R.id.score_number) as TextView).text.toString())
    }

    /** The comments list, left for another tab and come back to, still lists the comments. */
    @Test
    fun commentsAreListedAgainAfterSwitchingTabs() {
        main = Host.startMain()
        val app = state.app("com.maplegames.skyrunner")
        // Fails at once if the server holds no comment for this app.
        val text = state.comments.first { it.app_id == app.id }.comment
        open(app.name)
        Host.tap(shown(R.id.more_comments)!!)
        assertTrue(Host.idleUntil(8000) { Host.viewWithText(main, text) != null && shown(R.id.game_recycler_comment) == null })

        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The idle gives the tab switch time before switching back.
        tabs.findViewById<View>(R.id.profile_navigation).performClick(); Host.idleUntil(1000)
        tabs.findViewById<View>(R.id.home_navigation).performClick()
        assertTrue(Host.idleUntil(5000) { shown(R.id.recyclerView) != null && shown(R.id.game_recycler_comment) == null })
        assertTrue(Host.texts(main).toString(), Host.viewWithText(main, text) != null)
    }

    @Test
    fun reportWithAReasonReachesTheServer() {
        val phone = Login.phoneFor("reportWithAReasonReachesTheServer")
        main = Login.loggedIn(phone)
        val app = state.app("com.blueharbor.beatmaker")
        open(app.name)
        openReport()
        val report = sheet(ReportGameDialogFragment::class.java)!!
        // Picks the reason by its label text.
        Host.tap(Host.views(report).first { it is RadioButton && it.text == "Does not work" })
        Host.type(report.findViewById(R.id.body), "Crashes on start.")
        Host.tap(report.findViewById(R.id.submit))
        assertTrue(Host.idleUntil(8000) { sheet(ReportGameDialogFragment::class.java) == null })
        val user = state.users.first { it.mobile == phone }
        val held = state.reports.single { it.user_id == user.id }
        // The reason labelled "Does not work" must be stored as reason id 2, next to the app id
        // and the typed body.
        assertEquals(listOf(app.id, 2, "Crashes on start."), listOf(held.app_id, held.report_reason_id, held.body))
    }

    @Test
    fun reportWithoutAReasonShowsItsError() {
        val phone = Login.phoneFor("reportWithoutAReasonShowsItsError")
        main = Login.loggedIn(phone)
        open("Beat Maker")
        openReport()
        val report = sheet(ReportGameDialogFragment::class.java)!!
        Host.type(report.findViewById<EditText>(R.id.body), "No reason chosen.")
        Host.tap(report.findViewById(R.id.submit))
        // With a body but no reason chosen, submit keeps the sheet open with this error text, and
        // no report for the user may reach the server.
        assertEquals("Please choose a reason", (report.findViewById<TextView>(R.id.error)).text.toString())
        assertTrue(report.findViewById<View>(R.id.error).isShown)
        val user = state.users.first { it.mobile == phone }
        assertTrue(state.reports.none { it.user_id == user.id })
    }

    @Test
    fun loggedOutRatingAndReportOpenTheLoginSheet() {
        main = Host.startMain()
        open("Beat Maker")
        main.findViewById<RatingBar>(R.id.comment_rating_bar).rating = 3f
        // Logged out, the rating change must open the login sheet and not the comment sheet.
        assertTrue(Host.idleUntil(3000) { sheet(LoginDialogFragment::class.java) != null })
        assertEquals(null, sheet(SubmitGameCommentFragment::class.java))
        // Closes every dialog so the login sheet left by the rating cannot satisfy the wait after
        // the report tap.
        Host.dialogs(main).forEach { it.dismiss() }; Host.idleUntil(500)

        Host.tap(main.findViewById(R.id.share_icon))
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.report_application, 0)
        assertTrue(Host.idleUntil(3000) { sheet(LoginDialogFragment::class.java) != null })
        assertEquals(null, sheet(ReportGameDialogFragment::class.java))
    }
}
