/*
 * Drives the notification centre and push handling through the running app under Robolectric.
 * deliver puts a started RalretiaFirebaseMessagingService into the shadow application's bind table
 * and then sends a broadcast, so messages and tokens take the receiver-to-service path instead of
 * calls on the service. message and newToken build the two kinds of broadcast it carries. Results
 * are read from the shadow NotificationManager, the screens' texts and Host.server.state, which is
 * read and changed only while holding its own lock.
 */
package app.ralretia.market

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.service.RalretiaFirebaseMessagingService
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.activity.NotificationCenterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceIdReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation

/** The notification centre and push messages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushJobTest : AppTest() {
    /**
     * A getter, not a stored list, so each read asks the shadow NotificationManager again; the
     * `done` lambdas passed to deliver therefore see notifications posted after the broadcast.
     */
    private val notifications get() = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The receiver's cached binding to the messaging service would outlive the test's application. */
    @After
    fun dropReceiverBinding() {
        // Field.set with a null target works only on a static field, so this clears the value held
        // by the class itself, not by one receiver instance.
        FirebaseInstanceIdReceiver::class.java.getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
    }

    /** The platform's delivery: the broadcast reaches the manifest's receiver, which binds the app's MESSAGING_EVENT service. */
    private fun deliver(broadcast: Intent, done: () -> Boolean) {
        // The service is created and bound here before the broadcast goes out; registering it
        // after sendBroadcast would leave the receiver's bind with nothing to connect to.
        val svc = Robolectric.setupService(RalretiaFirebaseMessagingService::class.java)
        // Any bind to this component name now returns the binder the started service gives for a
        // MESSAGING_EVENT intent.
        shadowOf(Host.app).setComponentNameAndServiceForBindService(
            ComponentName(Host.app, RalretiaFirebaseMessagingService::class.java), svc.onBind(Intent("com.google.firebase.MESSAGING_EVENT")))
        Host.app.sendBroadcast(broadcast)
        // Delivery runs asynchronously, so completion is judged only by `done`; the test fails
        // with the broadcast in its message if Host.idleUntil gives up after 8000.
        assertTrue("not delivered: $broadcast", Host.idleUntil(8000, done))
    }

    /**
     * The gcm.n.* extras carry the notification title and body that the test later reads back from
     * the posted Notification. The message id is built from the title, so two messages with
     * different titles get different ids.
     */
    private fun message(title: String, body: String) = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(Host.app.packageName)
        .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", body).putExtra("google.message_id", "m-$title")

    /**
     * The receiver is addressed by its class and given a MESSAGING_EVENT whose wrapped_intent is a
     * NEW_TOKEN intent holding the token.
     */
    private fun newToken(token: String) = Intent(Host.app, FirebaseInstanceIdReceiver::class.java).setAction("com.google.firebase.MESSAGING_EVENT")
        .putExtra("wrapped_intent", Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))

    private fun tab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(id).performClick()
        // Waits 1500 with no condition, so the tab's screen has time to settle before the caller
        // reads it.
        Host.idleUntil(1500)
    }

    /**
     * Returns null when the count view is not shown, so callers compare the text through a safe
     * cast.
     */
    private fun bell(main: Activity): View? = Login.shown(main.window.decorView, R.id.notification_number)

    /**
     * first throws NoSuchElementException when no user has this mobile, so callers may only use it
     * after Login.loggedIn has made the user.
     */
    private fun userOf(phone: String) = synchronized(Host.server.state) { Host.server.state.users.first { it.mobile == phone } }

    /**
     * Takes a copy of the titles under the lock, so the comparison is made against a list the
     * server thread cannot change midway.
     */
    private fun serverTitles() = synchronized(Host.server.state) { Host.server.state.notifications.map { it.title } }

    private fun openCentreFromBell(main: MainActivity): NotificationCenterActivity {
        Host.tap(Login.shown(main.window.decorView, R.id.notification_layout)!!)
        // The cast fails the test if the bell leads to any other activity.
        return Host.follow(main) as NotificationCenterActivity
    }

    @Test
    fun bellOpensTheCentreListingTheUsersNotifications() {
        val main = Login.loggedIn(Login.phoneFor("bellOpensTheCentreListingTheUsersNotifications"))
        val centre = openCentreFromBell(main)
        // The list loads after the activity starts, so the test waits until every server title is
        // shown before capturing the screen.
        Host.idleUntil { Host.texts(centre).containsAll(serverTitles()) }
        val shown = Host.capture(centre, "push-centre")
        assertTrue(shown.toString(), shown.containsAll(serverTitles()))
        assertTrue(shown.contains("Browse games and apps picked for you."))
    }

    @Test
    fun pushMessageIsShownCountedOnTheBellAndOpensTheCentre() {
        val main = Login.loggedIn(Login.phoneFor("pushMessageIsShownCountedOnTheBellAndOpensTheCentre"))
        // Only a posted notification ends the wait; the app must build it from the data extras on
        // its own.
        deliver(message("Big update", "Star Atlas 2 is out")) { notifications.isNotEmpty() }
        // single() also fails if the one message produced more than one notification.
        val n = notifications.single()
        assertEquals("app.ralretia.market", n.channelId)
        assertEquals("Big update", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Star Atlas 2 is out", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The bell is read only after a round trip through the profile tab back to home, and one
        // delivered message is expected to show as the count "1".
        tab(main, R.id.profile_navigation)
        tab(main, R.id.home_navigation)
        assertEquals("1", (bell(main) as? android.widget.TextView)?.text?.toString())

        // The shadow of the notification's PendingIntent gives the intent a tap would fire, so the
        // tap is replayed by launching that intent's component.
        val tapped = shadowOf(n.contentIntent).savedIntent
        val centre = Host.launch(Class.forName(tapped.component!!.className) as Class<Activity>, tapped)
        assertTrue(centre is NotificationCenterActivity)
        Host.idleUntil { Host.texts(centre).containsAll(serverTitles()) }
        assertTrue(Host.texts(centre).toString(), Host.texts(centre).containsAll(serverTitles()))
    }

    /** A notification tap while the main screen runs opens the app's details once: one back returns home. */
    @Test
    fun notificationTapWhileRunningOpensTheDetailsOnce() {
        val main = Host.startMain()
        // Host.startMain is called without logging in, so only the app's package name from the
        // server state is needed for the tap intent.
        val app = Host.server.state.app("com.blueharbor.beatmaker")
        val tap = Intent(Host.app, MainActivity::class.java).putExtra("notification_click_package_name", app.package_name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // singleTask: the platform pauses the running activity, hands it the intent and resumes it
        ShadowInstrumentation.getInstrumentation().run { callActivityOnPause(main); callActivityOnNewIntent(main, tap); callActivityOnResume(main) }
        // Returns null while no game_title is shown, so the same lambda can test both that the
        // details are open and that they have closed.
        val title = { (Login.shown(main.window.decorView, R.id.game_title) as? android.widget.TextView)?.text?.toString() }
        assertTrue(Host.idleUntil(8000) { title() == app.name })
        main.onBackPressed()
        // If the details had been opened twice, one back would leave a second copy showing its
        // title and this wait would fail.
        assertTrue("one back left the details shown", Host.idleUntil(3000) { title() == null })
    }

    @Test
    fun newTokenWaitsForLoginThenIsSentAndTheFlagCleared() {
        val phone = Login.phoneFor("newTokenWaitsForLoginThenIsSentAndTheFlagCleared")
        // The wait ends once the token is stored locally; "" is only the default returned when no
        // token is stored.
        deliver(newToken("tok-A")) { SharedPrefProvider.getFcmToken(Host.app, "") == "tok-A" }
        // Gives any upload 500 of idle time to run, so that a flag still set afterwards shows the
        // upload was held back while logged out.
        Host.idleUntil(500)
        assertTrue("flag must stay set while logged out", SharedPrefProvider.fcmTokenHasUpdate(Host.app))

        Login.loggedIn(phone)
        // Logging in must send the stored token to the server and then clear the pending flag, in
        // that order.
        assertTrue(Host.idleUntil { userOf(phone).fcm_token == "tok-A" })
        assertTrue(Host.idleUntil { !SharedPrefProvider.fcmTokenHasUpdate(Host.app) })

        // With a user logged in, a later token reaches the server straight away, with no fresh
        // login.
        deliver(newToken("tok-B")) { userOf(phone).fcm_token == "tok-B" }
        assertTrue(Host.idleUntil { !SharedPrefProvider.fcmTokenHasUpdate(Host.app) })
    }

    @Test
    fun emptyCentreShowsItsEmptyLayout() {
        val main = Login.loggedIn(Login.phoneFor("emptyCentreShowsItsEmptyLayout"))
        // The copy is taken and the list emptied in one locked block, so the server never serves a
        // half-cleared list.
        val saved = synchronized(Host.server.state) { Host.server.state.notifications.toList().also { Host.server.state.notifications.clear() } }
        try {
            val centre = openCentreFromBell(main)
            assertTrue(Host.idleUntil { Host.texts(centre).contains("No announcements") })
        } finally {
            // Restored in finally, so later tests that read Host.server.state find the
            // notifications again even when the assertion fails.
            synchronized(Host.server.state) { Host.server.state.notifications.addAll(saved) }
        }
    }

    @Test
    fun loggedOutCentreShowsTheFailureLayout() {
        val centre = openCentreFromBell(Host.startMain())
        assertTrue(Host.idleUntil { Host.texts(centre).contains("Server error, try again") })
        assertFalse(Host.texts(centre).contains("No announcements"))
    }
}
