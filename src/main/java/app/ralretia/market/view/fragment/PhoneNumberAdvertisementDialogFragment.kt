/*
 * Shows a bottom sheet that asks for a phone number and sends it through
 * SendAdvertisementPhoneNumberViewModel. As soon as its view is created it stores false through
 * SharedPrefProvider.setShowAdvertisementDialog. The done button reads the field and sends the
 * number, and the observer then either dismisses the sheet or shows a toast. The cancel button
 * only dismisses.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.viewModel.SendAdvertisementPhoneNumberViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PhoneNumberAdvertisementDialogFragment : BottomSheetDialogFragment() {


    /**
     * The style is set in init so that it is in place before the dialog is built; setStyle has no
     * effect once the dialog exists.
     */
    init {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_phone_number_advertisement_dialog, container, false)

        // This runs on every view creation, before any button is pressed, so the flag stays false
        // even if the user cancels.
        SharedPrefProvider.setShowAdvertisementDialog(requireContext(),false)
        initButtons(rootView)


        return rootView
    }


    private fun initButtons(rootView: View) {
        rootView.findViewById<CustomButton>(R.id.done_button).setOnClickListener {
            val phoneNumberEditText = rootView.findViewById<CustomEditText>(R.id.phone_number)

            // The text is read at click time with no trimming or checks, so an empty field is sent
            // as an empty string.
            val phoneNumber =
                phoneNumberEditText.text.toString()

            sendPhoneNumber(phoneNumber)

        }
        rootView.findViewById<CustomButton>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
    }

    private fun sendPhoneNumber(phoneNumber: String) {
        // Each click builds a new view model and adds a new observer on the fragment's lifecycle,
        // so repeated clicks each get their own response.
        SendAdvertisementPhoneNumberViewModel().sendAdvertisementPhoneNumber(phoneNumber)
            .observe(this, object :
                Observer<ApiResponseModel<String>> {
                // A null model is treated as a network failure. A non-null model with any status
                // other than 200 shows the server's message and leaves the sheet open.
                override fun onChanged(model: ApiResponseModel<String>?) {
                    if (model != null) {
                        if (model.meta.status == 200) {
                            dismiss()
                        } else {
                            Toast.makeText(context, model.meta.msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.network_connection_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

}
