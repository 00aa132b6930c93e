/*
 * Lets Room store Date fields as epoch-millisecond Long columns and read them back, passing null
 * through as null.
 */
package app.ralretia.market.utils

import androidx.room.TypeConverter
import java.util.Date

class RoomDateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date?
            = value?.let { Date(value) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long?
            = date?.getTime()
}
