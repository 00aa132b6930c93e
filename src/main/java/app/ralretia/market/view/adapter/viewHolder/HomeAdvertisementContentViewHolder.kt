/*
 * Binds a titled row holding a ViewPager2 carousel of a CategoryApplicationModel's applications.
 * Each bind sets the title and configures the pager so neighbouring pages can show. It then
 * installs a fresh HomeAdvertisementPagerAdapter, which receives the navigation destination given
 * at construction, and attaches a HomeHeaderTransformation built from two dimension resources.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryApplicationModel
import app.ralretia.market.utils.HomeHeaderTransformation
import app.ralretia.market.view.adapter.HomeAdvertisementPagerAdapter
import app.ralretia.market.view.components.CustomTextView

class HomeAdvertisementContentViewHolder constructor(
    itemView: View,
    private val destination: Int
) : RecyclerView.ViewHolder(itemView) {

    private val viewPager: ViewPager2 = itemView.findViewById(R.id.viewPager)
    private val titleText: CustomTextView = itemView.findViewById(R.id.title)

    fun bind(sliderModel: CategoryApplicationModel) {
        titleText.text = sliderModel.title
        // Because of the safe calls both dimensions are nullable, and they are passed to the
        // transformer as they are.
        val pageMarginPx =
            itemView.context?.resources?.getDimensionPixelOffset(R.dimen.pageMargin)
        val offsetPx = itemView.context?.resources?.getDimensionPixelOffset(R.dimen.offset)
        viewPager.apply {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 3
            adapter = HomeAdvertisementPagerAdapter(sliderModel.applications, destination)
        }
        viewPager.setPageTransformer(HomeHeaderTransformation(offsetPx, pageMarginPx))
    }

}
