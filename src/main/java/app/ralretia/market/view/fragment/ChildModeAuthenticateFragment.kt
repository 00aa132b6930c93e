/*
 * Collects a child account's name and a five-character password, shows the given phone number in a
 * locked field, and submits them to create the account. onCreateView inflates the layout, and
 * initView wires the buttons before the edit texts. A next-button click runs validation, and only
 * if that passes does initViewModel call createAccount and observe its result. On a 200 status the
 * token and phone number are stored and onClickNext receives the response data. The host sets
 * onClickNext and onClickPrev, which default to doing nothing.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.ChildModeAuthenticateDataBinding
import app.ralretia.market.databinding.CustomEditTextDataBinding
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.NumberFormatHelper
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel

/**
 * phoneNumber is shown read-only in the phone field, sent with createAccount, and saved to
 * SharedPrefProvider after a successful response.
 */
class ChildModeAuthenticateFragment(private val phoneNumber: String = "") : Fragment() {
    /**
     * Serves as both the input cap (LengthFilter) and the minimum in validation, so only a
     * password of exactly 5 characters can pass; it also sets the field's maxEms width.
     */
    private val maxPasswordLength = 5
    /**
     * Invoked only when the observed response has status 200, with its data.
     */
    var onClickNext: (data: ChildModeLoginModel) -> Unit = {}
    var onClickPrev: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is only used for its root view; the fields are looked up by id afterwards.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_child_mode_authenticate,
            container,
            false
        ) as ChildModeAuthenticateDataBinding
        val view = binding.root
        initView(view)
        return view
    }

    private fun initView(view: View) {
        initButtons(view)
        initEditTexts(view)
    }

    private fun initEditTexts(view: View) {
        // Each field sits inside an included layout that reuses the id edit_text, so the outer
        // layout id selects which field is meant.
        val passwordInput = view.findViewById<View>(R.id.password_layout)
            .findViewById<CustomEditText>(R.id.edit_text)
        passwordInput.maxEms = maxPasswordLength
        val confirmPasswordInput = view.findViewById<View>(R.id.confirm_password_layout)
            .findViewById<CustomEditText>(R.id.edit_text)


        // an empty field stays plain text; hidden-text mode is applied once typing starts
        passwordInput.filters = arrayOf(InputFilter.LengthFilter(maxPasswordLength))
        if (passwordInput.text.isNullOrEmpty()) passwordInput.inputType =
            InputType.TYPE_CLASS_TEXT
        else passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordInput.addTextChangedListener(object : TextWatcher {

            // Belongs to this watcher alone; it ensures the RTL branch applies masking once per
            // non-empty run of text, and is cleared when the field is emptied.
            var inputTypeChanged = false

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null) return
                // In RTL, masking is set only on the first character, and the caret is moved to
                // the end, e.g. text "ab" gives selection 2. In LTR, the transformation is set
                // again on every edit.
                if (isRTL()) {
                    if (p0.isNotEmpty()) {
                        if (!inputTypeChanged) {
                            passwordInput.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            passwordInput.setSelection(p0.length)
                            inputTypeChanged = true
                        }
                    } else {
                        // An emptied field goes back to plain text, matching the initial state set
                        // before the watcher was added.
                        passwordInput.inputType = InputType.TYPE_CLASS_TEXT
                        inputTypeChanged = false
                    }
                } else passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        })
        // The confirm field repeats the password field's filter, initial input type and watcher
        // logic with its own flag.
        confirmPasswordInput.filters = arrayOf(InputFilter.LengthFilter(maxPasswordLength))
        if (confirmPasswordInput.text.isNullOrEmpty()) confirmPasswordInput.inputType =
            InputType.TYPE_CLASS_TEXT
        else confirmPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        confirmPasswordInput.addTextChangedListener(object : TextWatcher {

            var inputTypeChanged = false

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null) return
                if (isRTL()) {
                    if (p0.isNotEmpty()) {
                        if (!inputTypeChanged) {
                            confirmPasswordInput.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            confirmPasswordInput.setSelection(p0.length)
                            inputTypeChanged = true
                        }
                    } else {
                        confirmPasswordInput.inputType = InputType.TYPE_CLASS_TEXT
                        inputTypeChanged = false
                    }
                } else confirmPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        })
        val phoneNumberInput = view.findViewById<View>(R.id.phone_number_layout)
            .findViewById<CustomEditText>(R.id.edit_text)
        // If the edit text has no data binding, the phone value is never set. In an RTL locale,
        // the "+" is moved to the end, e.g. "+123" becomes "123+", before the digits pass through
        // toEnglishNumber.
        DataBindingUtil.findBinding<CustomEditTextDataBinding>(phoneNumberInput)?.apply {
            value = phoneNumber.run {
                if (LocaleHelper.getCurrentLocale(view.context)?.let {
                        TextUtils.getLayoutDirectionFromLocale(
                            it
                        )
                    } == View.LAYOUT_DIRECTION_RTL
                ) "${this.replace("+", "")}+"
                else this
            }.let { NumberFormatHelper.toEnglishNumber(it) }
        }
        // The phone number can only be displayed here, not edited.
        phoneNumberInput.isEnabled = false
    }

    /**
     * Reads the layout direction from the resources configuration, while the phone formatting
     * above uses the locale from LocaleHelper.
     */
    private fun isRTL(): Boolean {
        val res = resources
        val cfg = res.configuration
        return cfg.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private fun initButtons(view: View) {
        val nextButton = view.findViewById<CustomLoadingButton>(R.id.nextButton)
        // Loading starts only after validation succeeds; the observer in initViewModel stops it
        // once any response arrives.
        nextButton.setOnClickListener {
            if (validation()) {
                nextButton.startLoading()
                initViewModel()
            }
        }
        val prevButton = view.findViewById<CustomLoadingButton>(R.id.prevButton)
        prevButton.setOnClickListener {
            onClickPrev()
        }
    }

    private fun initViewModel() {
        // The `!!` relies on the view existing, which holds because this runs from a click on that
        // view.
        val nameInput = view?.findViewById<View>(R.id.name_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)
        val passwordInput = view?.findViewById<View>(R.id.password_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)


        // Each click builds a new ChildModeRalretiaViewModel and a new observation owned by this
        // fragment.
        val viewModel = ChildModeRalretiaViewModel()
            .createAccount(
                name = "${nameInput.text}",
                phoneNumber = phoneNumber,
                password = "${passwordInput.text}"
            )
        // The observation is tied to the fragment's lifecycle. Each emission stops the loading
        // button first. A null response shows the network error toast, and a non-200 status shows
        // the server's meta.msg.
        viewModel.observe(this,
            Observer<ApiResponseModel<ChildModeLoginModel>?> { it ->
                view?.let {
                    it.findViewById<CustomLoadingButton>(R.id.nextButton)?.stopLoading()
                }
                it?.let {
                    // The token and phone number are saved before onClickNext runs, and a 200
                    // response is expected to carry data, since data is dereferenced with `!!`.
                    if (it.meta.status == 200) {
                        SharedPrefProvider.apply {
                            setChildModeToken(requireContext(), "${it.data?.token}")
                            setChildModePhoneNumber(requireContext(), phoneNumber)
                        }
                        onClickNext(it.data!!)

                    } else Toast.makeText(activity, it.meta.msg, Toast.LENGTH_SHORT).show()
                } ?: Toast.makeText(
                    activity,
                    getString(R.string.network_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    /**
     * Checks run in order: name, password length, then password match. The first failure shows its
     * toast and returns false, so only one message appears per click.
     */
    private fun validation(): Boolean {
        val nameInput = view?.findViewById<View>(R.id.name_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)
        val passwordInput = view?.findViewById<View>(R.id.password_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)
        val confirmPasswordInput = view?.findViewById<View>(R.id.confirm_password_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)
        // trim() makes a whitespace-only name count as empty.
        if (nameInput.text?.toString()?.trim() == "") {
            Toast.makeText(
                activity,
                getString(R.string.name_should_insert),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        // With the 5-character filter, any length below 5 is rejected, e.g. "abcd" has length 4
        // and fails.
        if (passwordInput.text!!.length < maxPasswordLength) {
            Toast.makeText(
                activity,
                getString(R.string.password_should_insert),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        // Both Editables are turned into strings, so their contents are compared rather than the
        // objects themselves.
        if ("${passwordInput.text}" != "${confirmPasswordInput.text}") {
            Toast.makeText(
                activity,
                getString(R.string.password_and_confirm_not_same),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }
}
