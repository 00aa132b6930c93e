/*
 * Shows a score as a five-star row and a rounded progress bar, filled from XML attributes at
 * inflation and changed later through setStarNumber and setPercent. The two fields keep the last
 * values so each helper can rebuild its view from them, which also happens on configuration
 * changes. The star row is recreated rather than updated, and ratingBar tracks the current one so
 * that only one is attached.
 */
package app.ralretia.market.view.components

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.ralretia.market.R

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.whinc.widget.ratingbar.RatingBar

class ScoreComponent : RelativeLayout {

    private var percentage = 0

    /**
     * Starts at 1, but init overwrites it, with 0 when the attribute is absent.
     */
    private var startNumber = 1

    private var ratingBar: RatingBar? = null

    constructor(context: Context) : super(context) { init(null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(attrs) }


    private fun init(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ScoreComponent,
            0, 0
        )


        // A missing attribute, or null attrs from the one-argument constructor, gives 0 for both
        // values.
        try {
            // index 0: percent, index 1: star number
            this.percentage = typedArray.getInt(0, 0)
            this.startNumber = typedArray.getInteger(1, 0)
        } finally {
            typedArray.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.component_score, this, true)

        recycleRatingBar()
        recyclerProgressBar()
    }

    fun setStarNumber(value: Int) {
        this.startNumber = value
        recycleRatingBar()
    }

    fun setPercent(value: Int) {
        this.percentage = value
        recyclerProgressBar()
    }

    /**
     * Builds a display-only bar with touch and click rating turned off. For example,
     * setStarNumber(3) creates a bar with count 3 of maxCount 5 and swaps it in for the previous
     * one.
     */
    private fun recycleRatingBar() {
        val starFile = RatingBar(context)
        starFile.maxCount = 5
        starFile.count = startNumber
        starFile.setFillDrawableRes(R.drawable.icon_star)
        starFile.setEmptyDrawableRes(R.drawable.empty_star)
        starFile.space = 0
        starFile.setTouchRating(false)
        starFile.setClickRating(false)

        val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // These sizes and margins are raw pixels, so the star row does not scale with screen
        // density.
        layoutParam.width = 150
        layoutParam.height = 30
        layoutParam.topMargin = 20
        layoutParam.marginStart = 30

        starFile.layoutParams = layoutParam

        val starLayout = findViewById<RelativeLayout>(R.id.star_layout)
        ratingBar?.let { starLayout.removeView(it) }
        starLayout.addView(starFile)
        ratingBar = starFile
    }

    private fun recyclerProgressBar() {
        val roundedCornerProgressBar = findViewById<RoundCornerProgressBar>(R.id.round_corner_progress_bar)
        // The percentage is passed as-is, so a value of 75 sets progress 75 on the bar's own
        // scale.
        roundedCornerProgressBar.progress = percentage.toFloat()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recycleRatingBar()
        recyclerProgressBar()
    }
}
