/*
 * Forwards login, SMS code, profile creation, profile editing and user info requests to
 * UserRepository, and returns each repository LiveData unchanged. It keeps no state of its own, so
 * callers pass the mobile number or access token every time.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.LoginDataModel
import app.ralretia.market.data.model.OTPResponseModel
import app.ralretia.market.data.model.UserModel
import app.ralretia.market.data.repository.UserRepository

class UserViewModel : ViewModel() {

    //============================================ User Requests
    fun userLogin(mobile: String): MutableLiveData<ApiResponseModel<LoginDataModel>> {
        return UserRepository.login(mobile)
    }

    fun sendSMSCode(mobile: String, smsCode: String, phoneModel: String): MutableLiveData<ApiResponseModel<OTPResponseModel>> {
        return UserRepository.sendSMSCode(mobile, smsCode, phoneModel)
    }

    fun createProfile(
        name: String,
        userName: String,
        birthday: String,
        email: String,
        gender: String,
        avatar: String,
        fcmToken: String,
        countryId: String,
        accessToken: String
    ): MutableLiveData<ApiResponseModel<UserModel>> {
        // The repository takes accessToken, countryId and fcmToken in a different order from this
        // method's parameters, so keep the arguments matched by name when editing.
        return UserRepository.createProfile(name, userName, birthday, email, gender, avatar, accessToken, countryId, fcmToken)
    }

    fun editUserProfile(
        name: String,
        userName: String,
        birthday: String,
        email: String,
        gender: String,
        avatar: String,
        countryId: String,
        accessToken: String
    ): MutableLiveData<ApiResponseModel<UserModel>> {
        // Unlike createProfile, no FCM token is sent when editing.
        return UserRepository.editUserProfile(name, userName, birthday, email, gender, avatar, countryId, accessToken)
    }

    fun getUserInfo(accessToken: String): MutableLiveData<ApiResponseModel<UserModel>> {
        // Reads the profile data for the given token.
        return UserRepository.getUserInfo(accessToken)
    }


}
