/*
 * Holds one help entry: its id, title and content text.
 */
package app.ralretia.market.data.model

data class HelpModel(
    val content: String,
    val id: Int,
    val title: String
)
