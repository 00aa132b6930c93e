package app.ralretia.market.view.adapter

/**
 * Clicks on a search history row: the row itself gives its text, the remove icon its position.
 */
interface OnHistoryItemClick {
    fun onClick(string: String)
    fun onRemoveClick(position: Int)
}
