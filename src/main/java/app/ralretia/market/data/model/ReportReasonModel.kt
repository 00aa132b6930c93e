/*
 * Pairs a numeric id with a name for one report reason.
 */
package app.ralretia.market.data.model

data class ReportReasonModel(
    val id: Int,
    val name: String,
)
