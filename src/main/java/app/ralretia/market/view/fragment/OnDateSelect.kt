/*
 * Callback that receives a chosen date as a string.
 */
package app.ralretia.market.view.fragment

interface OnDateSelect {
    fun onSelect(date: String)
}
