/*
 * Links an application to an image string and an order value.
 */
package app.ralretia.market.data.model

data class FeaturedApp(
    val application: ApplicationModel,
    val image: String,
    val order: Int
)
