/*
 * Binds TestActivityRecycleModel rows to views inflated from item_recycler_test_activity, using a
 * single view type. Each holder receives this adapter and the RecyclerView. Binding is skipped for
 * any holder that is not this ViewHolder class.
 */
package app.ralretia.market.test_service

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R

class TestServiceAdapter(private val arrayList: ArrayList<TestActivityRecycleModel>,private val recyclerView: RecyclerView) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recycler_test_activity, parent, false)

        return ViewHolder(view, this, recyclerView)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder){
            // position indexes the backing list directly, so that list must not change without a
            // matching notify call.
            holder.bind(arrayList[position])
        }
    }


}
