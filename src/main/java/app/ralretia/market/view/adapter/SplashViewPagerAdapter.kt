/*
 * Supplies a fixed number of intro pages to a ViewPager2 and creates a new page fragment for each
 * position it is asked for.
 */
package app.ralretia.market.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.ralretia.market.view.fragment.IntroPageFragment

/**
 * The three first-run intro pages.
 */
class SplashViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        // IntroPageFragment has three page layouts, so a larger count would index past them.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return IntroPageFragment.newInstance(position)
    }
}
