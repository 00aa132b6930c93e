/*
 * Holds one notification entry and turns its created_at date into relative text such as
 * "Yesterday", counted from the moment getSendDate is called.
 */
package app.ralretia.market.data.model

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class NotificationModel (
    val created_at : String,
    val id : String,
    val short_content : String,
    val title : String
) {

    fun getSendDate() : String{
        // The pattern reads only a leading year-month-day, and parse ignores trailing text, so any
        // time part is dropped and the date counts from midnight in the default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

        return try {
            val mDate = sdf.parse(created_at)!!
            val timeInMilliseconds = mDate.time
            val currentTime = Calendar.getInstance()
            // Day resolution gives text like "Yesterday" or "3 days ago"; any failure returns the
            // empty string.
            DateUtils.getRelativeTimeSpanString(timeInMilliseconds, currentTime.timeInMillis, DateUtils.DAY_IN_MILLIS).toString()

        } catch (e: Exception) {
            println("Excep$e")
            ""
        }

    }
}
