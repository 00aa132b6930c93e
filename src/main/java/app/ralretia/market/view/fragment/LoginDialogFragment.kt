/*
 * Shows a bottom-sheet phone login form in which the user picks a country, types a number and must
 * tick a rules checkbox before the submit button is enabled. Submitting sends the full
 * international number through UserViewModel's login call. On a 200 status, this sheet collapses
 * and an OTP sheet opens, receiving the number, the pre-login position and the optional package.
 * The OTP sheet's callbacks either hide and dismiss this sheet or expand it again. The isClicked
 * flag blocks a second request while one is pending.
 */
package app.ralretia.market.view.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.LoginDataModel
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.CountryPickerViewModel
import app.ralretia.market.viewModel.UserViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

/**
 * Both constructor values are used only by being passed on to the OTP dialog opened after a
 * successful login request.
 */
class LoginDialogFragment(
    private val lastUserPositionBeforeLoginModel: LastUserPositionBeforeLoginModel = LastUserPositionBeforeLoginModel.Normal,
    private val applicationPackage: String? = null
) :
    BottomSheetDialogFragment() {
    private var phoneCodeLayout: RelativeLayout? = null
    private var errorTextView: CustomTextView? = null
    private var customLoadingButton: CustomLoadingButton? = null
    private var phoneNumberEditText: CustomEditText? = null
    private var countryCodePicker: CountryCodePicker? = null
    private var checkBox: CheckBox? = null
    /**
     * Set when a login request starts and cleared when its response arrives, so taps in between
     * are ignored.
     */
    private var isClicked: Boolean = false

    init {
        // The style is set in init, so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener runs once the dialog is shown, when the internal sheet view can be found by
        // its id.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheetInternal!!).state =
                BottomSheetBehavior.STATE_EXPANDED
            // With a peek height of 0, a collapsed sheet shows none of its content, which the
            // success path relies on.
            BottomSheetBehavior.from(bottomSheetInternal).peekHeight = 0

            // Keep the sheet expanded while the user drags it
            BottomSheetBehavior.from(bottomSheetInternal)
                .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Forcing the expanded state as soon as a drag begins keeps the user from
                        // swiping the sheet down.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            BottomSheetBehavior.from(bottomSheetInternal).state =
                                BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
        }
        val view: View = inflater.inflate(R.layout.fragment_login_dialog, container, false)
        errorTextView = view.findViewById(R.id.error_text_view)
        customLoadingButton = view.findViewById(R.id.custom_loading_button)
        checkBox = view.findViewById(R.id.check_box)
        phoneNumberEditText = view.findViewById(R.id.phone_number)
        phoneNumberEditText?.requestFocus()
        countryCodePicker = view.findViewById(R.id.countryCodePicker)
        phoneCodeLayout = view.findViewById(R.id.rl_phoneCode)
        phoneNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (context != null) {
                    val locale = LocaleHelper.getCurrentLocale(context!!)
                    if (locale != null) {
                        TextUtils.getLayoutDirectionFromLocale(locale)
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // The checkbox listener and the validity listener both recompute the same condition, so
        // either change can enable or disable the button.
        checkBox?.setOnCheckedChangeListener { _, _ ->
            changeButtonState(buttonIsEnable())
        }
        customLoadingButton?.setOnClickListener {
            onclick()
        }

        // Registering the field lets the picker check the typed number against the selected
        // country and build fullNumberWithPlus from both.
        countryCodePicker?.registerCarrierNumberEditText(phoneNumberEditText)
        countryCodePicker?.setPhoneNumberValidityChangeListener {
            changeButtonState(buttonIsEnable())
        }

        // Because the view model is scoped to the activity, one instance is shared by the
        // fragments of that activity. Each emitted country is applied to the picker by its name
        // code.
        val viewModel = ViewModelProvider(requireActivity()).get(CountryPickerViewModel::class.java)
        viewModel.getLiveData().observe(viewLifecycleOwner, Observer { ccpCountry ->
            // Update UI with the selected country
            countryCodePicker?.setCountryForNameCode(ccpCountry!!.nameCode)
        })

        // Tapping the phone-code area opens the separate country picker dialog instead of the
        // picker's own list.
        phoneCodeLayout?.setOnClickListener {
            val countryCodePickerBottomDialog = CountryCodePickerBottomDialog()
            countryCodePickerBottomDialog.show(
                requireActivity().supportFragmentManager,
                ""
            )
        }
        if (this.view?.parent != null) {
            val bottomSheet = BottomSheetBehavior.from(this.view?.parent as View)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initRalretiaRules(view)
        return view
    }


    /**
     * Applies the font from the assets file to the rules line, then fills that line with its
     * clickable text.
     */
    private fun initRalretiaRules(view: View) {
        val ralretiaRules = view.findViewById<TextView>(R.id.ralretia_rule)
        val font = Typeface.createFromAsset(activity?.assets, "app_font_regular.otf")
        ralretiaRules.typeface = font
        customTextView(ralretiaRules)
    }


    /**
     * Sends one login request at a time. It shows the button's loading state and hides any earlier
     * error before observing the response.
     */
    private fun onclick() {
        if (isClicked) {
            return
        }
        customLoadingButton?.startLoading()
        isClicked = true
        errorTextView?.visibility = View.INVISIBLE
        // A null response is treated as a network failure. A status of 200 means success, and any
        // other status shows the server's message. In every case the loading state stops and
        // isClicked is reset.
        val observer = Observer<ApiResponseModel<LoginDataModel>> {
            customLoadingButton?.stopLoading()
            if (it != null) {
                if (it.meta.status == 200) {
                    // Collapsing, rather than hiding, keeps this sheet alive under the OTP sheet
                    // so that it can be expanded again.
                    val bottomSheet = BottomSheetBehavior.from(view?.parent as View)
                    bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    // The OTP sheet reads the full number, with its plus prefix, under the
                    // phone_number key.
                    val bundle = bundleOf("phone_number" to countryCodePicker?.fullNumberWithPlus)
                    val otpCodeDialog =
                        OTPCodeBottomDialogFragment(
                            lastUserPositionBeforeLoginModel,
                            applicationPackage
                        )
                    // When the OTP sheet reports its destroy action, the login flow ends by hiding
                    // and dismissing this sheet.
                    otpCodeDialog.onDestroyPress = {
                        val bottomSheet = BottomSheetBehavior.from(view?.parent as View)
                        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
                        this.dismiss()
                    }
                    // When the OTP sheet reports a back press, this sheet is expanded again so the
                    // number can be edited.
                    otpCodeDialog.onBackPress = {
                        val bottomSheet = BottomSheetBehavior.from(view?.parent as View)
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    otpCodeDialog.arguments = bundle
                    otpCodeDialog.show(
                        requireActivity().supportFragmentManager,
                        ""
                    )
                } else {
                    showError(it.meta.msg)
                }
            } else {
                showError(getString(R.string.network_connection_error))
            }
            isClicked = false
        }
        // A new UserViewModel is constructed on each request. Its LiveData is observed with the
        // view's lifecycle, so delivery stops once the view is destroyed.
        val userViewModel = UserViewModel()
        userViewModel.userLogin(countryCodePicker?.fullNumberWithPlus!!)
            .observe(viewLifecycleOwner, observer)
    }

    private fun buttonIsEnable(): Boolean {
        // Returns true only when the rules box is ticked and the picker judges the full number
        // valid.
        return if (checkBox!!.isChecked && countryCodePicker!!.isValidFullNumber) {
            true
        } else {
            false
        }
    }

    private fun changeButtonState(value: Boolean) {
        customLoadingButton?.isEnabled = value
    }

    private fun showError(text: String) {
        errorTextView?.text = text
        errorTextView?.visibility = View.VISIBLE
    }

    /**
     * Builds the text "<i_accept> <ralretia_rules>" and makes only the second part clickable. The
     * span start is the total length minus the rules length. For example, with an 8-character
     * accept text plus a space and a 5-character rules text, the span covers 9 to 14. A tap on it
     * opens a fixed web address in a viewing activity.
     */
    private fun customTextView(tv: TextView) {
        val iAccept = getString(R.string.i_accept)
        val clickableColorString = getString(R.string.ralretia_rules)
        val spanTxt = SpannableStringBuilder(
            "$iAccept "
        )
        spanTxt.append(clickableColorString)
        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://market.example/"))
                startActivity(intent)
            }
        }, spanTxt.length - clickableColorString.length, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan receives taps only when the TextView uses a link movement method.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(spanTxt, TextView.BufferType.SPANNABLE)
    }
}
