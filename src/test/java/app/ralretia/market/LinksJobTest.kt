package app.ralretia.market

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The deep links that MainActivity and SplashActivity parse, each opening the app's details. */
class LinksJobTest : AppTest() {
    private fun app(pkg: String) = synchronized(Host.server.state) { Host.server.state.app(pkg) }

    /** The VIEW intent for [link], resolved through the manifest's intent filters as the platform does. */
    private fun view(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = Host.app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /** The details screen of [pkg]: its name with its short description, which no list shows. */
    private fun showsDetails(a: Activity, pkg: String) =
        Host.idleUntil(8000) { Host.texts(a).containsAll(listOf(app(pkg).name, app(pkg).short_description)) }

    @Test
    fun eachParsedLinkOpensTheLinkedAppsDetails() {
        // the market's web link, to the main screen
        val web = view("https://market.example/apps/com.northwind.staratlas")
        assertEquals(MainActivity::class.java.name, web.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, web).setup()
        val main = controller.get()
        assertTrue(Host.texts(main).toString(), showsDetails(main, "com.northwind.staratlas"))

        // the same link form reaching the running main screen (singleTask)
        controller.newIntent(view("https://market.example/apps/com.quiettools.torch"))
        assertTrue(Host.texts(main).toString(), showsDetails(main, "com.quiettools.torch"))

        // the store link, to the splash, which passes the package on after its update check
        val store = view("https://store-host.example/api/v1/com.blueharbor.chess/details")
        assertEquals(SplashActivity::class.java.name, store.component!!.className)
        val next = Host.follow(Host.launch(SplashActivity::class.java, store))!!
        assertTrue(next is MainActivity)
        assertTrue(Host.texts(next).toString(), showsDetails(next, "com.blueharbor.chess"))
    }
}
