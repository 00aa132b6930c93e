// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android.model

class PaymentMethod(
    val id: String?,
    val type: Type?,
    val card: Card?
) {
    class Card(val brand: String?, val last4: String?)

    enum class Type {
        Card
    }
}
