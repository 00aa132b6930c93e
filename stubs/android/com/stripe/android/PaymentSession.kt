// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.stripe.android.model.Customer

/**
 * A payment session for the host fragment. init retrieves the customer through CustomerSession
 * and reports session data, which never holds a payment method: none can be added here.
 */
class PaymentSession(fragment: Fragment, config: PaymentSessionConfig) {

    interface PaymentSessionListener {
        fun onCommunicatingStateChanged(isCommunicating: Boolean)

        fun onError(errorCode: Int, errorMessage: String)

        fun onPaymentSessionDataChanged(data: PaymentSessionData)
    }

    private var listener: PaymentSessionListener? = null
    private val sessionData = PaymentSessionData(null)

    fun init(listener: PaymentSessionListener) {
        this.listener = listener
        listener.onCommunicatingStateChanged(true)
        CustomerSession.getInstance().retrieveCurrentCustomer(object : CustomerSession.CustomerRetrievalListener {
            override fun onCustomerRetrieved(customer: Customer) {
                listener.onCommunicatingStateChanged(false)
                listener.onPaymentSessionDataChanged(sessionData)
            }

            override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) {
                listener.onCommunicatingStateChanged(false)
                listener.onError(errorCode, errorMessage)
            }
        })
    }

    /** There is no payment method screen here; nothing is shown. */
    fun presentPaymentMethodSelection() {
        Log.i(TAG, "payment methods are not available here")
    }

    /** Handles a payment method screen result; returns false for any other request. */
    fun handlePaymentData(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        if (requestCode != PAYMENT_METHODS_REQUEST_CODE) {
            return false
        }
        if (resultCode == Activity.RESULT_OK) {
            listener?.onPaymentSessionDataChanged(sessionData)
        }
        return true
    }

    private companion object {
        const val TAG = "PaymentSession"
        const val PAYMENT_METHODS_REQUEST_CODE = 6000
    }
}
