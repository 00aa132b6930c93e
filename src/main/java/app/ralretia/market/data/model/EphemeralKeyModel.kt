/*
 * Holds a short-lived key with integer creation and expiry values, a live-mode flag, its secret
 * and linked objects.
 */
package app.ralretia.market.data.model

data class EphemeralKeyModel(
    val associated_objects: List<AssociatedObject>,
    val created: Int,
    val expires: Int,
    val id: String,
    val livemode: Boolean,
    val `object`: String,
    val secret: String
)
