/*
 * Holds one titled content entry identified by a numeric id.
 */
package app.ralretia.market.data.model

data class PrivacyAndPolicyModel(
    val content: String,
    val id: Int,
    val title: String
)
