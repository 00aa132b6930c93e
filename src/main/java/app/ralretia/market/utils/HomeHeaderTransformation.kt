/*
 * Shifts each ViewPager2 page back toward the centre by its position times offsetPx plus
 * pageMarginPx, so neighbouring pages peek into view; horizontal pagers flip the sign in
 * right-to-left layouts and vertical pagers move along Y.
 */
package app.ralretia.market.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class HomeHeaderTransformation(
    var offsetPx: Int?, var pageMarginPx: Int?
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val viewPager = page.parent.parent as ViewPager2
        // Example: offsetPx 40 and pageMarginPx 10 move the page at position 1 by -50 px.
        val offset = position * -(offsetPx!! + pageMarginPx!!)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL)
                page.translationX = -offset
            else
                page.translationX = offset
        } else
            page.translationY = offset
    }

}
