package app.ralretia.market.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat

import app.ralretia.market.R

class CustomButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttrs(attrs)
    }

    constructor(context: Context) : super(context) {
        parseAttrs(null)
    }

    private fun parseAttrs(attrs: AttributeSet?) = parseFontAttrs(attrs)
}

/**
 * The font attribute that CustomButton declares, read the same way by CustomButton, CustomTextView
 * and CustomEditText.
 */
internal fun TextView.parseFontAttrs(attrs: AttributeSet?) {
    if (attrs != null) {
        val values = context.obtainStyledAttributes(attrs, R.styleable.CustomButton)

        // Index 0 is read as a font resource. -1 means none was given, and the default
        // typeface stays.
        val fontId = values.getResourceId(0, -1)
        if (fontId != -1) {
            try {
                typeface = ResourcesCompat.getFont(context, fontId)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Font padding is removed only when the view is built with attributes.
        includeFontPadding = false

        values.recycle()
    }
}
