/*
 * Row holder with no binding logic, for an empty search result.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchNotFoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
