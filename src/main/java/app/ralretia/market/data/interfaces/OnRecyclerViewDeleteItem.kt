/*
 * Callback that takes the list position of an item to delete.
 */
package app.ralretia.market.data.interfaces

interface OnRecyclerViewDeleteItem {
	fun onDeleteItem(position: Int)
}
