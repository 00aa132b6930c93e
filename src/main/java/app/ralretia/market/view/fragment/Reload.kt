/*
 * Declares a single reload callback that implementers use to refresh content.
 */
package app.ralretia.market.view.fragment

interface Reload {
    fun reload()
}
