/*
 * Fetches one game's details by delegating to GameRepository and returns its LiveData as is; id
 * comes before accessToken in the call, and the view model keeps no state.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.repository.GameRepository

class GameDetailsViewModel : ViewModel() {

    //view model to get application details
    fun getGameDetails(
        id: String,
        accessToken: String
    ): MutableLiveData<ApiResponseModel<GameDetailsModel>> {
        return GameRepository.getGameDetails(id, accessToken)
    }
}
