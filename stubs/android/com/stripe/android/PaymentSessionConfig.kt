// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

import androidx.annotation.LayoutRes
import com.stripe.android.model.PaymentMethod

class PaymentSessionConfig private constructor(
    val isShippingInfoRequired: Boolean,
    val isShippingMethodRequired: Boolean,
    val paymentMethodTypes: List<PaymentMethod.Type>,
    @LayoutRes val addPaymentMethodFooterLayoutId: Int
) {
    class Builder {
        private var shippingInfoRequired = true
        private var shippingMethodsRequired = true
        private var paymentMethodTypes: List<PaymentMethod.Type> = listOf(PaymentMethod.Type.Card)
        private var addPaymentMethodFooterLayoutId = 0

        fun setShippingInfoRequired(required: Boolean): Builder = apply { shippingInfoRequired = required }

        fun setShippingMethodsRequired(required: Boolean): Builder = apply { shippingMethodsRequired = required }

        fun setPaymentMethodTypes(types: List<PaymentMethod.Type>): Builder = apply { paymentMethodTypes = types }

        fun setAddPaymentMethodFooter(@LayoutRes layoutId: Int): Builder =
            apply { addPaymentMethodFooterLayoutId = layoutId }

        fun build(): PaymentSessionConfig = PaymentSessionConfig(
            shippingInfoRequired, shippingMethodsRequired, paymentMethodTypes, addPaymentMethodFooterLayoutId
        )
    }
}
