// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android.model

enum class CardBrand(val code: String) {
    AmericanExpress("amex"),
    Discover("discover"),
    JCB("jcb"),
    DinersClub("diners"),
    Visa("visa"),
    MasterCard("mastercard"),
    UnionPay("unionpay"),
    Unknown("unknown");

    companion object {
        /** The brand for a code such as "visa"; Unknown for null or any other code. */
        fun fromCode(code: String?): CardBrand =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Unknown
    }
}
