// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

interface EphemeralKeyUpdateListener {
    /** stripeResponseJson is the ephemeral key object as JSON. */
    fun onKeyUpdate(stripeResponseJson: String)

    fun onKeyUpdateFailure(responseCode: Int, message: String)
}
