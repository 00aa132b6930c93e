// Stand-in for the view properties the removed kotlin-android-extensions plugin generated from
// res/layout/activity_test_service.xml: only the ids the app uses, looked up on each access.
package kotlinx.android.synthetic.main.activity_test_service

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
