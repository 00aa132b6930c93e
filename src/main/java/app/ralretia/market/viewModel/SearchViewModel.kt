/*
 * Fetches search suggestions through GameRepository, which holds one shared LiveData for the
 * results.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.repository.GameRepository

import java.util.ArrayList

class SearchViewModel : ViewModel() {
    /**
     * The LiveData belongs to GameRepository, so every SearchViewModel shares it, and a request
     * from any of them updates all observers.
     */
    private val searchSuggestionsMutableLiveData: MutableLiveData<ApiResponseModel<ArrayList<String>>> =
        GameRepository.searchSuggestionMutableLiveData

    /**
     * Returns nothing; the results arrive in the shared LiveData above.
     */
    fun getSearchSuggestions(query: String) {
        GameRepository.getAutoCompleteText(query)
    }

    fun getSearchSuggestionsMutableLiveData(): MutableLiveData<ApiResponseModel<ArrayList<String>>> {
        return searchSuggestionsMutableLiveData
    }
}
