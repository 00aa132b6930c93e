/*
 * Holds one titled list of applications together with its paginated contents and an order string.
 */
package app.ralretia.market.data.model

data class ApplicationListModel(
    val applications: PaginateResponse<ApplicationModel>,
    val id: Int,
    val title: String,
    val order: String
)
