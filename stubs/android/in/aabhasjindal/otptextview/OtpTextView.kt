// Stand-in for OtpTextView (in.aabhasjindal.otptextview), which can't be had here:
// written for this app from its callers.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Digit entry for a one-time code of app:length digits (default 4). Every change reports
 * onInteractionListener; a full code reports onOTPComplete. showError marks the digits red until
 * the next change.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var otpListener: OTPListener? = null

    private val length = attrs?.getAttributeIntValue(APP_NAMESPACE, "length", DEFAULT_LENGTH) ?: DEFAULT_LENGTH
    private val editText = EditText(context)
    private val normalColor: Int

    init {
        gravity = Gravity.CENTER
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
        editText.gravity = Gravity.CENTER
        editText.letterSpacing = 1f
        editText.setEms(length)
        editText.isSingleLine = true
        normalColor = editText.currentTextColor
        addView(editText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                editText.setTextColor(normalColor)
                val listener = otpListener ?: return
                listener.onInteractionListener()
                if (s.length == length) {
                    listener.onOTPComplete(s.toString())
                }
            }
        })
    }

    fun showError() {
        editText.setTextColor(Color.RED)
    }

    private companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
        const val DEFAULT_LENGTH = 4
    }
}
