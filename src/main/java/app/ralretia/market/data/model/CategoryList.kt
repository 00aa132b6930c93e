/*
 * Wraps a mutable list of CategoryModel entries in a single data property.
 */
package app.ralretia.market.data.model

data class CategoryList(val data: ArrayList<CategoryModel>)
