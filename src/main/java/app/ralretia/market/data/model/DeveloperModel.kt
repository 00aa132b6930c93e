/*
 * Joins a developer's id and name with one paginated response of its applications.
 */
package app.ralretia.market.data.model

data class DeveloperModel(
        val id: Int,
        val name: String,
        val applications: PaginateResponse<ApplicationModel>
)
