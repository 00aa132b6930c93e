/*
 * Binds a list of ApplicationModel into advertisement pages through the data-bound
 * home_advertisement_content_item layout. There is a single view type, and every holder is built
 * with the destination id given to the adapter. Each page is bound by position from the list.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.databinding.AdvertisementDataBinding
import app.ralretia.market.view.adapter.viewHolder.HomeAdvertisementItemViewHolder

class HomeAdvertisementPagerAdapter(
    private var arrayData: ArrayList<ApplicationModel>,
    private val destination: Int
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AdvertisementDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.home_advertisement_content_item,
            parent,
            false
        )
        // Every holder receives the same destination id.
        return HomeAdvertisementItemViewHolder(
            binding,
            destination
        )
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates HomeAdvertisementItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeAdvertisementItemViewHolder).bind(arrayData[position])
    }
}
