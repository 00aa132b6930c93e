/*
 * Binds each CategoryNewsModel in the given list to a CategoryNewsViewHolder inflated from the
 * category news layout, one row per element.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryNewsModel
import app.ralretia.market.view.adapter.viewHolder.CategoryNewsViewHolder

/**
 * The list is used as passed, without copying; changes made to it later show up only after the
 * caller sends a notify call.
 */
class CategoryNewsAdapter(val arrayData:java.util.ArrayList<CategoryNewsModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_news, parent, false)
        return CategoryNewsViewHolder(view)
    }
    override fun getItemCount(): Int {
        return arrayData.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryNewsViewHolder) {
            holder.bind(arrayData[position])
        }
    }

}
