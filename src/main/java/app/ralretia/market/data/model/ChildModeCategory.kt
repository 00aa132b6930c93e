/*
 * Holds a child-mode category whose mutable block flag isBlock reports.
 */
package app.ralretia.market.data.model

data class ChildModeCategory(
    val icon: String,
    val id: Int,
    val image: String,
    var is_blocked: Boolean,
    val name: String,
    val order: Int
) {
    fun isBlock() = is_blocked
}
