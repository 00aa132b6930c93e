/*
 * Adapts a list of FAQ groups for the expandable RecyclerView library. Group rows inflate
 * item_faq_question and child rows inflate item_faq_answer. Each bind call hands the group, or one
 * item of it, to the matching view holder.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ralretia.market.R
import app.ralretia.market.data.model.FAQTitleModel
import app.ralretia.market.view.adapter.FAQExpandableGroup
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FAQRecyclerAdapter(private val arrayData: List<ExpandableGroup<FAQTitleModel>>) : ExpandableRecyclerViewAdapter<FAQExpandableGroupViewHolder, FAQTitleViewHolder>(arrayData) {
    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): FAQExpandableGroupViewHolder {
        // The row is inflated with attach set to false, because the RecyclerView adds it to the
        // parent itself.
        return FAQExpandableGroupViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_faq_question,parent,false))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): FAQTitleViewHolder {
        return FAQTitleViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_faq_answer,parent,false))
    }

    override fun onBindChildViewHolder(holder: FAQTitleViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        if (holder != null) {
            // The group is cast to FAQExpandableGroup, so every group in arrayData must be that
            // subclass; childIndex picks the item inside the expanded group.
            val data = (group as FAQExpandableGroup).items[childIndex]
            holder.bind(data);
        }
    }

    override fun onBindGroupViewHolder(holder: FAQExpandableGroupViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        holder?.bind(group as FAQExpandableGroup)
    }

}
