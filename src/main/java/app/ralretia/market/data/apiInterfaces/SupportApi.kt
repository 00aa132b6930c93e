/*
 * Retrofit declarations for support content. The FAQ, help and privacy-policy pages need no token,
 * while feedback history and submission send the Authorization header. Feedback history is paged
 * through the page query and wrapped in PaginateResponse.
 */
package app.ralretia.market.data.apiInterfaces

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.FAQModel
import app.ralretia.market.data.model.HelpModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.PrivacyAndPolicyModel
import app.ralretia.market.data.model.UserFeedbackHistoryModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SupportApi {

    @GET("faq")
    fun getFAQ(): Call<ApiResponseModel<ArrayList<FAQModel>>>

    @GET("feedback")
    fun getFeedBack(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>

    /**
     * The feedback text is form-encoded in the request body under the key feedback.
     */
    @FormUrlEncoded
    @POST("feedback")
    fun submitFeedBack(@Header("Authorization") token: String, @Field("feedback") text: String): Call<ApiResponseModel<String>>

    @GET("pages/privacy-policy")
    fun getPrivacyAndPolicy(): Call<ApiResponseModel<PrivacyAndPolicyModel>>

    @GET("pages/help")
    fun getHelp(): Call<ApiResponseModel<HelpModel>>
}
