/*
 * Retrofit declarations for the user account: phone login, code verification and token refresh,
 * profile creation and editing, balance, transactions, notifications, gift cards, payment-intent
 * and ephemeral-key requests, countries and purchased apps. userSendSMSCode and refreshOauthToken
 * both post to oauth/token and differ in grant_type and the fields sent with it. Profile writes
 * are multipart, and most other writes are form-encoded. Each method returns an unstarted Call
 * with its payload inside ApiResponseModel.
 */
package app.ralretia.market.data.apiInterfaces

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.data.model.CountryModel
import app.ralretia.market.data.model.GiftCardModel
import app.ralretia.market.data.model.LoginDataModel
import app.ralretia.market.data.model.NotificationModel
import app.ralretia.market.data.model.OTPResponseModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.PaymentIntentSecretModel
import app.ralretia.market.data.model.StripeEphemeralKeyModel
import app.ralretia.market.data.model.TransactionModel
import app.ralretia.market.data.model.UserBalanceModel
import app.ralretia.market.data.model.UserModel

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    @FormUrlEncoded
    @POST("login")
    fun userLogin(@Field("mobile") mobileNumber: String): Call<ApiResponseModel<LoginDataModel>>

    /**
     * Multipart request: the caller must wrap each text value in a RequestBody. The avatar is a
     * ready-built MultipartBody.Part that carries its own part name and filename, since the
     * annotation gives none. The avatar parameter is non-null here, so this request always
     * includes a file part.
     */
    @Multipart
    @POST("fill-data")
    fun userCreateProfile(
        @Header("Authorization") token: String,
        @Part("name") name: RequestBody,
        @Part("username") username: RequestBody,
        @Part("birthday") birthday: RequestBody,
        @Part("email") email: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("country_id") countryId: RequestBody,
        @Part("fcm_token") fcmToken: RequestBody,
        @Part avatar: MultipartBody.Part
    ): Call<ApiResponseModel<UserModel>>

    /**
     * grant_type, client_id and client_secret have defaults, so callers usually pass only mobile,
     * verification code and phone model. Because those come after defaulted parameters, they must
     * be given as named arguments when the defaults are kept.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun userSendSMSCode(
        @Field("grant_type") grantType: String = "phone_verification_code",
        @Field("client_id") clientId: String = "1",
        @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET",
        @Field("mobile") mobileNumber: String,
        @Field("verification_code") VerificationCode: String,
        @Field("phone_model") phoneModel: String
    ): Call<ApiResponseModel<OTPResponseModel>>

    /**
     * Posts to the same endpoint as userSendSMSCode; only the default grant_type and the
     * refresh_token field differ, and both return OTPResponseModel.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshOauthToken(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String = "1",
        @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): Call<ApiResponseModel<OTPResponseModel>>

    @GET("user")
    fun getUserInfo(@Header("Authorization") token: String): Call<ApiResponseModel<UserModel>>

    @GET("user/transactions")
    fun getUserTransaction(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<TransactionModel>>>

    /**
     * The payload type is nullable, so callers must handle a response whose data is absent even
     * when the call succeeds.
     */
    @GET("notifications")
    fun getNotifications(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<NotificationModel>?>>

    @FormUrlEncoded
    @POST("gift-card-redeem")
    fun postGiftCard(
        @Header("Authorization") token: String,
        @Field("code") code: String
    ): Call<ApiResponseModel<GiftCardModel>>

    /**
     * The form field comes before the header in the parameter list; Retrofit matches each
     * parameter by its annotation, not by its position.
     */
    @FormUrlEncoded
    @POST("user/update-fcm")
    fun updateFcmToken(
        @Field("fcm_token") fcmToken: String,
        @Header("Authorization") token: String,
    ): Call<ApiResponseModel<String>>

    @GET("user/balance")
    fun getUserBalance(@Header("Authorization") token: String): Call<ApiResponseModel<UserBalanceModel>>

    /**
     * The amount is sent as a form string, and no unit or format is checked here.
     */
    @FormUrlEncoded
    @POST("stripe-intent")
    fun getPaymentIntentSecret(
        @Header("Authorization") token: String,
        @Field("amount") amount: String
    ): Call<ApiResponseModel<PaymentIntentSecretModel>>

    /**
     * A GET with the app id in the path, so no request body is sent.
     */
    @GET("apps/{id}/stripe-intent")
    fun getPaymentIntentSecretForApplicationPay(
        @Header("Authorization") token: String,
        @Path("id") applicationId: String,
    ): Call<ApiResponseModel<PaymentIntentSecretModel>>

    @FormUrlEncoded
    @POST("stripe-ephemeral-key")
    fun createEphemeralKey(
        @Header("Authorization") token: String,
        @Field("api_version") apiVersion: String
    ): Call<ApiResponseModel<StripeEphemeralKeyModel>>

    @FormUrlEncoded
    @POST("save-number")
    fun sendAdvertisementPhoneNumber(@Field("mobile") phoneNumber: String): Call<ApiResponseModel<String>>

    @GET("countries")
    fun getCountries(): Call<ApiResponseModel<ArrayList<CountryModel>>>

    @GET("user/app-payments")
    fun getUserPayments(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>

    /**
     * Unlike userCreateProfile, the avatar is nullable and fcm_token is not sent. Retrofit skips a
     * null part, so passing null leaves the avatar out of the request.
     */
    @Multipart
    @POST("user/update")
    fun editUserProfile(
        @Header("Authorization") token: String,
        @Part("name") name: RequestBody,
        @Part("username") username: RequestBody,
        @Part("birthday") birthday: RequestBody,
        @Part("email") email: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("country_id") countryId: RequestBody,
        @Part avatar: MultipartBody.Part?
    ): Call<ApiResponseModel<UserModel>>
}
