/*
 * Pairs a title with a value that may be null.
 */
package app.ralretia.market.data.model

data class GameInfoModel(val title: String,
                         val value: String?) {
}
