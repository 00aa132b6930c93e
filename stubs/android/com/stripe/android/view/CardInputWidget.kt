// Stand-in for the Stripe Android SDK (com.stripe.android), which can't be had here: billing is not
// available, so this lets the app run and always answers unpaid. Written for this app from its callers.
package com.stripe.android.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.Calendar

/**
 * Card number, expiry (MM/YY) and CVC fields in a row. paymentMethodCreateParams is null until the
 * entry is a complete card: a Luhn-valid 12-19 digit number, a month 1-12 not yet past, a 3-4 digit CVC.
 */
class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val numberField = field("1234 1234 1234 1234", 23, 3f)
    private val expiryField = field("MM/YY", 5, 1.2f)
    private val cvcField = field("CVC", 4, 1f)

    init {
        orientation = HORIZONTAL
    }

    val paymentMethodCreateParams: PaymentMethodCreateParams?
        get() {
            val number = numberField.text.toString().filter { it != ' ' && it != '-' }
            if (number.length !in 12..19 || !number.all { it.isDigit() } || !luhn(number)) return null
            val expiry = expiryField.text.toString().filter { it.isDigit() }
            if (expiry.length != 4) return null
            val month = expiry.substring(0, 2).toInt()
            val year = 2000 + expiry.substring(2).toInt()
            if (month !in 1..12) return null
            val now = Calendar.getInstance()
            val thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
            if (year * 12 + month < thisMonth) return null
            val cvc = cvcField.text.toString()
            if (cvc.length !in 3..4 || !cvc.all { it.isDigit() }) return null
            return PaymentMethodCreateParams(PaymentMethodCreateParams.Card(number, month, year, cvc))
        }

    private fun field(hint: String, maxLength: Int, weight: Float): EditText {
        val editText = EditText(context)
        editText.hint = hint
        editText.inputType = if (hint == "MM/YY") InputType.TYPE_CLASS_DATETIME else InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.isSingleLine = true
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, weight))
        return editText
    }

    private fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
