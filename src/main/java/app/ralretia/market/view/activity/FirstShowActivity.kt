/*
 * Runs a three-page intro pager before MainActivity. onCreate sets the adapter, the page
 * transformer and the indicator, then wires the buttons and a page-change callback. The next and
 * back buttons move the pager one page at a time. The callback keeps back disabled on page 0 and
 * relabels next as start on page 2. Pressing next on page 2 stores the seen flag and hands off to
 * MainActivity.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import app.ralretia.market.R
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.FirstShowActivityTransformation
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.adapter.SplashViewPagerAdapter

import kotlinx.android.synthetic.main.activity_first_show.*

class FirstShowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_show)

        viewPager.adapter = SplashViewPagerAdapter(this)

        // The safe calls make both values nullable Ints, and they are passed to the transformer as
        // they are.
        val pageMarginPx = resources?.getDimensionPixelOffset(R.dimen.pageMargin)
        val pagerOffsetPx = resources?.getDimensionPixelOffset(R.dimen.offset)

        // Turning off clipping lets nearby pages draw outside the pager bounds, so the
        // transformer's offset and margin can show them beside the current page. With
        // offscreenPageLimit 3, up to three pages on each side stay laid out.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        viewPager.offscreenPageLimit = 3
        viewPager.setPageTransformer(FirstShowActivityTransformation(pagerOffsetPx, pageMarginPx))

        pageIndicatorView.setViewPager2(viewPager)

        // The pager opens on page 0, so back starts disabled until a later page is selected.
        back_page_button.isEnabled = false

        nextButton()
        previousButton()
        viewPagerListener()
    }

    private fun nextButton() {
        next_page_button.setOnClickListener {

            // Page 2 is treated as the last one; next there marks the intro as seen, opens
            // MainActivity with the splash's extras and finishes this activity, so back does not
            // return to the intro.
            if(viewPager.currentItem != 2){
                viewPager.currentItem = viewPager.currentItem + 1
            }else{
                SharedPrefProvider.setFirstShowSeen(this, true)
                startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
                finish()
            }
        }
    }

    private fun previousButton() {
        back_page_button.setOnClickListener {

            // On page 0 the click does nothing; the button is disabled there anyway.
            if(viewPager.currentItem != 0){
                viewPager.currentItem = viewPager.currentItem - 1
            }
        }
    }


    private fun viewPagerListener() {
        // The label from the layout is captured once so it can be put back after page 2 changes it
        // to start. For example, going from page 2 back to page 1 restores it.
        val nextLabel = next_page_button.text
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // This override and onPageScrollStateChanged only call super.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                back_page_button.isEnabled = position != 0

                if (position == 2){
                    next_page_button.text = getString(R.string.start)
                } else {
                    next_page_button.text = nextLabel
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    // For using the language
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    // Keeps the base configuration (and app locale) while preserving the requested uiMode
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this,"en"))
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

}
