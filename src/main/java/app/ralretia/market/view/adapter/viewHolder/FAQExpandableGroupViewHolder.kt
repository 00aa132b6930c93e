/*
 * Holds one FAQ group header row and renders the group's title as HTML into the question text view
 * whenever the expandable adapter binds it.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import app.ralretia.market.R
import app.ralretia.market.utils.loadHtmlInTextView
import app.ralretia.market.view.adapter.FAQExpandableGroup
import app.ralretia.market.view.components.CustomTextView
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class FAQExpandableGroupViewHolder(private val item: View) : GroupViewHolder(item) {
    fun bind(group: FAQExpandableGroup) {
        loadHtmlInTextView(item.findViewById<CustomTextView>(R.id.question), group.title);
    }

}
