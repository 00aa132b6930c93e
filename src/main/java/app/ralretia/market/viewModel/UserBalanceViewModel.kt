/*
 * Fetches a user's balance by passing the given access token straight to UserRepository.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.UserBalanceModel
import app.ralretia.market.data.repository.UserRepository

class UserBalanceViewModel: ViewModel() {

    fun getUserBalanceViewModel(accessToken: String): MutableLiveData<ApiResponseModel<UserBalanceModel>> {

        // The token is supplied on each call and is not stored in the ViewModel.
        return UserRepository.getUserBalance(accessToken)
    }
}
