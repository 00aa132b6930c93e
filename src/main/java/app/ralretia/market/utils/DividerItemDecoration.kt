/*
 * Draws a horizontal divider under each visible RecyclerView child except the last, inset by left
 * and right margins given in dp and converted to pixels once at construction. Only onDraw is
 * overridden, so no item offsets are reserved and the divider paints into whatever space lies
 * below each child's bottom margin.
 */
package app.ralretia.market.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R

class DividerItemDecoration : RecyclerView.ItemDecoration {
    private var marginRight: Int = 0
    private var marginLeft: Int = 0
    /**
     * Nullable, but both constructors assign it, and onDraw dereferences it with !!, so the
     * line_divider drawable must resolve.
     */
    private var divider: Drawable?

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    constructor(
             context: Context,
             marginLeft: Float = 0f,
             marginRight: Float = 0f
    ) : super() {
        // E.g. 16dp on a density-2.0 screen gives 32px; toInt drops any fraction.
        this.marginRight = convertDpToInt(context, marginRight)
        this.marginLeft = convertDpToInt(context, marginLeft)

        val a = context.obtainStyledAttributes(ATTRS)
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider)
        a.recycle()
    }

    // resId is accepted but not used; margins stay at zero
    constructor(context: Context, resId: Int) : super() {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The insets are measured from the parent's edges, not from its padding.
        val left = marginLeft
        val right = parent.width - marginRight

        for (i in 0 until parent.childCount) {
            (parent.childCount - 1).let {
                // Skips the last child index, so no divider follows the final visible row; with
                // one child nothing is drawn.
                if (i != it) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider spans from just below the child's bottom margin for its
                    // intrinsic height, e.g. bottom 200, margin 8, height 2 gives 208 to 210.
                    val top = child.bottom + params.bottomMargin
                    val bottom = divider!!.intrinsicHeight + top

                    with(divider!!) {
                        setBounds(left, top, right, bottom)
                        draw(c)
                    }

                }
                Unit
            }



        }
    }

    private fun convertDpToInt(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
