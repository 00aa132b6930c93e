/*
 * Passes each application-history read and write straight to the DAO, with no caching, threading
 * or checks. Reads come back either as an observable LiveData or as a plain list. Writes can
 * insert or update a whole row, change chosen columns for one package, delete one package's row,
 * or clear the table.
 */
package app.ralretia.market.data.repository

import androidx.lifecycle.LiveData

import app.ralretia.market.data.databseDao.LocalDataBaseDAO
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.ApplicationHistoryType

class ApplicationsHistoryRepository(private val localDataBaseDAO: LocalDataBaseDAO) {

    /**
     * This is a getter, not a stored value: every read calls the DAO again, so two reads are not
     * promised to give the same LiveData object.
     */
    val applicationsHistoryLiveData: LiveData<List<ApplicationHistory>>
        get() = localDataBaseDAO.getApplicationsHistoryLiveData()

    val applicationsHistoryList: List<ApplicationHistory>
        get() = localDataBaseDAO.getApplicationsHistoryList()

    fun insertOrUpdateApplication(applicationHistory: ApplicationHistory) {
        localDataBaseDAO.insertOrUpdateApplication(applicationHistory)
    }

    fun updateApplication(
        packageName: String,
        applicationName: String,
        applicationIcon: String,
        applicationVersion: Long,
        applicationSize: Int
    ) {
        localDataBaseDAO.updateApplication(
            packageName,
            applicationName,
            applicationIcon,
            applicationVersion,
            applicationSize
        )
    }

    /**
     * The type is sent as its toString() text, and it comes before the package name, so the DAO's
     * parameter order must match.
     */
    fun updateApplication(packageName: String, type: ApplicationHistoryType) {
        localDataBaseDAO.updateApplication(
            type.toString(),
            packageName
        )
    }

    fun updateApplication(
        packageName: String,
        applicationVersion: Long,
        type: ApplicationHistoryType
    ) {
        localDataBaseDAO.updateApplication(
            type.toString(),
            packageName,
            applicationVersion
        )
    }

    fun deleteApplication(packageName: String) {
        localDataBaseDAO.deleteApplicationRow(packageName)
    }

    fun clearApplicationsHistory() {
        localDataBaseDAO.clearApplicationHistories()
    }
}
