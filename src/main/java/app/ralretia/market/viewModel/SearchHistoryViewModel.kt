/*
 * Keeps the stored search history available to the UI and writes changes to it off the main
 * thread. The local database DAO is wrapped in a SearchHistoryRepository whose list is exposed
 * directly, while insert and remove return only their coroutine Job.
 */
package app.ralretia.market.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.data.provider.LocalDataBaseProvider
import app.ralretia.market.data.repository.SearchHistoryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchHistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val searchHistoryRepository: SearchHistoryRepository
    val searchHistoryList: LiveData<List<SearchHistory>>

    init {
        val localDataBaseDAO = LocalDataBaseProvider.getAppDataBase(application)?.localDataBaseRepository()
        // The !! throws a NullPointerException during construction if the database provider or its
        // DAO returns null.
        searchHistoryRepository = SearchHistoryRepository(localDataBaseDAO!!)
        searchHistoryList = searchHistoryRepository.searchHistoryList
    }

    fun insert(searchHistory: SearchHistory): Job {
        // Runs on Dispatchers.IO inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared; the returned Job lets callers wait for it or cancel it.
        return viewModelScope.launch(Dispatchers.IO) { searchHistoryRepository.insert(searchHistory) }
    }

    fun remove(searchHistory: SearchHistory): Job {
        return viewModelScope.launch(Dispatchers.IO) { searchHistoryRepository.remove(searchHistory) }
    }
}
