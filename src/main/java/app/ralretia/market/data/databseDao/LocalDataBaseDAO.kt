/*
 * Room data access for two local tables: recent search texts and a per-application history. Reads
 * that return LiveData are re-run by Room whenever their table changes. getApplicationsHistoryList
 * returns a one-time snapshot instead, and Room requires that call to run off the main thread.
 * Both inserts ignore a row whose primary key already exists, so changes to an existing
 * application row go through the updateApplication overloads.
 */
package app.ralretia.market.data.databseDao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.SearchHistory
import java.util.Date

@Dao
interface LocalDataBaseDAO {
	
	//region Search History Section
	@Query("SELECT * FROM SEARCH_HISTORY_TABLE ORDER BY ROWID DESC LIMIT 10")
	fun getAllSearchHistories(): LiveData<List<SearchHistory>>
	
	@Query("delete from SEARCH_HISTORY_TABLE")
	fun clearSearchHistory()
	
	@Delete
	fun deleteSearchItem(searchHistory: SearchHistory)
	
	/**
	 * A search text that is already stored keeps its original row and ROWID, so it does not move
	 * up in the newest-first list of ten.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun addText(searchHistory: SearchHistory)
	//endregion

//region Application History Section
	@Query("SELECT * FROM APPLICATION_HISTORY_TABLE ORDER BY MODIFICATION_DATE DESC LIMIT 30")
	fun getApplicationsHistoryLiveData(): LiveData<List<ApplicationHistory>>

	@Query("SELECT * FROM APPLICATION_HISTORY_TABLE ORDER BY MODIFICATION_DATE DESC LIMIT 30")
	fun getApplicationsHistoryList(): List<ApplicationHistory>

	@Query("SELECT COUNT(*) FROM APPLICATION_HISTORY_TABLE")
	fun getDataSize(): LiveData<Int>

	/**
	 * Only refreshes MODIFICATION_DATE for one type and package, which moves that row to the top
	 * of the 30-row history.
	 */
	@Query("UPDATE APPLICATION_HISTORY_TABLE SET MODIFICATION_DATE = :modificationDate WHERE APPLICATION_TYPE = :type AND PACKAGE_NAME = :packageName")
	fun updateApplication(type: String, packageName: String, modificationDate: Date = Date())

	/**
	 * Matches on package alone, so every row of that package, whatever its type, gets the new
	 * details.
	 */
	@Query("UPDATE APPLICATION_HISTORY_TABLE SET APPLICATION_NAME = :applicationName, APPLICATION_ICON = :applicationIcon, APPLICATION_VERSION = :applicationVersion, APPLICATION_SIZE = :applicationSize, MODIFICATION_DATE = :modificationDate WHERE PACKAGE_NAME = :packageName")
	fun updateApplication(packageName: String, applicationName: String, applicationIcon: String, applicationVersion: Long, applicationSize: Int, modificationDate: Date = Date())

	@Query("UPDATE APPLICATION_HISTORY_TABLE SET APPLICATION_VERSION = :applicationVersion, MODIFICATION_DATE = :modificationDate WHERE APPLICATION_TYPE = :type AND PACKAGE_NAME = :packageName")
	fun updateApplication(type: String, packageName: String, applicationVersion: Long, modificationDate: Date = Date())

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun insertOrUpdateApplication(applicationHistory: ApplicationHistory)

	@Query("delete from APPLICATION_HISTORY_TABLE")
	fun clearApplicationHistories()

	/**
	 * Removes the package's rows for all types.
	 */
	@Query("delete from APPLICATION_HISTORY_TABLE where PACKAGE_NAME = :packageName")
	fun deleteApplicationRow(packageName: String)
	//endregion
}
