/*
 * Holds a child-mode login result: the profile, the token, and the blocked apps and categories as
 * id-name pairs.
 */
package app.ralretia.market.data.model

data class ChildModeLoginModel(
    val age: String,
    val blocked_apps: List<ChildModeKeyValueModel>,
    val blocked_categories: List<ChildModeKeyValueModel>,
    val id: Int,
    val name: String,
    val phone: String,
    val token: String
)
