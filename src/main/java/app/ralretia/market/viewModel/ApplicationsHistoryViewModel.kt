/*
 * Gives the UI access to ApplicationsHistoryRepository. Reads return the repository's history
 * LiveData or list directly. Every write is launched on Dispatchers.IO inside viewModelScope, so
 * pending writes are cancelled when the view model is cleared. The repository is built once,
 * during construction, from the local database's DAO. Construction fails if that DAO cannot be
 * obtained.
 */
package app.ralretia.market.viewModel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.ApplicationHistoryType
import app.ralretia.market.data.provider.LocalDataBaseProvider
import app.ralretia.market.data.repository.ApplicationsHistoryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ApplicationsHistoryViewModel(context: Context) : ViewModel() {

    private var repository: ApplicationsHistoryRepository

    /**
     * A missing database and a missing DAO both reach the throw below, because the safe call turns
     * either case into null.
     */
    init {
        val dao = LocalDataBaseProvider.getAppDataBase(context)?.localDataBaseRepository()
        if (dao == null) throw NullPointerException() else repository =
            ApplicationsHistoryRepository(dao)
    }

    fun getApplicationHistoryLiveData(): LiveData<List<ApplicationHistory>> {
        return repository.applicationsHistoryLiveData
    }

    /**
     * Returns the repository property as it is, without switching dispatchers, so any work done by
     * that getter runs on the caller's thread.
     */
    fun getApplicationHistoryList(): List<ApplicationHistory> {
        return repository.applicationsHistoryList
    }

    /**
     * Each write returns its Job so callers can join or cancel it. The launch returns at once,
     * before the repository call has run.
     */
    fun deleteApplication(applicationId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteApplication(applicationId)
    }

    fun clearApplicationHistory(): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.clearApplicationsHistory()
    }

    fun insertOrUpdateApplication(applicationHistory: ApplicationHistory): Job =
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertOrUpdateApplication(applicationHistory)
        }

    fun updateApplication(
        packageName: String,
        applicationVersion: Long,
        type: ApplicationHistoryType
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.updateApplication(
            packageName,
            applicationVersion, type
        )
    }

    fun updateApplication(packageName: String, type: ApplicationHistoryType): Job =
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateApplication(packageName, type)
        }

    fun updateApplication(
        packageName: String,
        applicationName: String,
        applicationIcon: String,
        applicationVersion: Long,
        applicationSize: Int
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.updateApplication(
            packageName,
            applicationName,
            applicationIcon,
            applicationVersion,
            applicationSize
        )
    }
}
