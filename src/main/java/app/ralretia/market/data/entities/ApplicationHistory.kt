/*
 * Room row for one application history entry. Its key is applicationId, not the package name, so
 * one package can have several rows, such as one per type. The DAO's updates and deletes select
 * rows by package and type.
 */
package app.ralretia.market.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "APPLICATION_HISTORY_TABLE")
data class ApplicationHistory(
	@PrimaryKey
	@ColumnInfo(name = "LOCAL_UNIQUE_ID")
	val applicationId: String,
	@ColumnInfo(name = "APPLICATION_NAME")
	val applicationName: String,
	@ColumnInfo(name = "PACKAGE_NAME")
	val packageName: String,
	@ColumnInfo(name = "APPLICATION_VERSION")
	val applicationVersion: Long,
	@ColumnInfo(name = "APPLICATION_ICON")
	val applicationIcon: String,
	@ColumnInfo(name = "APPLICATION_SIZE")
	val applicationSize: Int,
	@ColumnInfo(name = "APPLICATION_TYPE")
	val type: String,
	@ColumnInfo(name = "MODIFICATION_DATE")
	val modificationDate: Date = Date()
)
