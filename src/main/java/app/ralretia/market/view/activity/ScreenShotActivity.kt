/*
 * Shows a full-screen pager of screenshots passed in through intent extras, starting at a given
 * position. initViewPager reads the list into arrayList, which checkArrowsVisibility later needs
 * to find the last page, so it must run before any arrow check. The arrow at either end of the
 * pager is hidden, and its sides swap for right-to-left locales. Arrow taps move one page, in the
 * direction set by the current locale's layout direction.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import app.ralretia.market.R
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.adapter.ScreenShotAdapter

class ScreenShotActivity : AppCompatActivity() {

    private lateinit var arrayList: ArrayList<ScreenShotModel>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade animations are set before the content is shown.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        setContentView(R.layout.activity_screen_shot)

        initViewPager()
        initBackIcon()
        initLeftArrow()
        initRightArrow()
    }

    private fun initViewPager() {
        // The list extra must be present as an ArrayList of ScreenShotModel; the cast throws if it
        // is missing.
        arrayList = intent?.getSerializableExtra(screenShotListKey) as ArrayList<ScreenShotModel>
        val adapter = ScreenShotAdapter(arrayList)

        findViewById<ViewPager2>(R.id.screen_shot_view_pager).adapter = adapter

        // Start page comes from the position extra, defaulting to 0, and is set without animation.
        findViewById<ViewPager2>(R.id.screen_shot_view_pager).setCurrentItem(
            intent?.getIntExtra(
                screenShotPositionKey,
                0
            )!!, false
        )

        findViewById<ViewPager2>(R.id.screen_shot_view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                checkArrowsVisibility(position)
            }
        })


        // The callback is registered after setCurrentItem, so arrows for the start page are set
        // here directly.
        checkArrowsVisibility(intent?.getIntExtra(screenShotPositionKey, 0)!!)
    }

    private fun checkArrowsVisibility(position: Int) {
        // Both arrows are shown first, then the one at an edge is hidden.
        findViewById<ImageView>(R.id.right_arrow).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.left_arrow).visibility = View.VISIBLE

        // A layout direction of 0 means left-to-right; a null locale counts as right-to-left.
        val isForwardDirection =
            LocaleHelper.getCurrentLocale(this)?.let { TextUtils.getLayoutDirectionFromLocale(it) } == 0

        // Example for left-to-right with 5 items: position 0 hides left_arrow and position 4 hides
        // right_arrow; with one item, both are hidden.
        if (position == 0) {
            if (isForwardDirection)
                findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
            else
                findViewById<ImageView>(R.id.right_arrow).visibility = View.GONE
        }

        if (position == arrayList.size - 1) {
            if (isForwardDirection)
                findViewById<ImageView>(R.id.right_arrow).visibility = View.GONE
            else
                findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
        }
    }

    private fun initLeftArrow() {
        // Tapping right_arrow moves forward one page in left-to-right layouts and back one page in
        // right-to-left layouts.
        findViewById<ImageView>(R.id.right_arrow).setOnClickListener {

            val direction =
                if (LocaleHelper.getCurrentLocale(this)
                        ?.let { it1 -> TextUtils.getLayoutDirectionFromLocale(it1) } == 0
                ) 1 else -1

            findViewById<ViewPager2>(R.id.screen_shot_view_pager).setCurrentItem(
                findViewById<ViewPager2>(R.id.screen_shot_view_pager).currentItem + direction
            )
        }
    }

    private fun initRightArrow() {
        // Tapping left_arrow moves back one page in left-to-right layouts and forward one page in
        // right-to-left layouts.
        findViewById<ImageView>(R.id.left_arrow).setOnClickListener {

            val direction =
                if (LocaleHelper.getCurrentLocale(this)
                        ?.let { it1 -> TextUtils.getLayoutDirectionFromLocale(it1) } == 0
                ) -1 else 1

            findViewById<ViewPager2>(R.id.screen_shot_view_pager).setCurrentItem(
                findViewById<ViewPager2>(R.id.screen_shot_view_pager).currentItem + direction
            )
        }
    }

    private fun initBackIcon() {
        findViewById<ImageView>(R.id.back_icon).setOnClickListener {
            onBackPressed()
        }
    }

    //Attach to base context to manage locale.
    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped by LocaleHelper so this screen uses the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    //Set overrideConfiguration to manage locale.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // uiMode is saved and put back so the base configuration does not replace night mode.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode

            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.N_MR1)
                // Only API 21 through 25 apply the stored locale, defaulting to "en", here.
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this, "en"))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
