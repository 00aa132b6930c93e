package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.repository.GameRepository

class GameSubmitCommentViewModel : ViewModel() {

    //send local comment live data
    private val localCommentLiveData = MutableLiveData<GameCommentModel>()

    //send local comment
    fun sendLocalComment(model: GameCommentModel) {
        // setValue must run on the main thread; submitComment never updates this holder.
        this.localCommentLiveData.value = model
    }

    //get local comment live data
    fun getLocalCommentLiveData(): MutableLiveData<GameCommentModel> {
        // Returns the mutable holder itself, so callers can also write to it.
        return localCommentLiveData
    }

    //create view model to submit game comment
    fun submitComment(
        accessToken: String, gameId: String, rate: String,
        comment: String
    ): MutableLiveData<ApiResponseModel<String>> = GameRepository.submitGameComment(
        accessToken = accessToken, gameId = gameId, rate = rate, comment = comment
    )

}
