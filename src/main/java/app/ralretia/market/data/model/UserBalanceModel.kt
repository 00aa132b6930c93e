/*
 * Carries a single balance value kept as a String, not a number.
 */
package app.ralretia.market.data.model

data class UserBalanceModel(
    val balance: String
)
