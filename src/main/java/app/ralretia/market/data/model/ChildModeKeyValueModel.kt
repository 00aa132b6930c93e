/*
 * Pairs an id with a name; the login model lists blocked items this way.
 */
package app.ralretia.market.data.model

data class ChildModeKeyValueModel(
        val id: Int,
        val name: String
)
