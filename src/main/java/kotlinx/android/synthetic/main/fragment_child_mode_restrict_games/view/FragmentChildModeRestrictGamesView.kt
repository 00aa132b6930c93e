// Stand-in for the view properties the removed kotlin-android-extensions plugin generated from
// res/layout/fragment_child_mode_restrict_games.xml: only the ids the app uses, looked up on the
// given view at each access.
package kotlinx.android.synthetic.main.fragment_child_mode_restrict_games.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.loading: View get() = findViewById(R.id.loading)
val View.notFound: View get() = findViewById(R.id.notFound)
val View.networkError: View get() = findViewById(R.id.networkError)
val View.tryAgain: View get() = findViewById(R.id.tryAgain)
val View.fab: FloatingActionButton get() = findViewById(R.id.fab)
