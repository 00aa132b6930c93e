/*
 * Passes a list of update posts to GameRepository and hands back its LiveData of update results,
 * with no state of its own.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.UpdateAppPostModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.repository.GameRepository

import java.util.ArrayList

class UpdateGameViewModel() : ViewModel() {

    fun getUpdateApplication(arrayData: List<UpdateAppPostModel>): MutableLiveData<ApiResponseModel<ArrayList<UpdateGameModel>>> {
        // Returns the repository's LiveData as is, and the caller observes it for the response.
        return GameRepository.getUpdateListApplication(arrayData)
    }
}
