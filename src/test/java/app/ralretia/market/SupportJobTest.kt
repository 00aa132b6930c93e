/*
 * Covers the profile's support pages and the first-start phone number offer. Screens are reached
 * by tapping profile items found through item, which fails at once when an item is not shown.
 * Feedback goes through submitFeedback and is checked in Host.server.state under its lock. The
 * tests change server rows directly, as with a feedback reply, to see what the app then shows.
 */
package app.ralretia.market

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import app.ralretia.market.view.activity.FeedBackHistoryActivity
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.activity.WriteCommentActivity
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.view.fragment.OTPCodeBottomDialogFragment
import app.ralretia.market.view.fragment.PhoneNumberAdvertisementDialogFragment
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** FAQ, help, privacy policy, feedback and the phone-number offer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportJobTest : AppTest() {
    /**
     * !! makes a missing item fail at the tap, not later at some unrelated step.
     */
    private fun item(a: Activity, id: Int): View = Login.shown(a.window.decorView, id)!!

    private fun feedbackOf(phone: String) = synchronized(Host.server.state) {
        val u = Host.server.state.users.first { it.mobile == phone }
        // first throws if the server has no user with this phone; the result lists only that
        // user's feedback.
        Host.server.state.feedback.filter { it.user_id == u.id }
    }

    /** A logged-in user's profile → send feedback: [text] typed and submitted. */
    private fun submitFeedback(phone: String, text: String): Pair<MainActivity, WriteCommentActivity> {
        val main = Login.loggedIn(phone)
        Login.openProfile(main)
        Host.tap(item(main, R.id.submit_reaction_item))
        val write = Host.follow(main) as WriteCommentActivity
        Host.type(write.findViewById(R.id.text_form), text)
        Host.tap(write.findViewById(R.id.submit_feed_back))
        // Returns right after the submit tap without waiting, so each caller decides what outcome
        // to wait for.
        return main to write
    }

    @Test
    fun faqHelpAndPrivacyShowTheServersText() {
        val main = Host.startMain()
        Login.openProfile(main)
        Host.tap(item(main, R.id.faq_layout_item))
        // The entry with the lowest order is used; minByOrNull gives null and !! fails if the
        // server has no FAQ.
        val faq = Host.server.state.faq.minByOrNull { it.order }!!
        assertTrue(Host.idleUntil { Host.viewWithText(main, faq.question) != null })
        Host.tap(Host.viewWithText(main, faq.question)!!)
        Host.idleUntil { Login.shown(main.window.decorView, R.id.answer) != null }
        val shown = Host.capture(main, "support-faq")
        assertTrue(shown.toString(), shown.any { it.startsWith("Open the app page and tap Buy.") })
        // right_icon is tapped after each page so that the next profile item can be found on
        // screen again.
        Host.tap(item(main, R.id.right_icon))

        Host.tap(item(main, R.id.help_layout_item))
        // The shadow WebView records the last loadDataWithBaseURL call, so the wait ends once the
        // help content has been handed to the view.
        Host.idleUntil { shadowOf(main.findViewById<WebView>(R.id.web_view))?.lastLoadDataWithBaseURL != null }
        val help = shadowOf(main.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL
        // The page is loaded as data, so its string must equal the server's help content exactly.
        assertEquals(Host.server.state.pages["help"]!!.content, help.data)
        Host.tap(item(main, R.id.right_icon))

        Host.tap(item(main, R.id.privacy))
        Host.idleUntil { Host.texts(main).any { it.startsWith("Privacy policy") && it.contains("do not sell") } }
        val privacy = Host.capture(main, "support-privacy")
        // The title and body read as one text joined by a newline.
        assertTrue(privacy.toString(), privacy.contains("Privacy policy\nWe keep your phone number, profile and purchases to run your account. We do not sell them."))
    }

    @Test
    fun feedbackIsSentAndListedWithItsReply() {
        val phone = Login.phoneFor("feedbackIsSentAndListedWithItsReply")
        val (main, write) = submitFeedback(phone, "Please add dark icons")
        // The form closes only after a successful send, so isFinishing marks the end of the
        // submission.
        assertTrue(Host.idleUntil { write.isFinishing })
        val sent = feedbackOf(phone)
        assertEquals(listOf("Please add dark icons"), sent.map { it.feedback })
        // The reply is written straight into the server row under the lock, as if staff had
        // answered.
        synchronized(Host.server.state) { sent[0].reply = "Coming soon"; sent[0].reply_created_at = "2024-01-02 00:00:00" }

        Host.tap(item(main, R.id.my_reactions_item))
        val history = Host.follow(main) as FeedBackHistoryActivity
        Host.idleUntil { Host.texts(history).contains("Coming soon") }
        val shown = Host.capture(history, "support-feedback-history")
        assertTrue(shown.toString(), shown.containsAll(listOf("Please add dark icons", "Coming soon")))
    }

    @Test
    fun emptyFeedbackIsRefusedAndNotSent() {
        val phone = Login.phoneFor("emptyFeedbackIsRefusedAndNotSent")
        val (_, write) = submitFeedback(phone, "   ")
        // Gives any send 1000 of idle time, so that an empty server list afterwards shows nothing
        // was sent.
        Host.idleUntil(1000)
        // A whitespace-only text counts as empty: the error string shows, the form stays open and
        // the server gets nothing.
        assertTrue(Host.texts(write).toString(), Host.texts(write).contains(write.getString(R.string.reaction_comment_should_enter)))
        assertFalse(write.isFinishing)
        assertTrue(feedbackOf(phone).isEmpty())
    }

    @Test
    fun loggedOutFeedbackAsksToLogInAndReturnsToTheForm() {
        val phone = Login.phoneFor("loggedOutFeedbackAsksToLogInAndReturnsToTheForm")
        val main = Login.loggedIn(phone) // a user the server knows, then logged out through the profile
        Login.openProfile(main)
        Host.tap(item(main, R.id.exit))
        // Confirms the logout dialog by tapping its localized "yes" text.
        Host.tap(Host.viewWithText(main, main.getString(R.string.yes))!!)
        Host.tap(item(main, R.id.submit_reaction_item))
        val write = Host.follow(main) as WriteCommentActivity
        // The submit tap comes with no user logged in and must open LoginDialogFragment on the
        // form screen.
        Host.tap(write.findViewById(R.id.submit_feed_back))
        Host.idleUntil(3000) { Login.dialogView(write, LoginDialogFragment::class.java) != null }
        val sheet = Login.dialogView(write, LoginDialogFragment::class.java)
        assertNotNull("no login dialog", sheet)
        val ccp = sheet!!.findViewById<CountryCodePicker>(R.id.countryCodePicker)
        // The picker adds the country code, so "+" and that code are removed from the phone before
        // typing; "+<code><rest>" becomes "<rest>".
        Host.type(sheet.findViewById(R.id.phone_number), phone.removePrefix("+" + ccp.selectedCountryCode))
        Host.tap(sheet.findViewById<CheckBox>(R.id.check_box))
        Host.tap(sheet.findViewById(R.id.custom_loading_button))
        Host.idleUntil(5000) { Login.dialogView(write, OTPCodeBottomDialogFragment::class.java) != null }
        // The code the server last issued for this phone completes the login.
        Login.typeCode(Login.dialogView(write, OTPCodeBottomDialogFragment::class.java)!!, Host.server.lastCode(phone)!!)
        val again = Host.follow(Host.follow(write)!!) as MainActivity
        // After login the app starts MainActivity again, and from there it must return to the
        // feedback form.
        val back = Host.follow(again)
        assertTrue("$back", back is WriteCommentActivity)
    }

    @Test
    fun phoneNumberOfferSavesTheNumberAndIsNotShownAgain() {
        val main = Host.startMain()
        val offer = Login.dialogView(main, PhoneNumberAdvertisementDialogFragment::class.java)
        assertNotNull("no phone-number offer", offer)
        // The offer is expected on a plain first start; the typed number is checked word for word
        // in the server's savedNumbers.
        Host.type(offer!!.findViewById<EditText>(R.id.phone_number), "+15550177")
        Host.tap(offer.findViewById(R.id.done_button))
        Host.idleUntil { Login.dialogView(main, PhoneNumberAdvertisementDialogFragment::class.java) == null }
        assertTrue(synchronized(Host.server.state) { Host.server.state.savedNumbers.contains("+15550177") })
        assertTrue(Login.dialogView(main, PhoneNumberAdvertisementDialogFragment::class.java) == null)
        val next = Host.startMain()
        // A later start must not show the offer again once a number has been saved.
        assertTrue(Host.dialogs(next).none { it is PhoneNumberAdvertisementDialogFragment })
    }
}
