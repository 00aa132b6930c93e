/*
 * Shows a list of news models as a sideways scrolling row; each bind installs a fresh
 * LinearLayoutManager and a new LatestNewsHorizontalItemAdapter over the given list, so nothing
 * from an earlier bind carries over.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.LatestNewsHorizontalItemAdapter

import com.esafirm.rximagepicker.R

import java.util.ArrayList

class LatestNewsHorizontalContentViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(arrayList: ArrayList<NewsModel>) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = LatestNewsHorizontalItemAdapter(arrayList)
    }
}
