// Stand-in for the view properties the removed kotlin-android-extensions plugin generated from
// res/layout/activity_feed_back.xml: only the ids the app uses, looked up on each access.
package kotlinx.android.synthetic.main.activity_feed_back

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R

val Activity.page_indicator: View get() = findViewById(R.id.page_indicator)
val Activity.not_found_layout: View get() = findViewById(R.id.not_found_layout)
val Activity.network_connection_layout: View get() = findViewById(R.id.network_connection_layout)
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
