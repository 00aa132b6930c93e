/*
 * Binds one restrictable category row and runs its block toggle. A tap on the block button opens a
 * yes/no bottom dialog whose wording depends on the current is_blocked flag. Confirming sends the
 * request through a new ChildModeRalretiaViewModel instance and marks the activity-scoped block
 * list as changed. The row's context is cast to AppCompatActivity, ViewModelStoreOwner and
 * LifecycleOwner, so the holder must live in an activity that is all three. A 200 status flips and
 * rebinds the local flag; any other result shows a toast.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.RestrictCategoryDataBinding
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.fragment.AlertBottomDialogFragment
import app.ralretia.market.view.fragment.OnAlertDialogClickListener
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel

class ChildModeRestrictCategoryViewHolder(private val dataBinding: RestrictCategoryDataBinding) :
    RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(childModeCategory: ChildModeCategory) {
        dataBinding.data = childModeCategory
        dataBinding.root.findViewById<CustomButton>(R.id.block).setOnClickListener {
            val isBlocked = childModeCategory.is_blocked;
            // The dialog offers the opposite of the current state: is_blocked false gets the block
            // string, true gets unBlock.
            val type = it.context.getString(if (!isBlocked) R.string.block else R.string.unBlock);
            // The chosen action is lowercased before it and the category name are formatted into
            // the message.
            val content = String.format(dataBinding.root.context.getString(R.string.block_application_content), type.lowercase(), childModeCategory.name)
            val yesText = it.context.getString(R.string.yes);
            val noText = it.context.getString(R.string.no);
            val fragment = AlertBottomDialogFragment.newInstance(type, content, yesText, noText, true);
            fragment.show((dataBinding.root.context as AppCompatActivity).supportFragmentManager, "");
            fragment.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
                override fun onDoneClick() {
                    // Posted as soon as the user confirms, before the request returns; the success
                    // branch posts true again.
                    ViewModelProvider(dataBinding.root.context as ViewModelStoreOwner).get(ChildModeRalretiaViewModel::class.java).isBlockListChange().postValue(true)
                    initBlockCategoryViewModel(childModeCategory)
                    fragment.dismiss();
                }

                override fun onCancelClick() {
                    fragment.dismiss();
                }

            });
        }
    }

    private fun initBlockCategoryViewModel(childModeCategory: ChildModeCategory) {
        val context = ApplicationClass.applicationInstance?.applicationContext!!
        val token = SharedPrefProvider.getChildModeToken(context, "");
        // The category id is sent as a string, and the observer is tied to the activity's
        // lifecycle, so it only receives results while that activity is active.
        ChildModeRalretiaViewModel().blockCategory(token, childModeCategory.id.toString()).observe(dataBinding.root.context as LifecycleOwner, Observer {
            // A null response is treated as a network failure, separate from a non-200 server
            // reply.
            if (it != null) {
                if (it.meta.status == 200) {
                    ViewModelProvider(dataBinding.root.context as ViewModelStoreOwner).get(ChildModeRalretiaViewModel::class.java).isBlockListChange().postValue(true)
                    // The flag is toggled only after a 200 status, and reassigning data makes the
                    // binding redraw the row in its new state.
                    childModeCategory.is_blocked = !childModeCategory.is_blocked;
                    dataBinding.data = childModeCategory;
                } else {
                    Toast.makeText(dataBinding.root.context, it.meta.msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dataBinding.root.context, dataBinding.root.context.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
            }

        })

    }

}
