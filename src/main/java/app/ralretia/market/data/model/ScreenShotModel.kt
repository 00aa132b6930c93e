/*
 * Describes one screenshot by link, order and type, and implements Serializable so instances can
 * go through Java serialization.
 */
package app.ralretia.market.data.model

import java.io.Serializable

data class ScreenShotModel(
    val link: String,
    val order: Int,
    val type: String
) : Serializable
