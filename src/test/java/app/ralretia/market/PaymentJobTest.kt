/*
 * Drives payment as a logged-in user. Credit is increased from the profile's financial page, and a
 * paid app is paid for from its details screen's install button. The user's balance is set on the
 * server's user record before login. Afterwards the balance, transactions and bought() show that
 * nothing was charged. The card path is completed by calling the main activity's onActivityResult
 * directly with RESULT_OK. payForApp and stripeSheet each wait for their sheet before returning
 * it, so callers can tap inside it at once.
 */
package app.ralretia.market

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.fragment.ChoosePaymentMethodFragment
import app.ralretia.market.view.fragment.IncreaseCreditDialogFragment
import app.ralretia.market.view.fragment.StripeHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** Increase credit and pay for an app; the Stripe stand-in answers unpaid. */
class PaymentJobTest : AppTest() {
    private val state get() = Host.server.state
    /**
     * The app is re-read under the lock each time it is used. The seeded state must hold an app
     * named "Star Atlas", or first() throws.
     */
    private val paidApp get() = synchronized(state) { state.apps.first { it.name == "Star Atlas" } }

    /**
     * Returns the server's own User object, so later reads of u.balance and u.id see what the
     * server holds.
     */
    private fun user(phone: String, balance: String) = Login.existingUser(phone).let {
        synchronized(state) { state.users.single { it.mobile == phone }.apply { this.balance = BigDecimal(balance) } }
    }

    private fun shown(main: MainActivity, id: Int): View? = Login.shown(main.window.decorView, id)

    /** From the home feed to the paid app's details, then its install button: the payment sheet. */
    private fun payForApp(main: MainActivity): View {
        Host.idleUntil(8000) { Host.viewWithText(main, paidApp.name) != null }
        Host.tap(Host.viewWithText(main, paidApp.name)!!)
        Host.idleUntil(8000) { shown(main, R.id.install_button) != null }
        Host.tap(shown(main, R.id.install_button)!!)
        // The dialog may exist before its mainLayout is shown, so this waits for the shown layout
        // rather than the dialog alone.
        Host.idleUntil(5000) { Login.dialogView(main, ChoosePaymentMethodFragment::class.java)?.findViewById<View>(R.id.mainLayout)?.isShown == true }
        return Login.dialogView(main, ChoosePaymentMethodFragment::class.java)!!
    }

    /** The Stripe sheet with its customer session started (the ephemeral key fetched from the server). */
    private fun stripeSheet(main: MainActivity): View {
        Host.idleUntil(5000) { Login.dialogView(main, StripeHostFragment::class.java) != null }
        val sheet = Login.dialogView(main, StripeHostFragment::class.java)!!
        Host.idleUntil(5000) { sheet.findViewById<View>(R.id.mainLayout).alpha == 1f }
        return sheet
    }

    @Test
    fun increaseCreditEndsUnpaid() {
        val phone = Login.phoneFor("increaseCreditEndsUnpaid")
        val u = user(phone, "3.00")
        val main = Login.loggedIn(phone)
        Login.openProfile(main)
        Host.tap(Host.viewWithText(main, main.getString(R.string.financial))!!)
        // The financial page shows the balance as "3.00 $" once it has loaded it from the server.
        Host.idleUntil(5000) { Host.viewWithText(main, "3.00 $") != null }
        Host.tap(shown(main, R.id.increaseCredit)!!)
        val credit = Login.dialogView(main, IncreaseCreditDialogFragment::class.java)!!
        Host.type(credit.findViewById<EditText>(R.id.valueEditText), "10")
        Host.tap(credit.findViewById(R.id.increaseCreditButton))
        val sheet = stripeSheet(main)
        assertTrue(Host.texts(sheet).toString(), "No card" in Host.texts(sheet))
        ShadowToast.reset()
        Host.tap(sheet.findViewById(R.id.payment))
        // Paying from a sheet that shows "No card" gives this toast instead of charging.
        assertEquals(main.getString(R.string.first_add_card), ShadowToast.getTextOfLatestToast())
        Host.idleUntil(2500)
        assertTrue(Host.capture(main, "20-credit-unpaid").contains("3.00 $"))
        // The balance stays at 3.00 and the server records no transaction for this user.
        assertEquals(BigDecimal("3.00"), synchronized(state) { u.balance })
        assertTrue(synchronized(state) { state.transactions.none { it.user_id == u.id } })
    }

    @Test
    fun paymentSheetOffersWalletOnlyWithBalance() {
        val phone = Login.phoneFor("paymentSheetOffersWalletOnlyWithBalance")
        val u = user(phone, "0.00")
        val main = Login.loggedIn(phone)
        var sheet = payForApp(main)
        // With a zero balance the wallet option is hidden and card is chosen. With 5.00 below, the
        // wallet is shown and chosen by default.
        assertFalse(sheet.findViewById<RadioButton>(R.id.walletRadioButton).isShown)
        assertTrue(sheet.findViewById<RadioButton>(R.id.stripeRadioButton).isChecked)
        Host.tap(sheet.findViewById(R.id.cancel_button))

        synchronized(state) { u.balance = BigDecimal("5.00") }
        sheet = payForApp(main)
        val shown = Host.capture(main, "20-choose-payment")
        assertTrue(shown.toString(), shown.containsAll(listOf("Wallet", "Card")))
        assertTrue(sheet.findViewById<RadioButton>(R.id.walletRadioButton).isChecked)
        // Opening the sheet and choosing a method buys nothing on the server.
        assertFalse(synchronized(state) { state.bought(u, paidApp) })
    }

    @Test
    fun cardPaymentMarkedPaidQueuesTheApp() {
        val phone = Login.phoneFor("cardPaymentMarkedPaidQueuesTheApp")
        user(phone, "0.00")
        val main = Login.loggedIn(phone)
        Host.tap(payForApp(main).findViewById(R.id.done_button))
        stripeSheet(main)
        // The old value is kept so the wait below can detect a newly posted value by identity,
        // even if it were equal.
        val before = ApplicationClass.purchaseMutableLiveData.value
        // Set paid by the test: the payment screen returns RESULT_OK for the app's payment request.
        ShadowToast.reset()
        // onActivityResult is protected in Activity, so it is reached by reflection with
        // accessibility turned on.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
            .apply { isAccessible = true }.invoke(main, 50000, Activity.RESULT_OK, Intent())
        Host.idleUntil(3000) { ApplicationClass.purchaseMutableLiveData.value !== before }
        assertEquals(main.getString(R.string.purchase_successfully_done), ShadowToast.getTextOfLatestToast())
        // A successful payment posts the app's package with true to the shared purchase data.
        assertEquals(PurchaseModel(paidApp.package_name, true), ApplicationClass.purchaseMutableLiveData.value)
        // The service's live data holding the app's id as gameId shows the app was queued for
        // download.
        assertEquals(paidApp.id.toString(), ApplicationClass.mService?.mutLiveData?.value?.gameId)
        // The Stripe sheet is dismissed after the payment result.
        assertNull(Login.dialogView(main, StripeHostFragment::class.java))
    }
}
