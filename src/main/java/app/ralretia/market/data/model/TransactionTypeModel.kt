/*
 * Identifies a transaction type by numeric id and name, and TransactionModel nests it.
 */
package app.ralretia.market.data.model

data class TransactionTypeModel(
    val id: Int,
    val name: String,
)
