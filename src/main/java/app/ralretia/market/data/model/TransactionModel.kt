/*
 * Records one transaction with a string amount and created_at, an increase flag and a nested
 * TransactionTypeModel.
 */
package app.ralretia.market.data.model

data class TransactionModel(
    val amount: String,
    val created_at: String,
    val id: Int,
    val increase: Boolean,
    val type: TransactionTypeModel,
)
