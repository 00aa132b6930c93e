// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android.model

/** A payment intent as confirmation left it; lastPaymentError says why it is not paid. */
class PaymentIntent(
    val id: String?,
    val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val lastPaymentError: Error?
) : StripeIntent {

    class Error(val message: String?)
}
