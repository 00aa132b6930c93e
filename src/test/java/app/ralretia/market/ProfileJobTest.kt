/*
 * Covers the profile form after a first login, its field checks, editing an existing profile, and
 * submitting without the country list. newUserForm logs in with a number the server doesn't know,
 * which ends on CreateProfileActivity, and waits for the country spinner to fill. field() and
 * spinner() reach the EditText or Spinner nested in each labeled layout. Results are checked on
 * the profile tab and in the server's user record, read under its lock. The offline test cuts the
 * network relay, so it is turned back on after every test.
 */
package app.ralretia.market

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.activity.CreateProfileActivity
import app.ralretia.market.view.activity.EditProfileActivity
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.DatePickerBottomDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Create the profile after a first login, edit it, the profile hub. */
class ProfileJobTest : AppTest() {
    /**
     * Runs even when a test fails, so a cut network never carries over into the next test.
     */
    @After
    fun online() { Network.online = true }

    /**
     * single() throws if the server holds no user, or more than one, for this phone.
     */
    private fun user(phone: String) = synchronized(Host.server.state) { Host.server.state.users.single { it.mobile == phone } }
    private fun field(a: Activity, layout: Int) = a.findViewById<View>(layout).findViewById<EditText>(R.id.edit_text)
    private fun spinner(a: Activity, layout: Int) = a.findViewById<View>(layout).findViewById<Spinner>(R.id.spinner)

    private fun newUserForm(test: String): Pair<String, CreateProfileActivity> {
        val phone = Login.phoneFor(test)
        val create = Login.loginFromProfile(Host.startMain(), phone, newUser = true) as CreateProfileActivity
        // The country spinner stays empty until the server's country list arrives. Selecting a
        // country before that would select nothing.
        Host.idleUntil(5000) { (spinner(create, R.id.country_layout).adapter?.count ?: 0) > 0 }
        return phone to create
    }

    private fun pickBirthday(a: androidx.fragment.app.FragmentActivity, y: Int, m: Int, d: Int) {
        Host.tap(a.findViewById(R.id.birth_date_layout))
        val sheet = Login.dialogView(a, DatePickerBottomDialogFragment::class.java)!!
        // DatePicker months are zero-based. updateDate(1990, 4, 17) is 17 May, which the server
        // stores as "1990-5-17".
        sheet.findViewById<DatePicker>(R.id.date_picker).updateDate(y, m, d)
        Host.tap(sheet.findViewById(R.id.confirm_button))
    }

