/*
 * Footer row for a paged list that reflects a network state, showing a spinner while loading and a
 * tappable error text on server or network errors.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.view.components.CustomTextView

class ListFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(retry: () -> Unit, parent: ViewGroup): ListFooterViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_footer, parent, false)
            // Tapping the error text calls the supplied retry callback.
            view.findViewById<CustomTextView>(R.id.txt_error).setOnClickListener { retry.invoke() }
            return ListFooterViewHolder(view)
        }
    }

    fun bind(status: NetworkState?) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        // Both views are reset to INVISIBLE first because a recycled holder may still show its
        // previous state; null or any other state leaves both hidden while keeping their space.
        progressBar.visibility = View.INVISIBLE
        val error = itemView.findViewById<CustomTextView>(R.id.txt_error)
        error.visibility = View.INVISIBLE
        if (status == NetworkState.LOADING)
            progressBar.visibility = View.VISIBLE
        else if (status == NetworkState.SERVER_ERROR || status == NetworkState.NETWORK_ERROR)
            error.visibility = View.VISIBLE
    }
}
