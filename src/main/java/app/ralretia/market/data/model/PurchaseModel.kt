/*
 * Pairs a package name with a flag saying whether it is purchased.
 */
package app.ralretia.market.data.model

data class PurchaseModel (
    val packageName : String,
    val isPurchase : Boolean
)
