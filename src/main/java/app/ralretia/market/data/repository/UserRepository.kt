/*
 * Wraps the Retrofit `UserApi` service in a singleton that handles login, profile, payment,
 * balance, gift-card, country and phone-number requests. Most methods create an empty
 * `MutableLiveData`, start the call asynchronously with an `ApiCallBack` that holds that LiveData,
 * and return the LiveData at once, so callers observe it rather than waiting for a value.
 * `updateFcmToken` is the exception: it returns the unstarted `Call`, and the caller must enqueue
 * it. Authenticated calls take the raw access token and prefix it with "Bearer " here, so callers
 * must not add the prefix themselves.
 */
package app.ralretia.market.data.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.callBacks.ApiCallBack
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CountryModel
import app.ralretia.market.data.model.GiftCardModel
import app.ralretia.market.data.model.LoginDataModel
import app.ralretia.market.data.model.OTPResponseModel
import app.ralretia.market.data.model.PaymentIntentSecretModel
import app.ralretia.market.data.model.UserBalanceModel
import app.ralretia.market.data.model.UserModel
import app.ralretia.market.data.provider.ApiProvider
import app.ralretia.market.utils.NumberFormatHelper

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

object UserRepository {

    /**
     * Built once when the object is first used and shared by every method, so all requests go
     * through the same `UserApi` instance.
     */
    private val request = ApiProvider.buildService(UserApi::class.java)

    /**
     * Needs no access token, since only the mobile number is sent.
     */
    fun login(mobileNumber: String): MutableLiveData<ApiResponseModel<LoginDataModel>> {

        val user: MutableLiveData<ApiResponseModel<LoginDataModel>> = MutableLiveData()
        request.userLogin(mobileNumber).enqueue(ApiCallBack(user))
        return user
    }

    /**
     * The arguments are passed to `userSendSMSCode` by name, so changing the parameter order in
     * `UserApi` does not swap these values.
     */
    fun sendSMSCode(
        mobileNumber: String,
        smsCode: String,
        phoneModel: String
    ): MutableLiveData<ApiResponseModel<OTPResponseModel>> {

        val user: MutableLiveData<ApiResponseModel<OTPResponseModel>> = MutableLiveData()
        // The leading parameters of userSendSMSCode keep their defaults
        request.userSendSMSCode(
            mobileNumber = mobileNumber,
            VerificationCode = smsCode,
            phoneModel = phoneModel
        ).enqueue(ApiCallBack(user))

        return user
    }

