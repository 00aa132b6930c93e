/*
 * Holds one news item's id, image URL, title, comment count and tag, all as strings.
 */
package app.ralretia.market.data.model

data class NewsModel(
    val id: String,
    val imageUrl: String,
    val title: String,
    val commentNumber: String,
    val tag: String
)
