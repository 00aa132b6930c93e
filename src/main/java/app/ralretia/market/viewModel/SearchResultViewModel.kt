/*
 * Runs a paged application search by forwarding the query, token and page number to GameRepository
 * and returning its LiveData.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.repository.GameRepository

class SearchResultViewModel : ViewModel() {
    fun searchApplication(
        query: String,
        accessToken: String, page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        // The argument order differs from this method's parameters: the repository takes the
        // access token first and the query second.
        return GameRepository.searchApplication(accessToken, query, page)
    }
}
