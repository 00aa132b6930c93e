package app.ralretia.market

import app.ralretia.market.view.activity.FirstShowActivity
import app.ralretia.market.view.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the app launched from its manifest's launcher activity against the market server
 * stand-in; each screen reached prints its visible text and is drawn to target/screens/.
 * Run alone with: mvn -B verify -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic @BeforeClass
        fun server() { Host.server }
    }

    @Test
    fun start() {
        val splash = Host.launchApp()
        Host.capture(splash, "1-splash")
        // a new user: the first-run intro's pages, then its Start
        val intro = Host.follow(splash) as FirstShowActivity
        val next = intro.findViewById<android.view.View>(R.id.next_page_button)
        for (page in 1..3) { Host.capture(intro, "2-intro-$page"); Host.tap(next) }
        val main = Host.follow(intro) as MainActivity
        Host.idleUntil(8000) { Host.texts(main).size > 12 }
        val shown = Host.capture(main, "3-main")
        assertTrue(shown.toString(), shown.isNotEmpty())
    }
}
