/*
 * Holds a category entry with a string id, a name and an image.
 */
package app.ralretia.market.data.model

data class CategoryNewsModel(
    val id: String,
    val name: String,
    val image: String,
)
