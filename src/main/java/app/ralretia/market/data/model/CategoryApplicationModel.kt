/*
 * Holds one titled, ordered, typed group of ApplicationModel entries in a mutable ArrayList.
 */
package app.ralretia.market.data.model

data class CategoryApplicationModel(
    val id: String,
    val title: String,
    val order: Int,
    val type: String,
    val applications: ArrayList<ApplicationModel>,
)
