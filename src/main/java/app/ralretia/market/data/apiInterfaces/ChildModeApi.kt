/*
 * Retrofit endpoint declarations for the parental-control feature. They cover checking whether a
 * phone number is registered, creating and logging into that account, reading its info, setting
 * the restricted age, blocking apps or categories, and searching apps. Each method only builds a
 * lazy Call: nothing is sent until the caller executes or enqueues it, and a Call runs once, so a
 * retry needs clone(). Most calls pass the token in the Authorization header, but getChildModeInfo
 * sends it in a parental-token header instead.
 */
package app.ralretia.market.data.apiInterfaces

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.model.PaginateResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ChildModeApi {

    /**
     * Form-encoded, so the phone number travels in the request body under the key phone, and the
     * Boolean answer comes back wrapped in ApiResponseModel.
     */
    @FormUrlEncoded
    @POST("parental-control/check")
    fun checkChildRalretiaRegistered(@Field("phone") phoneNumber: String): Call<ApiResponseModel<Boolean>>

    @FormUrlEncoded
    @POST("parental-control")
    fun createChildRalretiaAccount(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Call<ApiResponseModel<ChildModeLoginModel>>

    @FormUrlEncoded
    @POST("parental-control/login")
    fun loginChildRalretia(@Field("phone") phoneNumber: String, @Field("password") password: String): Call<ApiResponseModel<ChildModeLoginModel>>

    /**
     * The header value is sent exactly as given, so any scheme prefix must already be part of the
     * token string.
     */
    @GET("parental-control")
    fun getChildModeInfo(@Header("parental-token") token: String): Call<ApiResponseModel<ChildModeLoginModel>>

    // No form fields are sent, so the request goes out with an empty body.
    @POST("logout")
    fun logoutChildModeRalretia(@Header("Authorization") token: String): Call<ApiResponseModel<ChildModeLoginModel>>

    /**
     * The argument named birthDate is sent under the form key age.
     */
    @FormUrlEncoded
    @PUT("parental-control/age")
    fun updateRestrictAge(@Header("Authorization") token: String, @Field("age") birthDate: String): Call<ApiResponseModel<ChildModeLoginModel>>

    @FormUrlEncoded
    @POST("parental-control/app")
    fun blockApplication(@Header("Authorization") token: String, @Field("application_id") appId: String): Call<ApiResponseModel<ChildModeLoginModel>>

    @FormUrlEncoded
    @POST("parental-control/category")
    fun blockCategory(@Header("Authorization") token: String, @Field("category_id") categoryId: String): Call<ApiResponseModel<ChildModeLoginModel>>

    /**
     * The page number is appended as a query parameter, giving for example
     * parental-control/apps?page=2.
     */
    @GET("parental-control/apps")
    fun getBlockApplications(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>

    @GET("parental-control/categories")
    fun getChildModeCategories(@Header("Authorization") token: String): Call<ApiResponseModel<ArrayList<ChildModeCategory>>>

    @GET("parental-control/search")
    fun searchChildModeApplication(
        @Header("Authorization") token: String,
        @Query("q") searchQuery: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>
}
