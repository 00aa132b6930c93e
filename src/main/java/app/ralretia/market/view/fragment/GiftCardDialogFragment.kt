/*
 * Provides a bottom sheet where the user enters a gift card code and submits it. The input is
 * checked for blank text, then a stored access token is required. The code is posted through
 * GiftCardViewModel and the returned LiveData is observed. While the request is pending, the
 * button shows loading and the sheet cannot be cancelled. Both are restored when any response
 * arrives. Only a response with status 200 publishes a purchase event and closes the sheet.
 */
package app.ralretia.market.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.FinancialEventBusModel
import app.ralretia.market.data.model.GiftCardModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.viewModel.GiftCardViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GiftCardDialogFragment : BottomSheetDialogFragment() {
    private var valueEditText: CustomEditText? = null

    init {
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gift_card_dialog, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val submitButton = view.findViewById<CustomLoadingButton>(R.id.submitButton)
        valueEditText = view.findViewById(R.id.valueEditText)
        submitButton?.setOnClickListener {
            postGiftCard()
        }
    }

    private fun postGiftCard() {
        // Whitespace-only input counts as empty. The trim applies only to this check; the text is
        // sent as typed.
        if (valueEditText?.text.toString().trim() == "") {
            Toast.makeText(requireContext(), getString(R.string.gift_card_can_not_be_empty),
                    Toast.LENGTH_SHORT).show()
            return
        }
        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")
        // Without a token the method stops silently, with no message and no loading state.
        if(accessToken == "")
            return
        // Blocks dismissal until onChanged runs and sets it back to true.
        isCancelable = false
        view?.findViewById<CustomLoadingButton>(R.id.submitButton)?.startLoading()
        GiftCardViewModel().postGiftCard(accessToken, valueEditText?.text.toString())
                .observe(this@GiftCardDialogFragment, object : Observer<ApiResponseModel<GiftCardModel>> {
                    override fun onChanged(it: ApiResponseModel<GiftCardModel>?) {
                        view?.findViewById<CustomLoadingButton>(R.id.submitButton)?.stopLoading()
                        isCancelable = true
                        // A null response is treated as a network failure. Any non-null response
                        // shows the server's message, whether or not it succeeded.
                        it?.let {
                            Toast.makeText(requireContext(), it.data?.message, Toast.LENGTH_SHORT).show()
                            if(it.meta.status == 200) {
                                // Other screens listening on this key learn of the purchase. The
                                // event carries true and an empty Intent.
                                ApplicationEventBus.publish("app.ralretia.market.financial.isPurchase", FinancialEventBusModel(true, Intent()))
                                dismiss()
                            }
                        } ?: run {
                            Toast.makeText(requireContext(),
                                    getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show()
                        }

                    }
                })
    }

}
