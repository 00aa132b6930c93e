/*
 * Binds one ApplicationModel into an advertisement card through data binding; a tap navigates to
 * the destination given at construction, with the id under "gameIdDetails" and the package name
 * under "packages_name".
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.databinding.AdvertisementDataBinding

class HomeAdvertisementItemViewHolder constructor(
    private val dataBinding: AdvertisementDataBinding,
    private val destination: Int
) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(sliderApplicationModel: ApplicationModel) {
        dataBinding.data = sliderApplicationModel
        // The listener is replaced on every bind, so a recycled holder always navigates with the
        // model it was last bound to.
        dataBinding.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("gameIdDetails", sliderApplicationModel.id)
            bundle.putString(
                "packages_name", sliderApplicationModel.package_name
            )
            Navigation.findNavController(dataBinding.root).navigate(destination, bundle)
        }
    }

}
