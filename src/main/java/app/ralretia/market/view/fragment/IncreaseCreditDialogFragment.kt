/*
 * Shows a bottom sheet where the user enters a credit amount, regroups the digits with commas as
 * they type, and on button press asks PaymentIntentSecretViewModel for a payment intent secret
 * using the stored access token. onCreateView forces the sheet open and inflates the layout, then
 * initView wires the button and the amount field, which share the valueEditText and
 * increaseCreditButton fields. A response with status 200 hides this sheet and shows a
 * StripeHostFragment holding the returned client secret. Any other response toasts the server
 * message, and a null one toasts a generic error.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.PaymentIntentSecretModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.viewModel.PaymentIntentSecretViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class IncreaseCreditDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The show listener runs once the dialog is on screen, when the design_bottom_sheet
        // container exists, so the expanded state set here opens the sheet fully rather than at
        // its peek height.
        dialog!!.setOnShowListener { dialog ->
            val dialog = dialog as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            // With a peek height of 0, a collapsed state would leave none of the sheet visible.
            BottomSheetBehavior.from(bottomSheet).peekHeight = 0
            // Keep the sheet expanded whenever the user starts dragging it
            BottomSheetBehavior.from(bottomSheet)
                .addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(view: View, state: Int) {
                            if (state == BottomSheetBehavior.STATE_DRAGGING) {
                                BottomSheetBehavior.from(bottomSheet).state =
                                    BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                        // Only state changes matter here, so slide offsets are ignored.
                        override fun onSlide(view: View, v: Float) {}
                    })
        }
        val view = inflater.inflate(R.layout.fragment_increase_credit_dialog, container, false)
        initView(view)
        // Fragment.view is set from this method's return value, so it is still null while
        // onCreateView runs for the first time, and this branch does nothing then; the show
        // listener handles expansion instead.
        if (this.view?.parent != null) {
            val bottomSheetBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(this.view?.parent as View)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return view
    }

    /**
     * Set by initButton; getClientSecret switches it into and out of its loading state around the
     * request.
     */
    private var increaseCreditButton: CustomLoadingButton? = null
    private fun initView(view: View) {
        initButton(view)
        initEditText(view)
    }

    private fun initButton(view: View) {
        increaseCreditButton = view.findViewById<CustomLoadingButton>(R.id.increaseCreditButton)
        increaseCreditButton?.setOnClickListener {
            getClientSecret()
        }
    }

    /**
     * A blank or whitespace-only amount only shows a toast; no request is made.
     */
    private fun getClientSecret() {
        if (valueEditText?.text.toString().trim() == "") {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_enter_value),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            increaseCreditButton?.startLoading()
            val paymentIntentSecretViewModel = PaymentIntentSecretViewModel()

            // The grouping commas added by the amount formatter are stripped before sending, so
            // "1,250,000" is sent as "1250000".
            paymentIntentSecretViewModel.getPaymentIntentSecret(
                SharedPrefProvider.getAccessToken(requireContext(), ""),
                valueEditText?.text.toString().replace(",", "")
            )
                .observe(this, object : Observer<ApiResponseModel<PaymentIntentSecretModel>?> {
                    // Each press builds a new view model and observes its LiveData with this
                    // fragment as owner, so each press adds another observer.
                    override fun onChanged(paymentIntentSecretModel: ApiResponseModel<PaymentIntentSecretModel>?) {
                        // Loading stops on every outcome, including a null response.
                        increaseCreditButton?.stopLoading()
                        if (paymentIntentSecretModel != null) {
                            if (paymentIntentSecretModel.meta.status == 200) {
                                val bottomSheetBehavior: BottomSheetBehavior<*> =
                                    BottomSheetBehavior.from(view?.parent as View)
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                                // A status-200 response must carry data with a client_secret; the
                                // !! throws otherwise.
                                val fragment = StripeHostFragment(
                                    paymentIntentSecretModel.data?.client_secret!!, null
                                )
                                fragment.show(requireActivity().supportFragmentManager, "")
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    paymentIntentSecretModel.meta.msg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.can_not_retrieve_client_secret),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                })
        }
    }


    /**
     * Holds the comma-grouped amount; initEditText sets it and getClientSecret reads it.
     */
    private var valueEditText: CustomEditText? = null

    private fun initEditText(view: View) {
        valueEditText = view.findViewById<CustomEditText>(R.id.valueEditText)
        valueEditText?.requestFocus()
        valueEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each edit rewrites the whole text: typing "12345" gives "12345" with no commas,
            // parses to 12345 and is written back as "12,345". Text that toLong rejects, such as
            // an empty field after deleting every digit or more than 19 digits, throws
            // NumberFormatException, which is caught, so the text stays as typed.
            override fun afterTextChanged(editable: Editable?) {
                // Detach while rewriting the text so the change doesn't retrigger this watcher
                valueEditText?.removeTextChangedListener(this)
                try {
                    var originalString: String = editable.toString()
                    if (originalString.contains(",")) {
                        originalString = originalString.replace(",".toRegex(), "")
                    }
                    val longval: Long = originalString.toLong()
                    // Locale.ROOT keeps the grouping separator a comma on every device, matching
                    // the comma stripping above and in getClientSecret.
                    val formatter = NumberFormat.getInstance(Locale.ROOT) as DecimalFormat
                    formatter.applyPattern("#,###,###,###")
                    val formattedString: String = formatter.format(longval)

                    valueEditText?.setText(formattedString)
                    // setText replaces the text, so the cursor is put at the end; an edit in the
                    // middle of the number therefore jumps the cursor to the end.
                    valueEditText?.setSelection(valueEditText?.text?.length!!)
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }
                // Re-attached whether formatting succeeded or threw, so later edits are formatted
                // too.
                valueEditText?.addTextChangedListener(this)
            }

        })
    }

    /**
     * Runs in the constructor, before the dialog is created, so DialogStyle is in place when the
     * dialog is built.
     */
    init {
        setStyle(
            STYLE_NORMAL,
            R.style.DialogStyle
        )
    }
}
