// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

/** Implemented by the app: fetches an ephemeral key from its server and passes it to the listener. */
interface EphemeralKeyProvider {
    fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener)
}
