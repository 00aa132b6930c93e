/*
 * Describes one category with its icon, image, display name and numeric sort order.
 */
package app.ralretia.market.data.model

data class Category(
    val icon: String,
    val id: Int,
    val image: String,
    val name: String,
    val order: Int
)
