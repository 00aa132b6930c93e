/*
 * Drives the login flows end to end through the UI helpers in Login and Host. Each outcome is
 * checked in three places: on screen, in the server's users, tokens and codes, and in the token
 * and login flag stored by SharedPrefProvider. Each test builds its phone number from its own
 * fixed string, so the users held by the shared server don't collide. Reads and changes of the
 * server's lists are wrapped in its lock, as Login.kt does. The refresh test changes the shared
 * token lifetime and restores it in finally, so later tests keep the old value.
 */
package app.ralretia.market

import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.activity.CreateProfileActivity
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.CountryCodePickerBottomDialog
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.view.fragment.OTPCodeBottomDialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Log in by phone and code, the new-user branch, token refresh, log out. */
class LoginJobTest : AppTest() {
    private fun state() = Host.server.state
    /**
     * An empty default stands for "no token stored". The logout and refused-refresh checks expect
     * exactly that.
     */
    private fun token() = SharedPrefProvider.getAccessToken(Host.app, "")

    @Test
    fun loginWithCountryAndCodeThenLogout() {
        // floorMod gives 0..89999999, and adding 10000000 always yields eight digits, so padStart
        // always prepends one '1'. For example, 23456789 becomes 33456789, then "133456789",
        // giving "+4915133456789".
        val phone = "+4915" + (Math.floorMod("loginJob".hashCode(), 90000000) + 10000000).toString().padStart(9, '1')
        Login.existingUser(phone, "Grete Berg")
        val main = Host.startMain()
        val sheet = Login.openLoginSheet(main)
        // Tapping the phone-code row opens the country picker. Picking the first row of the
        // "Germany" search sets the picker's code, and sendPhone then strips that prefix from the
        // number before typing it.
        Host.tap(sheet.findViewById(R.id.rl_phoneCode))
        val picker = Login.dialogView(main, CountryCodePickerBottomDialog::class.java)!!
        Host.type(picker.findViewById(R.id.search_view), "Germany")
        val list = picker.findViewById<RecyclerView>(R.id.recycler_countryDialog)
        Host.tap(list.getChildAt(0))
        val otp = Login.sendPhone(main, sheet, phone)
        assertTrue(Host.texts(otp).toString(), Host.texts(otp).any { it.contains(":") })  // the resend timer runs
        Login.typeCode(otp, Host.server.lastCode(phone)!!)
        // An existing user goes from the main screen through the splash and back to a new main
        // screen, so follow is called twice.
        val again = Host.follow(Host.follow(main)!!) as MainActivity
        Login.openProfile(again)
        assertTrue(Host.capture(again, "17-logged-in").contains("Grete Berg"))
        // The token the app stored must be one the server actually issued.
        assertTrue(synchronized(state()) { state().tokens.any { it.access_token == token() } })

        Host.tap(Host.viewWithText(again, again.getString(R.string.exit))!!)
        Host.tap(Host.viewWithText(again, again.getString(R.string.yes))!!)
        val shown = Host.capture(again, "17-logged-out")
        // After logging out, neither the user's name nor the exit button may remain on the profile
        // tab.
        assertFalse(shown.toString(), "Grete Berg" in shown || again.getString(R.string.exit) in shown)
        assertFalse(SharedPrefProvider.isUserLogin(Host.app))
        assertEquals("", token())
    }

    /** The phone and code sheets come back when the screen is recreated (a rotation), and the login still ends. */
    @Test
    fun loginSheetsComeBackAfterARotation() {
        val phone = Login.phoneFor("rotation")
        Login.existingUser(phone)
        val screen = Robolectric.buildActivity(MainActivity::class.java, Host.startMain().intent).setup()
        Login.openLoginSheet(screen.get())
        // The screen is recreated while each sheet is open. The fragment manager has to restore
        // the dialog for the flow to continue on the new activity.
        screen.recreate()
        assertTrue(Host.idleUntil(3000) { Login.dialogView(screen.get(), LoginDialogFragment::class.java) != null })
        Login.sendPhone(screen.get(), Login.dialogView(screen.get(), LoginDialogFragment::class.java)!!, phone)
        screen.recreate()
        assertTrue(Host.idleUntil(3000) { Login.dialogView(screen.get(), OTPCodeBottomDialogFragment::class.java) != null })
        Login.typeCode(Login.dialogView(screen.get(), OTPCodeBottomDialogFragment::class.java)!!, Host.server.lastCode(phone)!!)
        assertTrue(Host.idleUntil(3000) { SharedPrefProvider.isUserLogin(Host.app) })
    }