    private fun submitToast(a: Activity): String? {
        ShadowToast.reset()
        Host.tap(a.findViewById(R.id.submit_button))
        // Returns null when tapping submit showed no toast.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun createProfileWithAvatar() {
        val (phone, create) = newUserForm("createProfileWithAvatar")
        Host.tap(create.findViewById(R.id.profile_image))
        // The gallery answers the picker with a 2000x1500 picture.
        val picked = File(Host.app.cacheDir, "gallery.png")
        picked.writeBytes(java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        // The avatar tap started a get-content request. Answering it with the file's Uri acts as
        // the gallery's reply.
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        Host.type(field(create, R.id.name_layout), "Nora Quill")
        Host.type(field(create, R.id.user_name_layout), "noraq")
        Host.type(field(create, R.id.email_layout), "nora@example.com")
        pickBirthday(create, 1990, 4, 17)
        spinner(create, R.id.gender_layout).setSelection(1)
        // In the asserts below, gender selection 1 is stored as "FEMALE" and country selection 3
        // as country_id "4".
        spinner(create, R.id.country_layout).setSelection(3)
        Host.tap(create.findViewById(R.id.submit_button))

        // After the profile is created, the flow goes through the splash to a new main screen.
        val main = Host.follow(Host.follow(create)!!) as MainActivity
        Login.openProfile(main)
        assertTrue(Host.capture(main, "18-created").contains("Nora Quill"))
        val u = user(phone)
        assertEquals(listOf("Nora Quill", "noraq", "nora@example.com", "1990-5-17", "FEMALE", "4"),
            listOf(u.name, u.username, u.email, u.birthday, u.gender, u.country_id))
        val avatar = synchronized(Host.server.state) { Host.server.state.avatars[u.id] }!!
        val bounds = BitmapFactory.decodeByteArray(avatar, 0, avatar.size)
        // The 2000x1500 pick arrives scaled to at most 1080 wide and still wider than tall.
        assertTrue("${bounds.width}x${bounds.height}", bounds.width in 1..1080 && bounds.height < bounds.width)
        assertTrue(SharedPrefProvider.isUserLogin(Host.app))
    }

    @Test
    fun createProfileFieldChecks() {
        val (phone, create) = newUserForm("createProfileFieldChecks")
        // Each submit reports the first missing or bad field, in this order: birthday, user name,
        // name, then email format. Each step fills one field and submits again.
        assertEquals(create.getString(R.string.birth_day_should_insert), submitToast(create))
        pickBirthday(create, 1985, 0, 2)
        assertEquals(create.getString(R.string.user_name_should_insert), submitToast(create))
        Host.type(field(create, R.id.user_name_layout), "checker")
        Host.type(field(create, R.id.name_layout), "\uD83D\uDE00")  // an emoji alone is filtered out
        assertEquals("", field(create, R.id.name_layout).text.toString())
        assertEquals(create.getString(R.string.name_should_insert), submitToast(create))
        Host.type(field(create, R.id.name_layout), "Chad Check")
        Host.type(field(create, R.id.email_layout), "chad@invalid")
        assertEquals(create.getString(R.string.invalid_email_format), submitToast(create))
        // No rejected submit completes the profile on the server.
        assertTrue(user(phone).completed_at.isEmpty())
        assertFalse(create.isFinishing)
    }

    @Test
    fun editNameAndCountry() {
        val phone = Login.phoneFor("editNameAndCountry")
        val main = Login.loggedIn(phone, "Otto Edit")
        Login.openProfile(main)
        // For a logged-in user, the view with this id opens the edit screen, started for a result.
        Host.tap(Login.shown(main.window.decorView, R.id.login)!!)
        // peek leaves the request in place. Its intent is needed later to hand the edit screen's
        // result back.
        val started = shadowOf(main).peekNextStartedActivityForResult()
        val edit = Host.follow(main) as EditProfileActivity
        Host.idleUntil(5000) { (spinner(edit, R.id.country_layout).adapter?.count ?: 0) > 0 }
        val shown = Host.capture(edit, "18-edit")
        // The existing user's country_id "1" shows as "United States". The user name is "u" plus
        // the phone's last eight digits, as set by existingUser.
        assertTrue(shown.toString(), shown.containsAll(listOf("Otto Edit", "United States", "u" + phone.takeLast(8))))
        // The flag is cleared first, so finding it true at the end proves that saving the edit set
        // it.
        SharedPrefProvider.setChildModeStateChange(Host.app, false)
        Host.type(field(edit, R.id.name_layout), "Otto Changed")
        spinner(edit, R.id.country_layout).setSelection(2)
        Host.tap(edit.findViewById(R.id.submit_button))
        Host.idleUntil(5000) { edit.isFinishing }
        // The platform hands the result back to the profile's activity.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        Host.idleUntil(3000) { "Otto Changed" in Host.texts(main) }
        assertTrue(Host.capture(main, "18-edited").contains("Otto Changed"))
        // Country selection 2 is stored as country_id "3".
        assertEquals(listOf("Otto Changed", "3"), user(phone).let { listOf(it.name, it.country_id) })
        assertTrue(SharedPrefProvider.isChildModeStateChange(Host.app))
    }

    /** Submitting the form when the country list failed to load shows the network error and stays on the form. */
    @Test
    fun submitWithoutTheCountryListShowsTheNetworkError() {
        val phone = Login.phoneFor("submitWithoutTheCountryListShowsTheNetworkError")
        val main = Host.startMain()
        Login.typeCode(Login.sendPhone(main, Login.openLoginSheet(main), phone), Host.server.lastCode(phone)!!)
        // Waits until login has started the next screen before cutting the network. Login itself
        // stays online, and only the form's country request fails.
        Host.idleUntil { shadowOf(main).peekNextStartedActivity() != null || shadowOf(Host.app).peekNextStartedActivity() != null }
        Network.online = false
        val create = Host.follow(main) as CreateProfileActivity
        Host.idleUntil(1000)
        // With no network, the country spinner has no entries.
        assertEquals(0, spinner(create, R.id.country_layout).adapter?.count ?: 0)
        Host.type(field(create, R.id.name_layout), "Nora Quill")
        Host.type(field(create, R.id.user_name_layout), "noraq")
        pickBirthday(create, 1990, 4, 17)
        // With every other required field filled, the missing country list makes submit show the
        // network error.
        assertEquals(create.getString(R.string.network_error), submitToast(create))
        assertFalse(create.isFinishing)
        assertTrue(user(phone).completed_at.isEmpty())
    }
}
