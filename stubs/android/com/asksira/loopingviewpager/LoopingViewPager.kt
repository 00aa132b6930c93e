// Stand-in for LoopingViewPager (com.asksira.loopingviewpager), which can't be had here:
// written for this app from its callers.
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, with a LoopingPagerAdapter, scrolls endlessly and turns to the next page every
 * scrollInterval ms while attached and not paused. The layout may set app:autoScroll (default true)
 * and app:scrollInterval (default 5000).
 */
class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val autoScroll: Boolean =
        attrs?.getAttributeBooleanValue(APP_NAMESPACE, "autoScroll", true) ?: true
    private val scrollInterval: Long =
        (attrs?.getAttributeIntValue(APP_NAMESPACE, "scrollInterval", DEFAULT_INTERVAL) ?: DEFAULT_INTERVAL).toLong()
    private var paused = false

    private val autoScrollRunnable = Runnable {
        val count = adapter?.count ?: 0
        if (count > 1) {
            val looping = (adapter as? LoopingPagerAdapter<*>)?.isLooping == true
            setCurrentItem(if (looping || currentItem < count - 1) currentItem + 1 else 0, true)
        }
        scheduleAutoScroll()
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                scheduleAutoScroll()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) jumpFromCopy()
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if ((adapter as? LoopingPagerAdapter<*>)?.isLooping == true) {
            setCurrentItem(1, false)
        }
        scheduleAutoScroll()
    }

    fun pauseAutoScroll() {
        paused = true
        removeCallbacks(autoScrollRunnable)
    }

    fun resumeAutoScroll() {
        paused = false
        scheduleAutoScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleAutoScroll()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    // A finger on the pager holds the auto scroll; lifting it starts the interval again.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoScrollRunnable)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scheduleAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun scheduleAutoScroll() {
        removeCallbacks(autoScrollRunnable)
        if (autoScroll && !paused && isAttachedToWindow && (adapter?.count ?: 0) > 1) {
            postDelayed(autoScrollRunnable, scrollInterval)
        }
    }

    /** On a copy page at either end, move silently to the real page it copies. */
    private fun jumpFromCopy() {
        val looping = adapter as? LoopingPagerAdapter<*> ?: return
        if (!looping.isLooping) return
        val count = looping.count
        if (currentItem == 0) {
            setCurrentItem(count - 2, false)
        } else if (currentItem == count - 1) {
            setCurrentItem(1, false)
        }
    }

    private companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
        const val DEFAULT_INTERVAL = 5000
    }
}
