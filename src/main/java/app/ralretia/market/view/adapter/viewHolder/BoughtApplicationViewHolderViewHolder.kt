/*
 * Binds a bought-application row through data binding. A tap on the row navigates to the game
 * details screen and passes the application's package name in a Bundle under "packages_name".
 */
package app.ralretia.market.view.adapter.viewHolder

import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.databinding.BoughtApplicationDataBinding

class BoughtApplicationViewHolderViewHolder(private val transactionDataBinding: BoughtApplicationDataBinding) :
    RecyclerView.ViewHolder(transactionDataBinding.root) {
    fun bind(boughtApplicationModel: BoughtApplicationModel) {
        transactionDataBinding.transactionModel = boughtApplicationModel
        transactionDataBinding.root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("packages_name", boughtApplicationModel.application.package_name)
            // findNavController finds the controller through the row's view hierarchy, so the row
            // must sit inside a NavHost. The action must also be reachable from the current
            // destination.
            Navigation.findNavController(transactionDataBinding.root)
                .navigate(
                    R.id.action_boughtApplicationFragment_to_game_details_navigation,
                    bundle
                )
        }
    }
}
