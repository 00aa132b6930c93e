/*
 * Submits a phone number through UserRepository and returns the LiveData that holds the response;
 * unlike the other UserRepository calls here, no access token is passed.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.repository.UserRepository

class SendAdvertisementPhoneNumberViewModel : ViewModel() {
    fun sendAdvertisementPhoneNumber(phoneNumber: String): MutableLiveData<ApiResponseModel<String>> {
        return UserRepository.sendAdvertisementPhoneNumber(phoneNumber)
    }
}
