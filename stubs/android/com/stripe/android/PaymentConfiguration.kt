// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import android.content.Context

/** Holds the publishable key set once at start-up. */
class PaymentConfiguration private constructor(val publishableKey: String) {

    companion object {
        private var instance: PaymentConfiguration? = null

        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }

        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized")
    }
}
