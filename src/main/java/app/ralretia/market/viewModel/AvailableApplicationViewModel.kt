/*
 * Forwards an available-applications request to GameRepository. The request is made of an access
 * token, a post body and a page number. The method returns the repository's LiveData of a
 * paginated ApplicationModel response, and no state is kept between calls.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.UserAvailableAppPostModel
import app.ralretia.market.data.repository.GameRepository

class AvailableApplicationViewModel : ViewModel() {

    fun getAvailableApplicationLiveData(
        accessToken: String, data: UserAvailableAppPostModel,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        // The page number is passed through unchanged.
        return GameRepository.getUserAvailableApplication(accessToken, data, page)
    }
}