    /**
     * `avatar` is a local file path, and an empty string means no picture was chosen. The text
     * fields are sent exactly as given, unlike in `editUserProfile`.
     */
    fun createProfile(
        name: String,
        userName: String,
        birthday: String,
        email: String,
        gender: String,
        avatar: String,
        accessToken: String, countryId: String, fcmToken: String
    ): MutableLiveData<ApiResponseModel<UserModel>> {

        val user: MutableLiveData<ApiResponseModel<UserModel>> = MutableLiveData()

        val reqFile = if (avatar != "") {
            val iamge = File(avatar)
            RequestBody.create(MediaType.parse("image/*"), iamge)
        } else {
            RequestBody.create(MultipartBody.FORM, "")
        }

        // The part is always named "avatar", and its file name is the last path segment. For
        // example, "/sdcard/pics/me.jpg" is sent as "me.jpg", and an empty path gives an empty
        // file name.
        val imageFile = MultipartBody.Part.createFormData(
            "avatar", if (avatar != "") {
                val iamge = File(avatar)
                iamge.name
            } else "", reqFile
        )

        // Each text value becomes its own "text/plain" part. `name` fills `fnameRB` and `userName`
        // fills `lastNameRB`.
        val fnameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), name)
        val lastNameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), userName)
        val birthdayRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), birthday)
        val emailRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), email)
        val genderRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), gender)
        val countryIdRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), countryId)
        val fcmRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), fcmToken)

        // The parts are passed by position, so this order must match the parameter order of
        // `userCreateProfile` exactly. Swapping two of them would send a value under the wrong
        // field.
        request.userCreateProfile(
            "Bearer $accessToken",
            fnameRB, lastNameRB, birthdayRB, emailRB, genderRB,
            countryIdRB,
            fcmRB,
            imageFile
        )
            .enqueue(ApiCallBack(user))
        return user
    }


    /**
     * Builds the same multipart request as `createProfile` but sends no FCM token. Every text
     * field, though not the avatar path, first passes through
     * `NumberFormatHelper.toEnglishNumber`.
     */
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

        val user: MutableLiveData<ApiResponseModel<UserModel>> = MutableLiveData()

        // Same avatar handling as in `createProfile`: a non-empty path sends the file, and an
        // empty path sends an empty form body.
        val reqFile = if (avatar != "") {
            val iamge = File(avatar)
            RequestBody.create(MediaType.parse("image/*"), iamge)
        } else {
            RequestBody.create(MultipartBody.FORM, "")
        }
        Log.d("avatar",avatar)
        // Here the last segment of the avatar path is sent as the part's file name.
        val imageFile = MultipartBody.Part.createFormData(
            "avatar", if (avatar != "") {
                File(avatar).name
            } else "", reqFile
        )

        val fnameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), NumberFormatHelper.toEnglishNumber(name))
        val lastNameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), NumberFormatHelper.toEnglishNumber(userName))
        val birthdayRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), NumberFormatHelper.toEnglishNumber(birthday))
        val emailRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"),NumberFormatHelper.toEnglishNumber(email))
        val genderRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), NumberFormatHelper.toEnglishNumber(gender))
        val countryIdRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), NumberFormatHelper.toEnglishNumber(countryId))

        request.editUserProfile(
            "Bearer $accessToken",
            fnameRB, lastNameRB, birthdayRB, emailRB, genderRB,
            countryIdRB, imageFile
        )
            .enqueue(ApiCallBack(user))
        return user
    }

    /**
     * The result arrives later through the returned LiveData, as with the other LiveData-returning
     * methods.
     */
    fun getUserInfo(accessToken: String): MutableLiveData<ApiResponseModel<UserModel>> {

        val user: MutableLiveData<ApiResponseModel<UserModel>> = MutableLiveData()

        request.getUserInfo("Bearer $accessToken").enqueue(ApiCallBack(user))

        return user
    }

    /**
     * Returns the call without starting it, so the caller chooses how to handle the response. Note
     * that the FCM token comes before the authorization header in the `UserApi` call.
     */
    fun updateFcmToken(accessToken: String, fcmToken: String): Call<ApiResponseModel<String>> {


        return request.updateFcmToken(fcmToken, "Bearer $accessToken")
    }

    /**
     * `amount` is forwarded as a string, unchanged and unvalidated.
     */
    fun getPaymentIntentSecret(
        accessToken: String, amount: String
    ): MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> {

        val user: MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> = MutableLiveData()

        request.getPaymentIntentSecret("Bearer $accessToken", amount).enqueue(ApiCallBack(user))

        return user
    }

    /**
     * Asks for a payment secret tied to `applicationId` rather than to an amount.
     */
    fun getPaymentIntentSecretForApplicationPay(
        accessToken: String, applicationId: String
    ): MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> {

        val user: MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> = MutableLiveData()

        request.getPaymentIntentSecretForApplicationPay(
            "Bearer $accessToken",
            applicationId
        ).enqueue(ApiCallBack(user))

        return user
    }

    fun getUserBalance(accessToken: String): MutableLiveData<ApiResponseModel<UserBalanceModel>> {

        val user: MutableLiveData<ApiResponseModel<UserBalanceModel>> = MutableLiveData()

        request.getUserBalance("Bearer $accessToken").enqueue(ApiCallBack(user))

        return user
    }

    /**
     * Sends the gift-card code unchanged along with the bearer token.
     */
    fun postGiftCard(
        accessToken: String,
        code: String
    ): MutableLiveData<ApiResponseModel<GiftCardModel>> {

        val user: MutableLiveData<ApiResponseModel<GiftCardModel>> = MutableLiveData()

        request.postGiftCard("Bearer $accessToken", code).enqueue(ApiCallBack(user))

        return user
    }

    /**
     * Needs no access token, so it can be called before login.
     */
    fun getCountries(): MutableLiveData<ApiResponseModel<ArrayList<CountryModel>>> {

        val countries: MutableLiveData<ApiResponseModel<ArrayList<CountryModel>>> = MutableLiveData()

        request.getCountries().enqueue(ApiCallBack(countries))

        return countries
    }

    /**
     * Sends the phone number without any authorization header.
     */
    fun sendAdvertisementPhoneNumber(phoneNumber: String): MutableLiveData<ApiResponseModel<String>> {

        val res: MutableLiveData<ApiResponseModel<String>> = MutableLiveData()

        request.sendAdvertisementPhoneNumber(phoneNumber).enqueue(ApiCallBack(res))

        return res
    }
}
