/*
 * Holds one expanded FAQ row; bind renders the model's question field as HTML into the view with
 * id answer through the shared helper.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import app.ralretia.market.R
import app.ralretia.market.data.model.FAQTitleModel
import app.ralretia.market.utils.loadHtmlInTextView
import app.ralretia.market.view.components.CustomTextView
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class FAQTitleViewHolder(private val item: View) : ChildViewHolder(item) {
    fun bind(faqModel: FAQTitleModel) {
        loadHtmlInTextView(item.findViewById<CustomTextView>(R.id.answer), faqModel.question);
    }
}
