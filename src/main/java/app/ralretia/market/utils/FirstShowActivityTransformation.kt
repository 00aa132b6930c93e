package app.ralretia.market.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class FirstShowActivityTransformation(
    var offsetPx: Int?, var pageMarginPx: Int?
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = position * -(2 * offsetPx!! + pageMarginPx!!)
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.translationX = -offset
        } else if (position <= 1) { // [-1,1]

            // Modify the default slide transition to shrink the page as well
            val scaleFactor = 0.7f.coerceAtLeast(1 - abs(position - 0.14285715f))
            page.translationX = offset
            page.scaleY = scaleFactor
            page.alpha = scaleFactor
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.alpha = 0f
            page.translationX = offset
        }
    }

}
