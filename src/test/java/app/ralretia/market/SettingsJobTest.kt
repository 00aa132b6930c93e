/*
 * Runs the settings screen through MainActivity with no language chosen beforehand, so screens
 * start in Arabic. Language and dark-mode changes restart activities; the tests reach the new
 * instance by following started activities or by calling Host.startMain again. openSettings
 * returns the decor view, and switchIn finds each row's switch inside that row. The comment check
 * takes the text colour and the colour behind it, then compares their luminance after blending by
 * the text's alpha.
 */
package app.ralretia.market

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.ChangeLanguageBottomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Settings — language, dark mode, update options. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobTest : AppTest() {
    /** Activities of earlier tests, which the platform would have dropped with their process, must not be recreated by a night-mode change. */
    @Before
    fun dropEarlierActivities() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    /** A new user: no language stored, so the app starts in Arabic, its default. */
    override fun englishChosen() {}

    /** Profile tab → settings. */
    private fun openSettings(main: MainActivity): View {
        Login.openProfile(main)
        Host.tap(Login.shown(main.window.decorView, R.id.setting_item)!!)
        // Both the settings title and the dark_mode row must be present, so the switches can be
        // looked up as soon as this returns.
        Host.idleUntil(3000) { Host.texts(main).contains(main.getString(R.string.setting)) && Login.shown(main.window.decorView, R.id.dark_mode) != null }
        return main.window.decorView
    }

    /**
     * Every row uses the same switch_widget id, so the lookup is scoped to the row first.
     */
    private fun switchIn(root: View, row: Int) = root.findViewById<View>(row).findViewById<Switch>(R.id.switch_widget)

    /**
     * Keeps only the night bits of uiMode, for comparison with UI_MODE_NIGHT_YES or
     * UI_MODE_NIGHT_NO.
     */
    private fun night(main: MainActivity) = main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /** The colour drawn behind [v]: the first opaque colour background of it or its parents, else the window's theme background. */
    private fun drawnOn(v: View): Int {
        var p: View? = v
        while (p != null) {
            (p.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) == 255 }?.let { return it }
            p = p.parent as? View
        }
        val a = v.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        // MAGENTA is returned only when the theme does not resolve colorBackground; the TypedArray
        // is recycled after its single read.
        return a.getColor(0, Color.MAGENTA).also { a.recycle() }
    }

    /**
     * A weighted sum of the 0–255 channels scaled to 0..1: white gives 1.0, black 0.0, pure red
     * 0.2126.
     */
    private fun luminance(c: Int) = (0.2126 * Color.red(c) + 0.7152 * Color.green(c) + 0.0722 * Color.blue(c)) / 255

    /** Sky Runner's details → all comments: a comment's text, blended on what it is drawn on, differs clearly from it. */
    private fun assertACommentReads(main: MainActivity) {
        Host.idleUntil(8000) { Host.viewWithText(main, "Sky Runner") != null }
        Host.tap(Host.viewWithText(main, "Sky Runner")!!)
        Host.idleUntil(8000) { Login.shown(main.window.decorView, R.id.more_comments) != null }
        Host.tap(Login.shown(main.window.decorView, R.id.more_comments)!!)
        // The wait also needs game_recycler_comment to be gone, so the text found belongs to the
        // all-comments screen and not to the details screen's own list.
        Host.idleUntil(8000) { Host.viewWithText(main, "Great fun on the bus.") != null && Login.shown(main.window.decorView, R.id.game_recycler_comment) == null }
        val text = Host.viewWithText(main, "Great fun on the bus.") as TextView
        val bg = drawnOn(text)
        val fg = text.currentTextColor
        val k = Color.alpha(fg) / 255.0
        // For example, white text with alpha 128 (k ≈ 0.502) on black gives 0.502 against a
        // background of 0, which just passes the 0.5 margin; the same text on white gives 1.0
        // against 1.0 and fails.
        val shown = k * luminance(fg) + (1 - k) * luminance(bg)
        assertTrue("text #%08X on #%08X".format(fg, bg), Math.abs(shown - luminance(bg)) > 0.5)
    }

    /** Settings, where [label] (a settings row's title, typed into its layout) shows in the current language → the language sheet's item at [position]. */
    private fun chooseLanguage(main: MainActivity, position: Int, label: String): MainActivity {
        val settings = openSettings(main)
        // Checks that the current language really is the expected one before switching away from
        // it.
        assertNotNull(Host.texts(main).toString(), Host.viewWithText(main, label))
        Host.tap(settings.findViewById<View>(R.id.change_language))
        Host.idleUntil(2000) { Login.dialogView(main, ChangeLanguageBottomDialogFragment::class.java) != null }
        val list = Login.dialogView(main, ChangeLanguageBottomDialogFragment::class.java)!!.findViewById<ListView>(R.id.list_view)
        // Clicks the visible child at the given position, as a touch on the list row would.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the restart is posted after half a second
        // Two hops of Host.follow are needed to reach the restarted screen, and the cast fails if
        // that screen is not a MainActivity.
        val again = Host.follow(Host.follow(main)!!) as MainActivity
        Host.idleUntil(2000)
        return again
    }

    @Test
    fun languageChangesToEnglishAndBackToArabic() {
        var main = Host.startMain()
        // englishChosen is overridden to do nothing, so a fresh start must use the Arabic locale.
        assertEquals("ar", main.resources.configuration.locales[0].language)
        assertNotNull(Host.texts(main).toString(), Host.viewWithText(main, "الرئيسية"))
        // Item 1 of the sheet switches to English; the label checked first is the row title in
        // Arabic.
        main = chooseLanguage(main, 1, "وضع الأطفال")
        assertEquals("en", main.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.window.decorView.layoutDirection)
        assertNotNull(Host.texts(main).toString(), Host.viewWithText(main, "Home"))
        main = chooseLanguage(main, 0, "Child mode")
        assertEquals("ar", main.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.window.decorView.layoutDirection)
        assertNotNull(Host.texts(main).toString(), Host.viewWithText(main, "الرئيسية"))
    }

    @Test
    fun darkModeSwitchSetsTheNightModeOfTheRestartedScreens() {
        val main = Host.startMain()
        // A new install starts in night mode, so the switch below must start checked.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(main))
        assertACommentReads(main)
        val dark = switchIn(openSettings(main), R.id.dark_mode)
        assertEquals(true, dark.isChecked)
        Host.tap(dark)
        // After the tap the screen is started again, not followed, and the new one must come up in
        // day mode.
        val day = Host.startMain()
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night(day))
        assertACommentReads(day)
        assertEquals(false, switchIn(openSettings(day), R.id.dark_mode).isChecked)
        Host.tap(switchIn(day.window.decorView, R.id.dark_mode))
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(Host.startMain()))
    }

    @Test
    fun updateSwitchesKeepTheirValuesAcrossARestart() {
        val rows = listOf(R.id.notify_updates_layout, R.id.automatic_update_layout, R.id.place_base_offer_layout)
        val root = openSettings(Host.startMain())
        // All three switches start off; after toggling the first and third, a restart shows true,
        // false, true, and toggling the first and second then gives false, true, true.
        assertEquals(listOf(false, false, false), rows.map { switchIn(root, it).isChecked })
        Host.tap(switchIn(root, R.id.notify_updates_layout))
        Host.tap(switchIn(root, R.id.place_base_offer_layout))
        val again = openSettings(Host.startMain())
        assertEquals(listOf(true, false, true), rows.map { switchIn(again, it).isChecked })
        Host.tap(switchIn(again, R.id.notify_updates_layout))
        Host.tap(switchIn(again, R.id.automatic_update_layout))
        val third = openSettings(Host.startMain())
        assertEquals(listOf(false, true, true), rows.map { switchIn(third, it).isChecked })
    }
}
