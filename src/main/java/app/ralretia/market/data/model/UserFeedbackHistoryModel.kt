/*
 * Holds one feedback entry with its reply and their timestamps, and turns a yyyy-MM-dd date string
 * into relative text such as "3 days ago", measured against the current time.
 */
package app.ralretia.market.data.model

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class UserFeedbackHistoryModel(
    val created_at: String,
    val feedback: String,
    val id: String,
    val reply: String?,
    val reply_created_at: String,
    val user_id: String
) {
    /**
     * Null gives an empty string; so does text that fails to parse.
     */
    fun parsDate(time: String?): String {
        // Locale.ROOT keeps parsing independent of device locale, and parse reads only the leading
        // date, ignoring any trailing time text.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        if (time == null) {
            return ""
        }
        return try {
            val date = sdf.parse(time)
            val milliSecondsPastDay: Long = date!!.time
            val cal: Calendar = Calendar.getInstance()
            // Setting the minimum resolution to one day reports whole days rather than hours or
            // minutes.
            val pastRelativeTimeString =
                DateUtils.getRelativeTimeSpanString(milliSecondsPastDay, cal.getTimeInMillis(), DateUtils.DAY_IN_MILLIS)
                    .toString()
            pastRelativeTimeString
        } catch (e: Exception) {
            println("Excep$e")
            ""
        }

    }
}
