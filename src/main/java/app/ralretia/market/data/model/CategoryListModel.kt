/*
 * Bundles one Category with its featured apps and its application groups.
 */
package app.ralretia.market.data.model

data class CategoryListModel(
    val category: Category,
    val featured_app_list: ArrayList<FeaturedApp>,
    val lists: ArrayList<CategoryApplicationModel>
){
    /**
     * Replaces the generated data-class text with only the category name and both list sizes,
     * leaving out the items.
     */
    override fun toString(): String {
        return "category : " + category.name + " , featured-size : " + featured_app_list.size + " , list-size : " + lists.size
    }
}
