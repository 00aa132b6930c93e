/*
 * Describes one category: numeric id, name, icon, image, sort order and an Int is_game value.
 */
package app.ralretia.market.data.model

data class CategoryModel(
    val icon: String,
    val id: Int,
    val image: String,
    val is_game: Int,
    val name: String,
    val order: Int
)
