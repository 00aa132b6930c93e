// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.android.model.Customer
import org.json.JSONException
import org.json.JSONObject

/**
 * The signed-in customer: asks the app's EphemeralKeyProvider for a key (the app's server) and
 * reports the customer the key belongs to. Callbacks run on the main thread.
 */
class CustomerSession private constructor(private val keyProvider: EphemeralKeyProvider) {

    interface CustomerRetrievalListener {
        fun onCustomerRetrieved(customer: Customer)

        fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<CustomerRetrievalListener>()
    private var customer: Customer? = null
    private var keyRequested = false

    fun retrieveCurrentCustomer(listener: CustomerRetrievalListener) {
        pending.add(listener)
        val current = customer
        if (current != null) {
            handler.post { deliver { it.onCustomerRetrieved(current) } }
            return
        }
        if (keyRequested) {
            return
        }
        keyRequested = true
        keyProvider.createEphemeralKey(API_VERSION, object : EphemeralKeyUpdateListener {
            override fun onKeyUpdate(stripeResponseJson: String) {
                handler.post { onKey(stripeResponseJson) }
            }

            override fun onKeyUpdateFailure(responseCode: Int, message: String) {
                handler.post { onKeyFailure(responseCode, message) }
            }
        })
    }

    private fun onKey(json: String) {
        val customerId = try {
            val objects = JSONObject(json).getJSONArray("associated_objects")
            (0 until objects.length()).map { objects.getJSONObject(it) }
                .firstOrNull { it.optString("type") == "customer" }?.optString("id")
        } catch (e: JSONException) {
            null
        }
        if (customerId == null) {
            onKeyFailure(400, "invalid ephemeral key")
            return
        }
        keyRequested = false
        val retrieved = Customer(customerId)
        customer = retrieved
        deliver { it.onCustomerRetrieved(retrieved) }
    }

    private fun onKeyFailure(code: Int, message: String) {
        keyRequested = false
        deliver { it.onError(code, message, StripeError(message)) }
    }

    private fun deliver(call: (CustomerRetrievalListener) -> Unit) {
        val listeners = pending.toList()
        pending.clear()
        listeners.forEach(call)
    }

    companion object {
        private const val API_VERSION = "2020-03-02"
        private var instance: CustomerSession? = null

        fun initCustomerSession(context: Context, ephemeralKeyProvider: EphemeralKeyProvider) {
            instance = CustomerSession(ephemeralKeyProvider)
        }

        fun getInstance(): CustomerSession =
            instance ?: throw IllegalStateException("CustomerSession was not initialized")

        /** Drops the listeners still waiting for an answer. */
        fun cancelCallbacks() {
            instance?.pending?.clear()
        }

        fun endCustomerSession() {
            cancelCallbacks()
            instance = null
        }
    }
}
