/*
 * Pairs an id string with a type string, with no validation of either.
 */
package app.ralretia.market.data.model

data class AssociatedObject (
    val id : String,
    val type : String
)
