/*
 * Supplies an InputFilter array that rejects input containing surrogate code units, other-symbol
 * characters or non-spacing marks.
 */
package app.ralretia.market.utils

import android.text.InputFilter

object EmojiFilter {
    /**
     * The getter builds a new array and filter on every access.
     */
    val filter: Array<InputFilter>
        get() = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (index in start until end) {
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() ||
                        type == Character.OTHER_SYMBOL.toInt()||
                        type == Character.NON_SPACING_MARK.toInt()) {
                    // Returning "" drops the whole inserted chunk, not just the offending
                    // character, so pasting "hi😀" inserts nothing.
                    return@InputFilter ""
                }
            }
            // Null accepts the source text unchanged.
            null
        })
}
