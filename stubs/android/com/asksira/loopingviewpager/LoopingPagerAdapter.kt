// Stand-in for LoopingViewPager's LoopingPagerAdapter (com.asksira.loopingviewpager), which can't be had here:
// written for this app from its callers.
package com.asksira.loopingviewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

/**
 * Pages over itemList. When infinite and holding more than one item, the pager sees two extra pages
 * (a copy of the last item before the first, a copy of the first after the last), and
 * LoopingViewPager jumps from a copy to the real page, so scrolling never ends.
 * Subclasses always get listPosition, the real index into itemList.
 */
abstract class LoopingPagerAdapter<T>(
    protected val context: Context,
    protected var itemList: ArrayList<T>?,
    protected val isInfinite: Boolean
) : PagerAdapter() {

    protected abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    protected abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    fun getItem(listPosition: Int): T? = itemList?.getOrNull(listPosition)

    /** The number of real items. */
    val listCount: Int
        get() = itemList?.size ?: 0

    internal val isLooping: Boolean
        get() = isInfinite && listCount > 1

    override fun getCount(): Int = if (isLooping) listCount + 2 else listCount

    /** The real list index shown at a pager position. */
    internal fun toListPosition(position: Int): Int {
        if (!isLooping) return position
        return when (position) {
            0 -> listCount - 1
            listCount + 1 -> 0
            else -> position - 1
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = toListPosition(position)
        val view = inflateView(VIEW_TYPE, container, listPosition)
        bindView(view, listPosition, VIEW_TYPE)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    // notifyDataSetChanged rebuilds every page, so changed items are bound again.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    private companion object {
        const val VIEW_TYPE = 0
    }
}
