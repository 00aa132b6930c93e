/*
 * Converts digits in a string between ASCII and Persian forms. Each function first trims
 * characters at or below a space only to test whether the text is blank, returning an empty string
 * if it is; otherwise it converts the whole untrimmed input, so surrounding whitespace stays in
 * the result.
 */
package app.ralretia.market.utils

object NumberFormatHelper {

    private val persianNumbers: Array<String> = arrayOf("۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹")

    private val persianNumbersChar: CharArray = "۰۱۲۳۴۵۶۷۸۹".toCharArray()
    private val englishNumbersChar: CharArray = "0123456789".toCharArray()

    /**
     * Example: "12.5" becomes "۱۲.۵", each ASCII digit being used as an index into persianNumbers.
     */
    fun toPersianNumber(text: String): String {
        val value = text
        var start = 0
        var end = value.length - 1
        var nonWhiteSpace = false
        // Moves start forward past leading characters at or below a space, then moves end back
        // past trailing ones; for "  5 " it stops with start 2 and end 2.
        while (start <= end) {
            val c = if (!nonWhiteSpace) value[start] else value[end]
            val isWhiteSpace = c <= ' '
            if (!nonWhiteSpace) {
                if (!isWhiteSpace) {
                    nonWhiteSpace = true
                } else {
                    start++
                }
            } else {
                if (!isWhiteSpace) {
                    break
                }
                end--
            }
        }
        val yourText = value.subSequence(start, end + 1).toString()

        if (yourText.isEmpty()) {
            return ""
        } else {
            val buffer = StringBuilder()
            for (i in text.indices) {
                val ch = text[i]
                if (ch in '0'..'9') {
                    buffer.append(persianNumbers[ch.toString().toInt()])
                } else if (ch == 0x66B.toChar()) {
                    buffer.append('،')
                } else {
                    buffer.append(ch)
                }
            }
            return buffer.toString()
        }
    }

    fun toEnglishNumber(text: String): String {
        val value = text
        var start = 0
        var end = value.length - 1
        var nonWhiteSpace = false
        while (start <= end) {
            val c = if (!nonWhiteSpace) value[start] else value[end]
            val isWhiteSpace = c <= ' '
            if (!nonWhiteSpace) {
                if (!isWhiteSpace) {
                    nonWhiteSpace = true
                } else {
                    start++
                }
            } else {
                if (!isWhiteSpace) {
                    break
                }
                end--
            }
        }
        val yourText = value.subSequence(start, end + 1).toString()
        return if (yourText.isEmpty()) {
            ""
        } else {
            var str = text
            // Replaces each Persian digit with the ASCII digit at the same index, so "۱۲" becomes
            // "12".
            for (i in 0..9) {
                str = str.replace(persianNumbersChar[i], englishNumbersChar[i])
            }
            // Strips right-to-left embedding marks from the result
            (0x202B.toChar().toString() + str).replace(0x202B.toChar().toString(), "")
        }
    }
}
