/*
 * Wraps a single message string for a gift card.
 */
package app.ralretia.market.data.model

data class GiftCardModel(val message: String)
