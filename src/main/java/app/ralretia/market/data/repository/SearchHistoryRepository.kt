/*
 * Adds and removes single search-history entries and exposes the full list as LiveData.
 */
package app.ralretia.market.data.repository

import androidx.lifecycle.LiveData

import app.ralretia.market.data.databseDao.LocalDataBaseDAO
import app.ralretia.market.data.entities.SearchHistory

/**
 * Works with the DAO for the search history.
 * */

class SearchHistoryRepository (private val localDataBaseDAO: LocalDataBaseDAO){

    /**
     * Read once, when the repository is built, and stored, so every access returns the same
     * LiveData object.
     */
    val searchHistoryList: LiveData<List<SearchHistory>> = localDataBaseDAO.getAllSearchHistories()

    fun insert(searchHistory: SearchHistory) {
        localDataBaseDAO.addText(searchHistory)
    }

    fun remove(searchHistory: SearchHistory) {
        localDataBaseDAO.deleteSearchItem(searchHistory)
    }

}
