/*
 * Single callback with no arguments, for reselecting a bottom-navigation item.
 */
package app.ralretia.market.data.interfaces

interface OnReselectedBottomNavigation {
	fun onReselected()
}
