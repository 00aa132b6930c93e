/*
 * Runs the child-mode setup the way a parent would. It goes from the profile's settings into
 * ChildRalretiaSettingActivity, through the introduction, the phone step and registration or
 * login, to the setting step. There, games, categories and an age limit are blocked. Each step is
 * checked against the test server's parent record. The first test then turns child mode on and
 * checks that the home screen hides what was blocked, and that a later visit goes straight to
 * login. The class runs with Robolectric's native graphics mode.
 */
package app.ralretia.market

import android.app.Activity
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.server.MarketState
import app.ralretia.market.view.activity.ChildRalretiaSettingActivity
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.ChildModeIntroduceFragment
import app.ralretia.market.view.fragment.ChildModeSettingFragment
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Child mode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChildModeJobTest : AppTest() {
    private fun shown(a: Activity, id: Int) = Login.shown(a.window.decorView, id)

    /**
     * Each form row wraps an edit text with the id edit_text; the row id picks which field.
     */
    private fun field(a: Activity, row: Int) = shown(a, row)!!.findViewById<EditText>(R.id.edit_text)

    private fun next(a: Activity) = Host.tap(shown(a, R.id.nextButton)!!)

    /**
     * Counts only when the setting fragment is in the container and its blocked-games row is
     * shown. A short timeout lets a test check that this step did not appear.
     */
    private fun onSettingStep(a: ChildRalretiaSettingActivity, ms: Long = 5000) =
        Host.idleUntil(ms) { a.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChildModeSettingFragment && shown(a, R.id.prohibited_games) != null }

    private fun hint(a: Activity, row: Int) = shown(a, row)!!.findViewById<android.widget.TextView>(R.id.hint).text.toString()

    /**
     * Null when the server has no parent with this phone, which is how a test tells that
     * registration did not happen.
     */
    private fun parent(phone: String) = synchronized(Host.server.state) { Host.server.state.parents.firstOrNull { it.phone == phone } }

    /** Profile tab → settings → child mode. */
    private fun openChildMode(main: MainActivity): ChildRalretiaSettingActivity {
        Login.openProfile(main)
        Host.tap(shown(main, R.id.setting_item)!!)
        Host.idleUntil(3000) { shown(main, R.id.child_ralretia_layout) != null }
        Host.tap(shown(main, R.id.child_ralretia_layout)!!)
        // The tap starts a new activity, and the returned activity is cast to the child-mode
        // setup.
        return Host.follow(main) as ChildRalretiaSettingActivity
    }

    /** Introduction → the parent's phone (national digits after the picker's country) → the registration check. */
    private fun enterPhone(a: ChildRalretiaSettingActivity, phone: String) {
        next(a)
        Host.idleUntil(2000) { shown(a, R.id.countryCodePicker) != null }
        val ccp = shown(a, R.id.countryCodePicker) as CountryCodePicker
        // The picker's code, with a plus in front, is cut from the full number, so only the
        // national digits are typed.
        Host.type(shown(a, R.id.phone_number) as EditText, phone.removePrefix("+" + ccp.selectedCountryCode))
        next(a)
    }

    /** The row of the shown list that shows [title], scrolled to as the user scrolls. */
    /** A parent registered on the server with password 54321; child mode opened and at its password step. */
    private fun atPasswordOfARegisteredParent(test: String): ChildRalretiaSettingActivity {
        val phone = Login.phoneFor(test)
        synchronized(Host.server.state) {
            // The parent is stored on the server directly under the next free id. The app then
            // finds the number registered and asks only for the password.
            Host.server.state.parents.add(MarketState.Parent().apply { id = Host.server.state.nextId++; name = "P"; this.phone = phone; password = "54321" })
        }
        val a = openChildMode(Host.startMain())
        enterPhone(a, phone)
        // The login step shows the password row but not the name row, which only registration has.
        Host.idleUntil { shown(a, R.id.password_layout) != null && shown(a, R.id.name_layout) == null }
        return a
    }

    private fun row(a: Activity, title: String): View {
        // The list is looked up again on each use, because the shown list can change while the
        // test waits.
        val list = { Host.views(a.window.decorView).first { it is RecyclerView && it.isShown } as RecyclerView }
        assertTrue("no list", Host.idleUntil { (list().adapter?.itemCount ?: 0) > 0 })
        var i = 0
        // Scrolls one position at a time until the title is laid out or the list ends, since rows
        // off screen have no views.
        while (Host.viewWithText(a, title) == null && i < list().adapter!!.itemCount) { list().scrollToPosition(i++); Host.idleUntil(100) }
        var row: View = Host.viewWithText(a, title) ?: throw AssertionError("no row $title")
        // Climbs from the text view up to the list's direct child, which is the whole row.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the row's button in a list whose row shows [title], then confirms the dialog. */
    private fun toggleRow(a: Activity, title: String) {
        val row = row(a, title)
        Host.tap(row.findViewById(R.id.block))
        Host.tap(Host.viewWithText(a, a.getString(R.string.yes))!!)
        // Once the change is confirmed, the button's text becomes the unblock label, which marks
        // the row as blocked.
        Host.idleUntil(2000) { (row.findViewById<android.widget.TextView>(R.id.block)).text == a.getString(R.string.unBlock) }
    }

    private fun back(a: Activity) = Host.tap(a.findViewById<View>(R.id.toolbar).findViewById(R.id.right_icon))

    @Test
    fun parentRegistersSetsLimitsAndTheListsAreFiltered() {
        val phone = Login.phoneFor("parentRegistersSetsLimitsAndTheListsAreFiltered")
        // The home screen before child mode shows all these apps, so their absence later comes
        // from the blocks.
        val before = Host.texts(Host.startMain().also { Host.idleUntil { Host.texts(it).contains("Beat Maker") } })
        assertTrue(before.toString(), before.containsAll(listOf("Star Atlas", "Beat Maker", "Sky Runner")))

        val a = openChildMode(Host.startMain())
        enterPhone(a, phone)
        Host.idleUntil { shown(a, R.id.name_layout) != null }
        Host.type(field(a, R.id.name_layout), "Parent One")
        Host.type(field(a, R.id.password_layout), "12345")
        Host.type(field(a, R.id.confirm_password_layout), "12345")
        next(a)
        assertTrue(onSettingStep(a))
        // Registration stores the password on the server.
        assertEquals("12345", parent(phone)!!.password)

        Host.tap(shown(a, R.id.restrict_birth_date)!!)
        Host.idleUntil { Host.dialogs(a).isNotEmpty() }
        val picker = Host.dialogs(a).first().dialog!!.findViewById<DatePicker>(R.id.date_picker)
        // The birth date is set ten years back. DatePicker months count from 0, so month 0 here is
        // stored on the server as year-1-1, without zero padding.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 10
        picker.updateDate(year, 0, 1)
        Host.tap(Host.dialogs(a).first().dialog!!.findViewById(R.id.confirm_button))
        assertTrue(Host.idleUntil { parent(phone)!!.age == "$year-1-1" })

        Host.tap(shown(a, R.id.prohibited_games)!!)
        Host.idleUntil { shown(a, R.id.fab) != null }
        Host.tap(shown(a, R.id.fab)!!)
        Host.idleUntil { shown(a, R.id.search_edit_text) != null }
        // Searching for Star narrows the list, so the Star Atlas row is found without scrolling
        // far.
        Host.type(shown(a, R.id.search_edit_text) as EditText, "Star")
        toggleRow(a, "Star Atlas")
        back(a) // to the blocked games, whose rows are laid out without a scroll
        assertTrue(Host.idleUntil { Host.viewWithText(a, "Block Garden") != null })
        // In the blocked games list, Star Atlas offers unblock.
        assertEquals(a.getString(R.string.unBlock), row(a, "Star Atlas").findViewById<android.widget.TextView>(R.id.block).text.toString())
        back(a)
        assertTrue(onSettingStep(a))
        Host.tap(shown(a, R.id.prohibited_categories)!!)
        toggleRow(a, "Music")
        back(a)
        assertTrue(onSettingStep(a))
        // Waits for the setting step's hints to show the blocks just made.
        Host.idleUntil { hint(a, R.id.prohibited_categories) == "Music" }
        val shown = Host.capture(a, "child-mode-settings")
        assertEquals(shown.toString(), "Star Atlas", hint(a, R.id.prohibited_games))
        assertEquals("Music", hint(a, R.id.prohibited_categories))
        // The age hint reads less than 10 years, from the birth date set ten years back.
        assertEquals(a.getString(R.string.less_thar_years, "10"), hint(a, R.id.restrict_birth_date))
        val p = parent(phone)!!
        // The server stores the blocks by id: Star Atlas is app 8 and Music is category 6 in the
        // seed data.
        assertEquals(setOf(8), p.blocked_apps)
        assertEquals(setOf(6), p.blocked_categories)

        val mode = shown(a, R.id.child_ofocado_layout)!!.findViewById<Switch>(R.id.switch_widget)
        // Turning on the child-mode switch applies the blocks to the app's lists.
        Host.tap(mode)
        assertTrue(mode.isChecked)

        val main = Host.startMain()
        Host.idleUntil { Host.texts(main).contains("Block Garden") }
        val filtered = Host.capture(main, "child-mode-home")
        assertTrue(filtered.toString(), filtered.contains("Block Garden"))
        // Apart from Star Atlas itself, each of these names has to be hidden by the category block
        // or by the age limit.
        assertTrue(filtered.toString(), filtered.none { it in listOf("Star Atlas", "Beat Maker", "Tune Tuner", "Sky Runner", "Night Racer") })

        val again = openChildMode(main) // child mode on: straight to the login with the stored phone
        Host.idleUntil { shown(again, R.id.password_layout) != null }
        Host.type(field(again, R.id.password_layout), "12345")
        next(again)
        assertTrue(onSettingStep(again))
        // The blocks are still there after logging in again.
        assertEquals("Star Atlas", hint(again, R.id.prohibited_games))
    }

    @Test
    fun registrationChecksItsFields() {
        val phone = Login.phoneFor("registrationChecksItsFields")
        val a = openChildMode(Host.startMain())
        enterPhone(a, phone)
        Host.idleUntil { shown(a, R.id.name_layout) != null }
        // Each triple is name, password and confirmation, paired with the toast it should cause:
        // an empty name, a three-digit password, and a confirmation that differs by one digit.
        val cases = listOf(
            Triple("", "12345", "12345") to R.string.name_should_insert,
            Triple("Parent", "123", "123") to R.string.password_should_insert,
            Triple("Parent", "12345", "12346") to R.string.password_and_confirm_not_same)
        for ((input, error) in cases) {
            Host.type(field(a, R.id.name_layout), input.first)
            Host.type(field(a, R.id.password_layout), input.second)
            Host.type(field(a, R.id.confirm_password_layout), input.third)
            next(a)
            assertEquals(a.getString(error), ShadowToast.getTextOfLatestToast())
        }
        Host.type(field(a, R.id.password_layout), "1234567")
        // The password field keeps at most five characters, so typing seven digits leaves the
        // first five.
        assertEquals("12345", field(a, R.id.password_layout).text.toString())
        Host.idleUntil(500)
        // None of the cases passed the checks, so the setting step never shows and no parent is
        // stored.
        assertFalse(onSettingStep(a, 500))
        assertEquals(null, parent(phone))
    }

    @Test
    fun loginRefusesAWrongPassword() {
        val a = atPasswordOfARegisteredParent("loginRefusesAWrongPassword")
        Host.type(field(a, R.id.password_layout), "1234")
        next(a)
        // Four characters are refused by the app before any request is sent.
        assertEquals(a.getString(R.string.password_should_be_five_character), ShadowToast.getTextOfLatestToast())
        Host.type(field(a, R.id.password_layout), "12345")
        next(a)
        // Five characters reach the server, and its refusal shows as this toast.
        Host.idleUntil { ShadowToast.getTextOfLatestToast() == "The phone number or password is wrong." }
        assertEquals("The phone number or password is wrong.", ShadowToast.getTextOfLatestToast())
        assertFalse(onSettingStep(a, 500))
        Host.type(field(a, R.id.password_layout), "54321")
        next(a)
        assertTrue(onSettingStep(a))
    }

    /** Prev on the registration check shows the introduction again, whose Next goes on as before. */
    @Test
    fun prevFromTheRegistrationCheckShowsTheIntroAgain() {
        val a = openChildMode(Host.startMain())
        next(a)
        assertTrue(Host.idleUntil(2000) { shown(a, R.id.countryCodePicker) != null })
        Host.tap(shown(a, R.id.prevButton)!!)
        // Prev must go back one step instead of closing the activity.
        assertFalse("the setup closed", a.isFinishing)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChildModeIntroduceFragment)
        assertEquals(null, shown(a, R.id.countryCodePicker))
        next(a)
        assertTrue(Host.idleUntil(2000) { shown(a, R.id.countryCodePicker) != null })
    }

    /** The search icon in the blocked games' search shows the typed query's games. */
    @Test
    fun searchIconShowsTheQuerysGames() {
        val a = atPasswordOfARegisteredParent("searchIconShowsTheQuerysGames")
        Host.type(field(a, R.id.password_layout), "54321")
        next(a)
        assertTrue(onSettingStep(a))
        Host.tap(shown(a, R.id.prohibited_games)!!)
        Host.idleUntil { shown(a, R.id.fab) != null }
        Host.tap(shown(a, R.id.fab)!!)
        Host.idleUntil { shown(a, R.id.search_edit_text) != null }
        Host.type(shown(a, R.id.search_edit_text) as EditText, "Star")
        assertTrue(Host.idleUntil { Host.viewWithText(a, "Star Atlas") != null })
        // After the search icon is tapped, the typed query's match must still be listed.
        Host.tap(shown(a, R.id.search_icon)!!)
        assertTrue(Host.texts(a).toString(), Host.idleUntil { Host.viewWithText(a, "Star Atlas") != null })
    }
}
