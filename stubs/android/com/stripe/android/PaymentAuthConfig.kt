// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android

/** 3-D Secure 2 settings; kept, but no authentication ever runs here. */
class PaymentAuthConfig private constructor(val stripe3ds2Config: Stripe3ds2Config?) {

    class Builder {
        private var stripe3ds2Config: Stripe3ds2Config? = null

        fun set3ds2Config(config: Stripe3ds2Config): Builder = apply { stripe3ds2Config = config }

        fun build(): PaymentAuthConfig = PaymentAuthConfig(stripe3ds2Config)
    }

    class Stripe3ds2Config private constructor(val timeout: Int, val uiCustomization: Stripe3ds2UiCustomization?) {
        class Builder {
            private var timeout = 5
            private var uiCustomization: Stripe3ds2UiCustomization? = null

            fun setTimeout(timeout: Int): Builder = apply { this.timeout = timeout }

            fun setUiCustomization(uiCustomization: Stripe3ds2UiCustomization): Builder =
                apply { this.uiCustomization = uiCustomization }

            fun build(): Stripe3ds2Config = Stripe3ds2Config(timeout, uiCustomization)
        }
    }

    class Stripe3ds2UiCustomization private constructor(val labelCustomization: Stripe3ds2LabelCustomization?) {
        class Builder {
            private var labelCustomization: Stripe3ds2LabelCustomization? = null

            fun setLabelCustomization(labelCustomization: Stripe3ds2LabelCustomization): Builder =
                apply { this.labelCustomization = labelCustomization }

            fun build(): Stripe3ds2UiCustomization = Stripe3ds2UiCustomization(labelCustomization)
        }
    }

    class Stripe3ds2LabelCustomization private constructor(val textFontSize: Int) {
        class Builder {
            private var textFontSize = 0

            fun setTextFontSize(textFontSize: Int): Builder = apply { this.textFontSize = textFontSize }

            fun build(): Stripe3ds2LabelCustomization = Stripe3ds2LabelCustomization(textFontSize)
        }
    }

    companion object {
        private var instance: PaymentAuthConfig? = null

        fun init(config: PaymentAuthConfig) {
            instance = config
        }
    }
}
