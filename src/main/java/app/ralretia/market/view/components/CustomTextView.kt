/*
 * An AppCompat text view. Each constructor, including the code-only one that has no attribute set,
 * passes its attributes to parseFontAttrs once the superclass has finished its setup.
 */
package app.ralretia.market.view.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {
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
