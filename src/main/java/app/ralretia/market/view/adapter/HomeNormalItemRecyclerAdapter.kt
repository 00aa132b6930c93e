/*
 * Feeds a list of ApplicationModel items into a RecyclerView, with one data-bound
 * home_normal_content_item row per item. Each row's holder receives destination when it is
 * created, and its model plus the total list size on every bind.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.databinding.ApplicationDataBinding
import app.ralretia.market.view.adapter.viewHolder.HomeNormalContentItemViewHolder

/**
 * arrayData is read directly and never copied, so any change to it needs a matching notify call
 * before the list shows it.
 */
class HomeNormalItemRecyclerAdapter (private val destination: Int ,
    private val arrayData: ArrayList<ApplicationModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated as a general ViewDataBinding and then cast, so it works only
        // while the layout's generated binding class is ApplicationDataBinding.
        val applicationDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context) ,
            R.layout.home_normal_content_item, parent, false)
        return HomeNormalContentItemViewHolder(destination ,
            applicationDataBinding as ApplicationDataBinding
        )
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is  HomeNormalContentItemViewHolder){
            holder.bind(arrayData[position] ,arrayData.size)
        }

    }


}