    @Test
    fun wrongCodeIsRefused() {
        val phone = Login.phoneFor("wrongCodeIsRefused")
        val main = Host.startMain()
        val otp = Login.sendPhone(main, Login.openLoginSheet(main), phone)
        val code = Host.server.lastCode(phone)!!
        // Every digit is moved up by one, modulo 10, so each digit differs from the issued code.
        // For example, "4709" becomes "5810".
        Login.typeCode(otp, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        Host.idleUntil(3000) { "The verification code is wrong." in Host.texts(otp) }
        assertTrue(Host.texts(otp).toString(), "The verification code is wrong." in Host.texts(otp))
        // A null result within one second means the refused code started no next screen.
        assertNull(Host.follow(main, 1000))
        assertEquals("", token())
        // Resend is offered once the two-minute timer ends; it asks the server for a new code.
        val resend = otp.findViewById<android.view.View>(R.id.continue_button)
        assertFalse(resend.isEnabled)
        // The main looper's clock is advanced past the two-minute timer, so the resend button
        // becomes enabled without waiting in real time.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS)
        assertTrue(resend.isEnabled)
        // The issued code is dropped first. A non-null lastCode afterwards therefore proves the
        // resend produced a new code.
        synchronized(state()) { state().codes.remove(phone) }
        ShadowToast.reset()
        Host.tap(resend)
        Host.idleUntil(5000) { ShadowToast.getLatestToast() != null }
        assertEquals(main.getString(R.string.code_successfully_send), ShadowToast.getTextOfLatestToast())
        assertNotNull(Host.server.lastCode(phone))
    }

    @Test
    fun newUserGoesToCreateProfile() {
        val phone = Login.phoneFor("newUserGoesToCreateProfile")
        val next = Login.loginFromProfile(Host.startMain(), phone, newUser = true)
        assertTrue(next.javaClass.name, next is CreateProfileActivity)
        assertFalse(SharedPrefProvider.isUserLogin(Host.app))
        // A user new to the server has an empty completed_at. The app holds a token but does not
        // count as logged in until the profile is filled.
        assertTrue(synchronized(state()) { state().users.single { it.mobile == phone }.completed_at.isEmpty() })
        assertTrue(synchronized(state()) { state().tokens.any { it.access_token == token() } })
    }

    @Test
    fun refreshNearExpiryAndRefusedRefreshLogsOut() {
        val phone = Login.phoneFor("refresh")
        val lifetime = state().tokenLifetimeSeconds
        // A one-hour lifetime is what this test relies on for the token to count as near expiry,
        // so a refresh is made at start.
        state().tokenLifetimeSeconds = 3600
        try {
            Login.existingUser(phone, "Rolf Fresh")
            val main = Host.startMain()
            Login.typeCode(Login.sendPhone(main, Login.openLoginSheet(main), phone), Host.server.lastCode(phone)!!)
            val first = token()
            val splash = Host.follow(main)!!  // the splash starts UpdateService, which refreshes
            val refreshed = { synchronized(state()) { state().tokens.any { it.access_token == token() } && state().tokens.none { it.access_token == first } } }
            // On a device the splash's wait lets that refresh land before the main screen starts the
            // service again; here the looper runs on at once, so the test waits for it. The main
            // screen's refresh may still be under way after.
            Host.idleUntil(5000, refreshed)
            Host.follow(splash)
            Host.idleUntil(5000, refreshed)
            assertTrue("$first ${token()}", refreshed())

            // The server now refuses the refresh: the next start logs out.
            synchronized(state()) { val id = state().users.single { it.mobile == phone }.id; state().tokens.removeIf { it.user_id == id } }
            val again = Host.startMain()
            Host.idleUntil(5000) { !SharedPrefProvider.isUserLogin(Host.app) }
            Login.openProfile(again)
            assertTrue(Host.capture(again, "17-refresh-refused").contains(again.getString(R.string.enter)))
            assertEquals("", token())
        } finally {
            state().tokenLifetimeSeconds = lifetime
        }
    }
}
