/*
 * Data binding adapters that let layouts set images and HTML text through XML attributes. The two
 * image adapters prefix the bound relative path with the same host and load it through the shared
 * Picasso instance, differing only in placeholder, while the HTML adapter picks the parsing call
 * by SDK level. A null bound value leaves the view as it already is.
 */
package app.ralretia.market.utils

import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.ralretia.market.R
import app.ralretia.market.singletones.PicassoSingleton

@BindingAdapter("profileImage")
fun loadImage(view: ImageView, imageUrl: String?) {
    if (imageUrl == null) {
        return
    }
    PicassoSingleton.getSharedInstance(view.context)
            .load("https://market-host.example$imageUrl")
            .placeholder(R.color.imageThumbnail)
            .into(view)
}

@BindingAdapter("loadProfileImage")
fun loadProfileImage(view: ImageView, imageUrl: String?) {
    if (imageUrl == null) {
        return
    }
    PicassoSingleton.getSharedInstance(view.context)
            .load("https://market-host.example$imageUrl")
            .placeholder(R.drawable.ic_baseline_account_circle_48)
            .into(view)
}

@BindingAdapter("htmlText")
fun loadHtmlInTextView(textView: TextView, htmlText: String?) {
    if (htmlText == null) {
        return
    }
    // The flags overload of fromHtml exists only from Android N, so older devices use the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        textView.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
    } else {
        textView.text = Html.fromHtml(htmlText)
    }
}
