/*
 * Carries a single client_secret string as its only field.
 */
package app.ralretia.market.data.model

data class PaymentIntentSecretModel(
    val client_secret : String
)
