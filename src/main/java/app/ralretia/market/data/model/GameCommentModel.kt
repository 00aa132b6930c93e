/*
 * Holds a user's comment with its rating; sendDate turns the stored date text into a relative
 * phrase measured against the current time.
 */
package app.ralretia.market.data.model

import android.text.format.DateUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class GameCommentModel(
    val comment: String,
    val created_at: String,
    val rate: Int,
    val user: String,
    val avatar: String,
    val user_id: String
) : Serializable {
    val sendDate: String?
        get() {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd", Locale.ROOT
            )
            return try {
                // Only the leading date is parsed, so any trailing text is ignored; the result is
                // midnight in the default time zone.
                val time = dateFormat.parse(
                    created_at
                )!!.time
                // Counted in whole days, so a comment from three days before now gives a phrase
                // like "3 days ago".
                DateUtils.getRelativeTimeSpanString(
                    time,
                    Calendar.getInstance().timeInMillis,
                    DateUtils.DAY_IN_MILLIS
                ).toString()
            } catch (e: Exception) {
                // Any parse failure yields null.
                println("Excep$e")
                null
            }
        }
}
