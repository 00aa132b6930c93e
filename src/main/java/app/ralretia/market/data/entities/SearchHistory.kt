/*
 * Room row for one search query. The text itself is the primary key, so each distinct query is
 * stored only once.
 */
package app.ralretia.market.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "SEARCH_HISTORY_TABLE")
data class SearchHistory(
	@PrimaryKey
	@ColumnInfo(name = "TEXT")
	val text: String,
	@ColumnInfo(name = "CreationDate")
	val creationDate: Date = Date()
)
