/*
 * Wraps a single purchase_link string value.
 */
package app.ralretia.market.data.model

data class PurchaseLinkModel (
    val purchase_link : String
)
