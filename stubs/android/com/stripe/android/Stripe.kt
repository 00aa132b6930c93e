// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

/**
 * Payment confirmation. No payment can be made here: confirmPayment hands the activity a
 * cancelled result for PAYMENT_REQUEST_CODE, as the payment screen would on return, and
 * onPaymentResult reports the intent as still requiring a payment method.
 */
class Stripe(context: Context, publishableKey: String) {

    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
        Handler(Looper.getMainLooper()).post {
            try {
                val onActivityResult = Activity::class.java.getDeclaredMethod(
                    "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java
                )
                onActivityResult.isAccessible = true
                onActivityResult.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_CANCELED, data)
            } catch (e: ReflectiveOperationException) {
                Log.w(TAG, "cannot return the payment result", e)
            }
        }
    }

    /** Handles the result of confirmPayment; returns false for any other request. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return false
        }
        val intent = PaymentIntent(
            id = null,
            clientSecret = data?.getStringExtra(EXTRA_CLIENT_SECRET),
            status = StripeIntent.Status.RequiresPaymentMethod,
            lastPaymentError = PaymentIntent.Error(NOT_AVAILABLE)
        )
        callback.onSuccess(PaymentIntentResult(intent))
        return true
    }

    private companion object {
        const val TAG = "Stripe"
        const val PAYMENT_REQUEST_CODE = 50000
        const val EXTRA_CLIENT_SECRET = "com.stripe.android.client_secret"
        const val NOT_AVAILABLE = "payments are not available here"
    }
}
