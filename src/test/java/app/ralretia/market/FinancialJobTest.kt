/*
 * Covers the wallet reached from the profile's financial item: balance and gift card redemption,
 * the paged transaction list, and bought apps with their details. Each test seeds the server's
 * MarketState directly while locking on it, then logs in and navigates from the profile. Gift card
 * outcomes are read from the latest toast, and lists through list, which waits until the recycler
 * has rows.
 */
package app.ralretia.market

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.server.MarketState
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.GiftCardDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** Balance and gift card, transactions, bought apps, from the profile's wallet. */
class FinancialJobTest : AppTest() {
    private val state get() = Host.server.state

    /** A completed user with [balance], logged in, on the wallet screen. */
    private fun wallet(test: String, balance: String = "0"): Pair<MarketState.User, MainActivity> {
        val phone = Login.phoneFor(test)
        Login.existingUser(phone)
        // The balance is written on the user record before login, so the wallet loads it from the
        // server.
        val u = synchronized(state) { state.users.single { it.mobile == phone }.also { it.balance = BigDecimal(balance) } }
        val main = Login.loggedIn(phone)
        Login.openProfile(main)
        Host.tap(Host.viewWithText(main, main.getString(R.string.financial))!!)
        // The balance text counts as loaded once it ends with "$".
        Host.idleUntil(5000) { balance(main).endsWith("$") }
        return u to main
    }

    /**
     * When no such view is shown, the safe cast makes this the string "null" rather than throwing.
     */
    private fun balance(main: MainActivity) = (Login.shown(main.window.decorView, R.id.creditTextView) as? android.widget.TextView)?.text.toString()

    private fun redeem(main: MainActivity, code: String): String? {
        // Opens the gift card sheet only if it is not already open, so a second redeem reuses the
        // sheet left open by a refusal.
        Login.dialogView(main, GiftCardDialogFragment::class.java) ?: Host.tap(Login.shown(main.window.decorView, R.id.submitGiftCard)!!)
        val sheet = Login.dialogView(main, GiftCardDialogFragment::class.java)!!
        Host.type(sheet.findViewById<EditText>(R.id.valueEditText), code)
        // Cleared first so the wait below sees only the toast for this submit.
        ShadowToast.reset()
        Host.tap(sheet.findViewById(R.id.submitButton))
        Host.idleUntil(5000) { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * The code includes the test name so each test's card stays distinct in the shared state.
     */
    private fun card(test: String) = MarketState.GiftCard().apply { code = "JD-$test"; amount = "10.00" }.also { synchronized(state) { state.giftCards.add(it) } }

    private fun list(main: MainActivity): RecyclerView {
        // Waits up to 5 s for a non-empty adapter; the cast below still throws if no recyclerView
        // is shown.
        Host.idleUntil(5000) { (Login.shown(main.window.decorView, R.id.recyclerView) as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        return Login.shown(main.window.decorView, R.id.recyclerView) as RecyclerView
    }

    @Test
    fun balanceAndGiftCard() {
        val (u, main) = wallet("balanceAndGiftCard", "5.00")
        assertEquals("5.00 $", balance(main))
        val card = card("balanceAndGiftCard")
        assertEquals("10.00 was added to your balance.", redeem(main, card.code))
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)  // the wallet reloads 2 s later
        // 5.00 plus the card's 10.00 gives the "15.00 $" expected.
        Host.idleUntil(5000) { balance(main) == "15.00 $" }
        assertEquals("15.00 $", balance(main))
        // The redeemed card records this user as its user.
        assertEquals(u.id, card.used_by)
        Host.tap(Login.shown(main.window.decorView, R.id.transaction)!!)
        list(main)
        val shown = Host.capture(main, "19-transactions")
        assertTrue(shown.toString(), shown.any { it.contains("10.00") })
    }

    @Test
    fun usedOrUnknownGiftCardIsRefused() {
        val (_, main) = wallet("usedOrUnknownGiftCard", "2.00")
        // Setting used_by marks the card as already used.
        val card = card("usedOrUnknownGiftCard").apply { used_by = 1 }
        assertEquals("This gift card has already been used.", redeem(main, card.code))
        assertEquals("This gift card code is not valid.", redeem(main, "JD-NO-SUCH-CARD"))
        // The sheet stays open after both refusals.
        assertNotNull(Login.dialogView(main, GiftCardDialogFragment::class.java))
        Host.idleUntil(2500)
        // Waiting past the 2 s reload shows the balance still unchanged at 2.00.
        assertEquals("2.00 $", balance(main))
    }

    @Test
    fun transactionsArePaged() {
        val phone = Login.phoneFor("transactionsArePaged")
        Login.existingUser(phone)
        synchronized(state) {
            val id = state.users.single { it.mobile == phone }.id
            for (i in 1..13) state.transactions.add(MarketState.Transaction().apply {
                // i = 1 gives amount "7.01" and created_at "2024-02-01 10:00:00"; 13 such rows run
                // up to "7.13".
                this.id = state.nextId++; user_id = id; type_id = 3; amount = "7.%02d".format(i); increase = true; created_at = "2024-02-%02d 10:00:00".format(i)
            })
        }
        val main = Login.loggedIn(phone)
        Login.openProfile(main)
        Host.tap(Host.viewWithText(main, main.getString(R.string.financial))!!)
        Host.tap(Login.shown(main.window.decorView, R.id.transaction)!!)
        val rv = list(main)
        val seen = mutableSetOf<String>()
        // Scrolls up to 20 times by 400 px, gathering texts, and stops early once "7.01" has been
        // seen.
        for (i in 0 until 20) {
            seen += Host.texts(rv)
            if (seen.any { it.contains("7.01") }) break
            rv.scrollBy(0, 400); Host.idleUntil(300)
        }
        // All 13 amounts must have shown, so rows beyond the first page were loaded.
        assertTrue(seen.toString(), (1..13).all { i -> seen.any { it.contains("7.%02d".format(i)) } })
    }

    @Test
    fun boughtAppsListAndDetails() {
        val phone = Login.phoneFor("boughtAppsListAndDetails")
        Login.existingUser(phone)
        // The first app with a price, bought below at that same price.
        val app = synchronized(state) { state.apps.first { it.price != null } }
        synchronized(state) {
            state.purchases.add(MarketState.Purchase().apply {
                id = state.nextId++; user_id = state.users.single { it.mobile == phone }.id; app_id = app.id; amount = app.price; date = "2024-03-01 12:00:00"
            })
        }
        val main = Login.loggedIn(phone)
        Login.openProfile(main)
        Host.tap(Host.viewWithText(main, main.getString(R.string.financial))!!)
        Host.tap(Login.shown(main.window.decorView, R.id.boughtApplication)!!)
        val rv = list(main)
        val shown = Host.capture(main, "19-bought")
        // The row must show the app name and the success label.
        assertTrue(shown.toString(), shown.containsAll(listOf(app.name, main.getString(R.string.success))))
        Host.tap(rv.getChildAt(0))
        // The details are open once the name shows and the list is gone.
        Host.idleUntil(5000) { Host.texts(main).count { it == app.name } > 0 && Login.shown(main.window.decorView, R.id.recyclerView) == null }
        assertTrue(Host.capture(main, "19-bought-details").contains(app.name))

        main.onBackPressed() // back from the details: the list's view is built again
        assertTrue(Host.idleUntil(5000) { Login.shown(main.window.decorView, R.id.recyclerView) != null })
        // The rebuilt list shows the app exactly once, so rows are not added twice.
        assertEquals(listOf(app.name), Host.texts(list(main)).filter { it == app.name })
    }
}
