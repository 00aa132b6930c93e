package app.ralretia.market.view.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.LatestNewsHeaderItemAdapter

import com.asksira.loopingviewpager.LoopingViewPager

import java.util.ArrayList

class LatestNewsHeaderContentViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private lateinit var adapter: LatestNewsHeaderItemAdapter
    fun bind(arrayList: ArrayList<NewsModel>) {
        // The adapter is created on every bind so that it holds the list
        // from the current call.
        adapter = LatestNewsHeaderItemAdapter(view.context, arrayList)
        val viewPager = view.findViewById<LoopingViewPager>(R.id.headerViewPager)
        viewPager.adapter = adapter
    }
}
