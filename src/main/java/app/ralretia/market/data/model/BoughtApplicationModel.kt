/*
 * Records one purchase of an application and turns its date string into a relative, human-readable
 * purchase date.
 */
package app.ralretia.market.data.model

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class BoughtApplicationModel(
    val amount: String,
    val application: ApplicationModel,
    val id: Int,
    val date: String,
    val status: String,
    val updated_at: String,
    val type: TransactionTypeModel
) {
    val boughtDate: String
        get() {
            val dtf = "yyyy-MM-dd"
            val sd = SimpleDateFormat(dtf, Locale.ROOT)
            try {
                // parse reads from the start and ignores trailing text, so a date followed by a
                // time still parses.
                val cds =
                    sd.parse(this.date)?.time ?: throw NullPointerException()
                val c = Calendar.getInstance()
                // The span is given in whole days counted back from now.
                return DateUtils.getRelativeTimeSpanString(
                    cds,
                    c.timeInMillis,
                    DateUtils.DAY_IN_MILLIS
                ).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure yields an empty string.
                return ""
            }
        }
}
