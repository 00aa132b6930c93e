/*
 * Holds one FAQ title and its FAQTitleModel entries as a single expandable group.
 */
package app.ralretia.market.view.adapter

import app.ralretia.market.data.model.FAQTitleModel

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FAQExpandableGroup(title: String, list: List<FAQTitleModel>)
    : ExpandableGroup<FAQTitleModel>(title, list) {
}
