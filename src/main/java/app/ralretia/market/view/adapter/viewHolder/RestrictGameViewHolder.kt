/*
 * Binds a child-mode app row and drives its block toggle: a tap opens a yes/no bottom sheet, and
 * confirming sends a block request whose result flips the row's blocked flag and rebinds it. Both
 * the confirm step and a successful reply post true to the list-change signal of the
 * activity-scoped view model. The row's context must therefore be an AppCompatActivity that also
 * acts as ViewModelStoreOwner and LifecycleOwner, or the casts throw.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.RestrictGameDataBinding
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.fragment.AlertBottomDialogFragment
import app.ralretia.market.view.fragment.OnAlertDialogClickListener
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel
import java.util.Locale

class RestrictGameViewHolder(private val dataBinding: RestrictGameDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    /**
     * Sets the model on the binding and replaces the block button's click listener, so a recycled
     * holder only acts on the most recently bound item.
     */
    fun binding(childModeApplicationModel: ChildModeApplicationModel) {
        dataBinding.data = childModeApplicationModel
        dataBinding.root.findViewById<CustomButton>(R.id.block).setOnClickListener {
            // The dialog title follows the current flag: an unblocked app offers the block string,
            // a blocked one the unBlock string.
            val actionName = if (!childModeApplicationModel.is_blocked) it.context.getString(R.string.block)
            else it.context.getString(R.string.unBlock)
            // The action word is lowercased with Locale.ROOT and inserted, together with the app
            // name, into the confirmation text.
            val body = String.format(dataBinding.root.context.getString(R.string.block_application_content), actionName.lowercase(Locale.ROOT), childModeApplicationModel.name)
            val okText = it.context.getString(R.string.yes)
            val cancelText = it.context.getString(R.string.no)
            val bottomSheetDialog = AlertBottomDialogFragment.newInstance(actionName, body, okText, cancelText, true)
            bottomSheetDialog.show((dataBinding.root.context as AppCompatActivity).supportFragmentManager, "")
            bottomSheetDialog.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
                override fun onDoneClick() {
                    // Going through ViewModelProvider with the activity as owner returns the
                    // instance shared with anything else scoped to that activity.
                    val viewModel = ViewModelProvider(dataBinding.root.context as ViewModelStoreOwner)[ChildModeRalretiaViewModel::class.java]
                    viewModel.isBlockListChange().postValue(true)
                    initBlockApplicationViewModel(childModeApplicationModel)
                    bottomSheetDialog.dismiss()
                }

                override fun onCancelClick() {
                    bottomSheetDialog.dismiss()
                }

            })

        }
    }

    private fun initBlockApplicationViewModel(childModeApplicationModel: ChildModeApplicationModel) {
        // This instance is constructed directly, so it is not held in the activity's
        // ViewModelStore; only its returned LiveData is observed.
        val viewModel = ChildModeRalretiaViewModel()
        // The token comes from shared preferences, with an empty-string default; the !! throws if
        // the application instance is null.
        viewModel.blockApplication(SharedPrefProvider.getChildModeToken(ApplicationClass.applicationInstance?.applicationContext!!, ""),
                childModeApplicationModel.id.toString()).observe(dataBinding.root.context as LifecycleOwner) { responseModel ->
            if (responseModel != null) {
                // Only status 200 counts as success; any other status shows the server's message
                // as a toast.
                if (responseModel.meta.status == 200) {
                    val viewModel = ViewModelProvider(dataBinding.root.context as ViewModelStoreOwner)[ChildModeRalretiaViewModel::class.java]
                    viewModel.isBlockListChange().postValue(true)
                    // Flipping the flag locally means the next tap offers the opposite action
                    // without reloading the list.
                    childModeApplicationModel.is_blocked = !childModeApplicationModel.is_blocked
                    dataBinding.data = childModeApplicationModel
                } else Toast.makeText(dataBinding.root.context, responseModel.meta.msg, Toast.LENGTH_SHORT).show()
            } else Toast.makeText(dataBinding.root.context, dataBinding.root.context.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show()
        }
    }
}
