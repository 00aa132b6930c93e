// Stand-in for the view properties the removed kotlin-android-extensions plugin generated from
// res/layout/activity_create_profile.xml: only the ids the app uses, looked up on each access.
package kotlinx.android.synthetic.main.activity_create_profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.ralretia.market.R
import app.ralretia.market.view.components.CustomLoadingButton

val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.profile_image: View get() = findViewById(R.id.profile_image)
val Activity.image: ImageView get() = findViewById(R.id.image)
val Activity.name_layout: View get() = findViewById(R.id.name_layout)
val Activity.user_name_layout: View get() = findViewById(R.id.user_name_layout)
val Activity.email_layout: View get() = findViewById(R.id.email_layout)
val Activity.birth_date_layout: View get() = findViewById(R.id.birth_date_layout)
val Activity.gender_layout: View get() = findViewById(R.id.gender_layout)
val Activity.country_layout: View get() = findViewById(R.id.country_layout)
val Activity.submit_button: CustomLoadingButton get() = findViewById(R.id.submit_button)
