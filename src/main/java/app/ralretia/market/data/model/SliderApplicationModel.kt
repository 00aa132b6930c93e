/*
 * Describes one slider entry by application id, image, package name and integer order.
 */
package app.ralretia.market.data.model

data class SliderApplicationModel(
    val application_id: String,
    val image: String,
    val package_name: String,
    val order: Int,
)
