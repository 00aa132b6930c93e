package app.ralretia.market

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ralretia.market.data.provider.LocalDataBaseProvider
import app.ralretia.market.server.MarketServer
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part under Robolectric: the market server stand-in on loopback (the app pointed at it
 * through the `market.baseUrl` setting, by way of [Network]'s relay), the main looper run until
 * the screens settle, activities that the app starts launched as the platform would, and what a
 * screen shows read back.
 */
object Host {
    val server: MarketServer by lazy {
        MarketServer.start().also { System.setProperty("market.baseUrl", Network.relay(it.baseUrl())) }
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds or [ms] pass; returns whether it held. */
    fun idleUntil(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            deliverStartedServices()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        startProviders().let { Robolectric.buildActivity(cls, intent).setup().get() }

    private var providersOf: Any? = null

    /** The manifest's content providers, created once for each application as the platform does at
     *  its start (Robolectric does not). */
    private fun startProviders() {
        if (providersOf === app) return
        providersOf = app
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
        }
    }

    /** The manifest's launcher activity, started as the launcher starts it. */
    fun launchApp(): Activity {
        while (shadowOf(app).nextStartedService != null) Unit // bindService's records, not starts
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** From the launcher through the splash's update check to the main screen, settled. */
    fun startMain(): MainActivity {
        val main = follow(launchApp()) as MainActivity
        idleUntil(3000)
        return main
    }

    /** A startService call reaches the app's running (bound) service as on a device; Robolectric only records it. */
    private fun deliverStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.packageName != app.packageName) continue
            val records = field(field(org.robolectric.shadow.api.Shadow.extract<Any>(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records") as Map<*, *>
            val service = records[intent.component]?.let { field(it, "service") } as? android.app.Service
                ?: Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create().get()
            service.onStartCommand(intent, 0, ++startId)
        }
    }

    private var startId = 0

    private fun field(o: Any?, name: String): Any? {
        var c: Class<*>? = o!!.javaClass
        while (c != null) {
            try { return c.getDeclaredField(name).apply { isAccessible = true }.get(o) } catch (e: NoSuchFieldException) { c = c.superclass }
        }
        throw NoSuchFieldException(name)
    }

    /** Installs [pkg] at [versionCode] as the package manager holds an installed app: with a launcher activity. */
    fun installApp(pkg: String, versionCode: Int, label: String = pkg) {
        val info = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg; longVersionCode = versionCode.toLong(); versionName = "$versionCode"; applicationInfo = info
        })
        val main = android.content.ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).setApplicationIcon(pkg, android.graphics.drawable.ColorDrawable())
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Static state the platform would drop with the process: the Room instance, Firebase. */
    fun reset() {
        LocalDataBaseProvider.INSTANCE?.close()
        LocalDataBaseProvider.destroyDataBase()
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // FileProvider keeps its roots per authority, which hold the last test's files folder
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The event bus keeps the last test's screens subscribed (their activities are never destroyed)
        (ApplicationEventBus::class.java.getDeclaredField("subscriptionsMap").apply { isAccessible = true }
            .get(ApplicationEventBus) as MutableMap<*, *>).run { values.forEach { (it as io.reactivex.disposables.CompositeDisposable).dispose() }; clear() }
    }

    /** Launches the next activity of the app's that [from] started, waiting up to [ms] for it; an
     *  implicit intent (a gallery, a browser), which nothing here answers, is passed over. */
    fun follow(from: Activity, ms: Long = 8000): Activity? {
        var next: Intent? = null
        idleUntil(ms) {
            next = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        val intent = next ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun shown(v: View): Boolean = v.isShown && v.width >= 0

    /** The visible text of a window, in drawing order. */
    fun texts(root: View): List<String> = views(root).filter { it is TextView && it.isShown }
        .map { ((it as TextView).text ?: "").toString().trim() }.filter { it.isNotEmpty() }

    fun texts(a: Activity): List<String> =
        texts(a.window.decorView) + dialogs(a).flatMap { d -> d.dialog?.window?.decorView?.let { texts(it) } ?: emptyList() }

    fun dialogs(a: Activity): List<DialogFragment> =
        if (a is FragmentActivity) all(a.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true } else emptyList()

    private fun all(fm: FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The first shown view (also in dialogs) whose text is [text]. */
    fun viewWithText(a: Activity, text: String): View? =
        (listOf(a.window.decorView) + dialogs(a).mapNotNull { it.dialog?.window?.decorView }).flatMap { views(it) }
            .firstOrNull { it is TextView && it.isShown && it.text.toString().trim() == text }

    /** A finger drawn across a list row towards the layout's end, as a user swipes it away. */
    fun swipeToEnd(list: android.view.ViewGroup, row: View) {
        val y = row.top + row.height / 2f
        val end = if (list.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1
        val x0 = list.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, dt: Long) =
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dt, action, x, y, 0))
        send(android.view.MotionEvent.ACTION_DOWN, x0, 0)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, x0 + end * i * list.width / 20f, i * 10L)
        send(android.view.MotionEvent.ACTION_UP, x0 + end * list.width / 2f, 110)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
    }

    fun tap(v: View) {
        var target: View? = v
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: v).performClick()
        idleUntil(300)
    }

    fun type(e: EditText, s: String) {
        e.requestFocus(); e.setText(s); idleUntil(300)
    }

    /** Prints a screen's visible text and writes its picture under target/screens/. */
    fun capture(a: Activity, name: String): List<String> {
        val decor = a.window.decorView
        val shown = texts(a)
        println("== screen $name (${a.javaClass.simpleName})")
        shown.forEach { println("   $it") }
        if (decor.width > 0 && decor.height > 0) {
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            dialogs(a).mapNotNull { it.dialog?.window?.decorView }.forEach { d ->
                val loc = IntArray(2); d.getLocationOnScreen(loc)
                val c = Canvas(bmp); c.translate(0f, (decor.height - d.height).toFloat().coerceAtLeast(0f)); d.draw(c)
            }
            File("target/screens").mkdirs()
            FileOutputStream("target/screens/$name.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return shown
    }
}
