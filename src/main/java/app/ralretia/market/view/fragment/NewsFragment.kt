/*
 * Builds the news screen: it inflates a layout, sets the toolbar title, removes the toolbar's
 * elevation, and links a two-page ViewPager to a TabLayout. The pager's adapter keeps one
 * latest-news page and one category-news page and returns them by position. It uses the child
 * fragment manager, so the pages are nested in this fragment.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ralretia.market.R

import com.google.android.material.tabs.TabLayout

class NewsFragment : Fragment() {

    private var pagerAdapter: ScreenSlidePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)

        initToolbar(view)
        initViewPager(view)

        return view
    }
    private fun initViewPager(view: View) {
        val mPager = view.findViewById<ViewPager>(R.id.pager)
        pagerAdapter = ScreenSlidePagerAdapter(childFragmentManager)
        mPager.adapter = pagerAdapter
        // setupWithViewPager builds tabs from the adapter's count and page titles, so the adapter
        // must be assigned first.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(mPager)
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).text = getString(R.string.news)
        view.findViewById<Toolbar>(R.id.toolBar).elevation = 0f
    }

    /**
     * Only the visible page is resumed; the other page stays at a lower lifecycle state.
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each page is created once per adapter, so getItem returns the same instance every time.
         */
        val lastNewsFragment = LastNewsFragment()
        val categoryNewsFragment = CategoryNewsFragment()

        /**
         * Position 0 returns the latest-news page and any other position returns the category
         * page, so with a count of 2, position 1 is the category page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> lastNewsFragment
                else -> categoryNewsFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.latest_news)
                else -> getString(R.string.category_news)
            }
        }

        override fun getCount(): Int {
            return 2
        }

    }
}
