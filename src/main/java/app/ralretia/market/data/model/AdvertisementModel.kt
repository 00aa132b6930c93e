/*
 * Immutable value type whose equality compares all four string fields.
 */
package app.ralretia.market.data.model

data class AdvertisementModel(
	val id: String,
	val title: String,
	val imageLink: String,
	val description: String
)
