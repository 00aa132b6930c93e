/*
 * One shared scroll listener whose callback has no effect.
 */
package app.ralretia.market.view.fragment

import android.view.ViewTreeObserver

object EmptyScrollChangedListener : ViewTreeObserver.OnScrollChangedListener {
    // intentionally does nothing
    override fun onScrollChanged() { }
}
