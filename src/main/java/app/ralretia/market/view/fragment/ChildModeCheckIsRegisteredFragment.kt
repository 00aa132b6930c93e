/*
 * Collects a phone number for child mode, asks the view model whether that number is registered,
 * and hands the answer to the host through onClickNext. onCreateView inflates the binding and
 * initView wires up the buttons, the country code picker and the country dialog. A tap on the next
 * button is the only path into initViewModel. The picker is linked to the phone field, so its
 * validity listener turns the next button on or off through changeButtonState. The picker's full
 * number with a plus sign is what gets sent. Country choices arrive through a
 * CountryPickerViewModel scoped to the activity, which the bottom dialog and this fragment share.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.databinding.ChildModeCheckIsRegisteredDataBinding
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel
import app.ralretia.market.viewModel.CountryPickerViewModel
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

class ChildModeCheckIsRegisteredFragment : Fragment() {

    /**
     * Called with the registration result and the picker's full number after a status 200
     * response; until the host assigns it, a successful check has no visible effect.
     */
    var onClickNext: (Boolean, phoneNumber: String) -> Unit = { isRegistered, phoneNumber -> }
    var onClickPrev: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The generic inflate is cast to the generated binding class, and only its root view is
        // used afterwards.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_child_mode_check_is_registered, container, false
        ) as ChildModeCheckIsRegisteredDataBinding

        initView(binding.root)
        return binding.root
    }

    private fun initView(view: View) {

        val nextButton = view.findViewById<CustomLoadingButton>(R.id.nextButton)!!
        val phoneEditText = view.findViewById<CustomEditText>(R.id.phone_number)!!
        nextButton.setOnClickListener {
            hideKeyboard(nextButton)
            val phone = phoneEditText.text.toString()

            // Whitespace-only input counts as empty, so no request is made and only a toast is
            // shown.
            if (phone.trim() == "") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_your_phone_number),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The loading state is cleared in the observer set up by initViewModel once a
                // response or null arrives.
                nextButton.startLoading()
                initViewModel()
            }
        }

        val prevButton = view.findViewById<CustomLoadingButton>(R.id.prevButton)!!
        prevButton.setOnClickListener {
            onClickPrev();
        }

        val code = view.findViewById<CountryCodePicker>(R.id.countryCodePicker)

        // Linking the field lets the picker combine the typed digits with the selected country
        // code, which is what isValidFullNumber and fullNumberWithPlus read.
        code.registerCarrierNumberEditText(phoneEditText);
        code.setPhoneNumberValidityChangeListener {
            changeButtonState(code.isValidFullNumber)
        };

        val countryPickerContainer = view.findViewById<RelativeLayout>(
            R.id.rl_phoneCode
        )
        // Obtained from the activity so it is the same instance the bottom dialog uses; each
        // country it posts replaces the picker's country by its name code.
        val model = ViewModelProvider(requireActivity()).get(CountryPickerViewModel::class.java)
        model.getLiveData().observe(viewLifecycleOwner, object : Observer<CCPCountry> {
            override fun onChanged(country: CCPCountry?) {
                code.setCountryForNameCode(country!!.nameCode)
            }
        })
        countryPickerContainer.setOnClickListener(View.OnClickListener {
            val countryCodePickerBottomDialog = CountryCodePickerBottomDialog()
            countryCodePickerBottomDialog.show(requireActivity().supportFragmentManager, "")
        })
    }

    private fun initViewModel() {

        // A new view model instance is created on every call, and the picker is looked up again
        // from the current view; without a view no request is made.
        val viewModel = ChildModeRalretiaViewModel()
        val code = view?.findViewById<CountryCodePicker>(R.id.countryCodePicker)

        if (code != null) {
            viewModel.checkIsRegistered(code.fullNumberWithPlus!!)
                .observe(this, object : Observer<ApiResponseModel<Boolean>> {
                    override fun onChanged(response: ApiResponseModel<Boolean>?) {
                        // The picker is fetched again inside the callback, so the number passed on
                        // is the one it holds when the response arrives.
                        val code = view?.findViewById<CountryCodePicker>(R.id.countryCodePicker)
                        view?.findViewById<CustomLoadingButton>(R.id.nextButton)?.stopLoading();
                        if (response != null) {
                            // Only status 200 counts as success, and a missing data value is
                            // passed on as not registered; any other status shows the server's
                            // message.
                            if (response.meta.status == 200) {
                                if (code != null) {
                                    onClickNext(response.data ?: false, code.fullNumberWithPlus!!);
                                }
                            } else {
                                Toast.makeText(context, response.meta.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null response is reported to the user as a network connection
                            // error.
                            Toast.makeText(
                                context,
                                getString(R.string.network_connection_error),
                                Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                })
        }
    }

    /**
     * Does nothing when the fragment currently has no view.
     */
    private fun changeButtonState(state: Boolean) {
        val button = view?.findViewById<CustomLoadingButton>(R.id.nextButton)

        if (button != null) {
            button.isEnabled = state
        }
    }


}
