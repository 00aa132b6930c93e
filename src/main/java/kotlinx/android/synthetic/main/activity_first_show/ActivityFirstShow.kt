// Stand-in for the view properties the removed kotlin-android-extensions plugin generated from
// res/layout/activity_first_show.xml: only the ids the app uses, looked up on each access.
package kotlinx.android.synthetic.main.activity_first_show

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import app.ralretia.market.R
import app.ralretia.market.view.components.CustomButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

val Activity.viewPager: ViewPager2 get() = findViewById(R.id.viewPager)
val Activity.pageIndicatorView: DotsIndicator get() = findViewById(R.id.pageIndicatorView)
val Activity.back_page_button: CustomButton get() = findViewById(R.id.back_page_button)
val Activity.next_page_button: CustomButton get() = findViewById(R.id.next_page_button)
