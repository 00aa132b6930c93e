/*
 * Carries an error flag, a message, response_time as text and an integer status.
 */
package app.ralretia.market.data.model

data class ResponseMetaModel(
    val error: Boolean,
    val msg: String,
    val response_time: String,
    val status: Int,
)
