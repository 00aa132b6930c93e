// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import com.stripe.android.model.PaymentMethod

/** The state of a payment session: the chosen payment method, never one here. */
class PaymentSessionData(val paymentMethod: PaymentMethod? = null)
