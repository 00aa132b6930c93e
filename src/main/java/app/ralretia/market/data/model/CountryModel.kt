/*
 * Pairs a country id, kept as a string, with its name.
 */
package app.ralretia.market.data.model

data class CountryModel(
    val id: String,
    val name: String
)
