/*
 * One question-and-answer entry, with an id and an order value.
 */
package app.ralretia.market.data.model

data class FAQModel(
    val answer: String,
    val id: Int,
    val order: Int,
    val question: String
)
