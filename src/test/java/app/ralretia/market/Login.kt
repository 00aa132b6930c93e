package app.ralretia.market

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.view.fragment.OTPCodeBottomDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hbb20.CountryCodePicker
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertNotNull

/**
 * Logging in through the app's own login job, as the user does it: profile tab → login button →
 * phone sheet → code sheet with the code the server stand-in issued.
 *   val main = Login.loggedIn(Login.phoneFor("myTest"))      // a completed user, logged in
 *   val create = Login.loginFromProfile(Host.startMain(), phone, newUser = true)  // CreateProfileActivity
 */
object Login {
    /** A mobile number of the picker's default country (India, +91), unique per [name]. */
    fun phoneFor(name: String) = "+919876" + (Math.floorMod(name.hashCode(), 900000) + 100000)

    /** The first shown view with [id] under [root]. */
    fun shown(root: View, id: Int): View? = Host.views(root).firstOrNull { it.id == id && it.isShown }

    /** The window of the open dialog fragment of class [cls]. */
    fun dialogView(main: Activity, cls: Class<*>): View? =
        Host.dialogs(main).firstOrNull { cls.isInstance(it) }?.dialog?.window?.decorView

    /** Opens the profile tab through the bottom navigation. */
    fun openProfile(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(R.id.profile_navigation).performClick()
        Host.idleUntil(3000) { shown(main.window.decorView, R.id.login) != null }
    }

    /** Profile tab → login button; the phone sheet. */
    fun openLoginSheet(main: MainActivity): View {
        openProfile(main)
        Host.tap(shown(main.window.decorView, R.id.login)!!)
        Host.idleUntil(3000) { dialogView(main, LoginDialogFragment::class.java) != null }
        return dialogView(main, LoginDialogFragment::class.java)!!
    }

    /** Types [phone] after the picker's country code, ticks the rules box and sends; the code sheet. */
    fun sendPhone(main: MainActivity, sheet: View, phone: String): View {
        val ccp = sheet.findViewById<CountryCodePicker>(R.id.countryCodePicker)
        Host.type(sheet.findViewById(R.id.phone_number), phone.removePrefix("+" + ccp.selectedCountryCode))
        Host.tap(sheet.findViewById<CheckBox>(R.id.check_box))
        Host.tap(sheet.findViewById(R.id.custom_loading_button))
        Host.idleUntil(5000) { dialogView(main, OTPCodeBottomDialogFragment::class.java) != null }
        return dialogView(main, OTPCodeBottomDialogFragment::class.java)!!
    }

    /** Types [code] into the OTP view of the open code sheet. */
    fun typeCode(otpSheet: View, code: String) {
        val otp = otpSheet.findViewById<OtpTextView>(R.id.otp_view)
        Host.type(Host.views(otp).filterIsInstance<EditText>().first(), code)
    }

    /**
     * Logs in from the profile tab with the code the server issued. An existing user ends on the
     * MainActivity restarted from the splash; a new user ends on CreateProfileActivity.
     */
    fun loginFromProfile(main: MainActivity, phone: String, newUser: Boolean = false): Activity {
        val sheet = sendPhone(main, openLoginSheet(main), phone)
        val code = Host.server.lastCode(phone)
        assertNotNull("no code issued for $phone", code)
        typeCode(sheet, code!!)
        val next = Host.follow(main)!!
        if (newUser) return next
        val again = Host.follow(next) as MainActivity
        Host.idleUntil(3000)
        return again
    }

    /** A completed user held by the server, logged in through the app; the main screen it ends on. */
    fun loggedIn(phone: String, name: String = "User ${phone.takeLast(4)}"): MainActivity {
        existingUser(phone, name)
        return loginFromProfile(Host.startMain(), phone) as MainActivity
    }

    /** Makes the server hold a completed user for [phone] (one who filled the profile before). */
    fun existingUser(phone: String, name: String = "User ${phone.takeLast(4)}") {
        synchronized(Host.server.state) {
            if (Host.server.state.users.none { it.mobile == phone }) Host.server.state.users.add(
                app.ralretia.market.server.MarketState.User().apply {
                    id = Host.server.state.nextId++; mobile = phone; this.name = name; username = "u" + phone.takeLast(8)
                    email = "u${phone.takeLast(4)}@example.com"; birthday = "1980-1-1"; gender = "MALE"; country_id = "1"
                    created_at = "2024-01-01 00:00:00"; updated_at = created_at; completed_at = created_at
                })
        }
    }
}
