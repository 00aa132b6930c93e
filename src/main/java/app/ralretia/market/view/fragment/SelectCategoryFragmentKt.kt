/*
 * Argument Bundle keys holding the category id and title that SelectCategoryFragment reads.
 */
@file:JvmName("SelectCategoryFragmentKt")

package app.ralretia.market.view.fragment

const val categoryKeyId = "category_id"
const val categoryKeyName = "category_name"
