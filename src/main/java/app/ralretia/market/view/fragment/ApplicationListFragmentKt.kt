/*
 * Argument keys that ApplicationListFragment reads for category, list and title.
 */
@file:JvmName("ApplicationListFragmentKt")

package app.ralretia.market.view.fragment

const val CategoryId = "category_id"
const val listId = "list_id"
const val listTitle = "list_title"
