/*
 * Shows a plain title row. The text view is looked up once when the holder is built, and bind only
 * sets its text.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.view.components.CustomTextView

class CategoryListTitleViewHolder(item: View) : RecyclerView.ViewHolder(item) {

    private val textView: CustomTextView = item.findViewById(R.id.title)

    fun bind(title: String) {
        textView.text = title
    }
}
