/*
 * Collects the password for a child-mode login against a fixed phone number and reports success to
 * the host through callbacks. The phone field is filled from the constructor and disabled, and the
 * password field is capped at five characters and masked. The next button checks the password
 * length, starts its loading state and observes a login request from a new
 * ChildModeRalretiaViewModel. On status 200 the token and phone number are saved to shared
 * preferences before onClickNext receives the result data; otherwise a toast shows the server
 * message or a network error.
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
import androidx.fragment.app.Fragment

import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.ChildModeLoginDataBinding
import app.ralretia.market.databinding.CustomEditTextDataBinding
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.NumberFormatHelper
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel

class ChildModeRalretiaLogin(private val phoneNumber: String = "") : Fragment() {
    /**
     * Used both as the input filter cap and as the minimum in passwordValidation, so only a
     * password of exactly five characters can pass.
     */
    private val maxPasswordLength = 5
    /**
     * Both callbacks are no-ops until the host assigns them.
     */
    var onClickNext: (ChildModeLoginModel) -> Unit = {}
    var onClickPrev: () -> Unit = {}
    /**
     * Read only in initButtons during onCreateView, so the host must set it before the view is
     * created.
     */
    var backButtonIsVisible = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ChildModeLoginDataBinding>(
            inflater, R.layout.fragment_child_mode_ralretia_login, container, false
        )

        val root = binding.root
        initView(root)
        return root
    }

    private fun initView(view: View) {
        initButtons(view)
        initEditTexts(view)
    }

    private fun initButtons(view: View) {
        view.findViewById<CustomLoadingButton>(R.id.nextButton).apply {
            setOnClickListener {
                if (passwordValidation()) {
                    startLoading()
                    // Each accepted tap creates a new view model and observer, which then stops
                    // the button's loading state.
                    initViewModel()
                }
            }
        }

        view.findViewById<CustomLoadingButton>(R.id.prevButton).apply {
            visibility = if (backButtonIsVisible) View.VISIBLE else View.GONE
            setOnClickListener { onClickPrev() }
        }
    }

    private fun initEditTexts(view: View) {
        initPhoneEditText(view)
        initPasswordEditText(view)
    }

    private fun initPhoneEditText(view: View) {
        view.findViewById<View>(R.id.phone_number_layout).apply {
            val editText = findViewById<CustomEditText>(R.id.edit_text)
            // If the edit text has no data binding, the value is never set, but the field is still
            // disabled below.
            val binding = DataBindingUtil.findBinding<CustomEditTextDataBinding>(editText)
            binding?.let {
                val locale = LocaleHelper.getCurrentLocale(view.context)
                // In RTL locales the plus sign is moved to the end
                val value =
                    if (locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                        // For example "+123" becomes "123+" in an RTL locale.
                        phoneNumber.replace("+", "") + "+"
                    } else {
                        phoneNumber
                    }
                binding.value = NumberFormatHelper.toEnglishNumber(value)
            }

            // The field is display-only; login uses the constructor value, not this text.
            editText.isEnabled = false
        }
    }

    private fun initPasswordEditText(view: View) {
        view.findViewById<View>(R.id.password_layout).apply {
            val editText = findViewById<CustomEditText>(R.id.edit_text)

            editText.filters = arrayOf(InputFilter.LengthFilter(maxPasswordLength))
            editText.requestFocus()

            // An empty field starts as plain text and a non-empty one starts masked.
            if (editText.text.isNullOrEmpty()) {
                editText.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            editText.addTextChangedListener(object : TextWatcher {
                // Per-watcher flag so that in RTL the mask and cursor move are applied once per
                // non-empty stretch of input; it is cleared when the field is emptied.
                var inputTypeChanged = false

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return

                    if (isRTL()) {
                        if (s.isNotEmpty()) {
                            if (!inputTypeChanged) {
                                editText.transformationMethod =
                                    PasswordTransformationMethod.getInstance()
                                // Keeps the cursor at the end after the transformation method is
                                // swapped.
                                editText.setSelection(s.length)
                                inputTypeChanged = true
                            }
                        } else {
                            // Emptying the field resets it to plain text, so the next typed
                            // character triggers masking again.
                            editText.inputType = InputType.TYPE_CLASS_TEXT
                            inputTypeChanged = false
                        }
                    } else {
                        // In LTR the mask is reapplied on every edit.
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            })
        }
    }

    private fun initViewModel() {
        val editText = view?.findViewById<View>(R.id.password_layout)!!
            .findViewById<CustomEditText>(R.id.edit_text)

        ChildModeRalretiaViewModel().login(phoneNumber, editText.text.toString())
            .observe(this) {
                val nextButton = view?.findViewById<CustomLoadingButton>(R.id.nextButton)
                nextButton?.stopLoading()

                // A null result is treated as a connection failure rather than a server error.
                if (it != null) {
                    if (it.meta.status == 200) {
                        // Token and phone number are saved before onClickNext so the next step can
                        // read them.
                        SharedPrefProvider.setChildModeToken(
                            requireContext(), it.data?.token.toString()
                        )
                        SharedPrefProvider.setChildModePhoneNumber(requireContext(), phoneNumber)
                        onClickNext(it.data!!)
                    } else {
                        Toast.makeText(context, it.meta.msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        context, getString(R.string.network_connection_error), Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    private fun isRTL(): Boolean {
        // Uses the resource configuration's layout direction, unlike the phone field, which
        // derives direction from LocaleHelper's locale.
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private fun passwordValidation(): Boolean {
        val editText =
            view?.findViewById<View>(R.id.password_layout)!!
                .findViewById<CustomEditText>(R.id.edit_text)

        // For example "1234" has length 4, so the toast is shown and login never starts.
        if (editText.text.toString().length < maxPasswordLength) {
            Toast.makeText(
                activity, getString(R.string.password_should_be_five_character), Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }
}
