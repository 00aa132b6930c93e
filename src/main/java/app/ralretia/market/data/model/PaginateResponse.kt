/*
 * Wraps one page of items of type T with page numbers, the item range, totals and links to
 * neighbouring pages.
 */
package app.ralretia.market.data.model

data class PaginateResponse<T>(
    val current_page: Int,
    val data: List<T>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
