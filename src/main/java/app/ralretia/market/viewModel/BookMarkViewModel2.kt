/*
 * Offers bookmark data as plain calls rather than as a paging pipeline. The caller supplies the
 * token and the page number for each request, and both methods return GameRepository's LiveData
 * unchanged.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.repository.GameRepository

class BookMarkViewModel2 : ViewModel() {

    fun getApplicationBookmark(
        accessToken: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        return GameRepository.getApplicationsBookmark(accessToken, page)
    }

    fun bookMarkGame(accessToken: String, gameId: String): MutableLiveData<ApiResponseModel<String>> =
        GameRepository.bookMarkGame(accessToken, gameId)
}
