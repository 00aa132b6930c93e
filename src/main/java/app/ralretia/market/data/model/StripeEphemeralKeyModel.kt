/*
 * Wraps a single EphemeralKeyModel under the field key and holds nothing else.
 */
package app.ralretia.market.data.model

data class StripeEphemeralKeyModel(
    val key: EphemeralKeyModel
)
