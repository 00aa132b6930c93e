/*
 * A plain class rather than a data class, so equality is by identity; it pairs an Int icon with
 * text.
 */
package app.ralretia.market.data.model

class ProfileItemModel(var icon : Int, var text : String)
