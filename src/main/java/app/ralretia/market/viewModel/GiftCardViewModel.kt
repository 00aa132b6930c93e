/*
 * Exposes gift card redemption to the UI by passing the access token and code straight to
 * UserRepository and returning its LiveData result.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.GiftCardModel
import app.ralretia.market.data.repository.UserRepository

class GiftCardViewModel : ViewModel() {
    fun postGiftCard(
        accessToken: String,
        code: String
    ): MutableLiveData<ApiResponseModel<GiftCardModel>> {
        return UserRepository.postGiftCard(accessToken, code)
    }
}
