/*
 * Retrofit declarations for the store catalogue: categories and their lists, search and
 * suggestions, bookmarks, developer pages, app details, ratings and comments, update checks,
 * reports and the download link. Each method returns an unstarted Call whose payload is wrapped in
 * ApiResponseModel, and paged lists take a page number and return PaginateResponse. Callers pass
 * the authorization string on each call. Some reads, such as getCategories, getGameComments and
 * both update checks, send no token at all.
 */
package app.ralretia.market.data.apiInterfaces

import app.ralretia.market.data.model.RalretiaUpdateModel
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationListModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.CategoryListModel
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.data.model.CheckUpdateModel
import app.ralretia.market.data.model.DeveloperModel
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.PurchaseLinkModel
import app.ralretia.market.data.model.ReportReasonModel
import app.ralretia.market.data.model.UpdateAppPostListModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.model.UserAvailableAppPostModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GameApi {

    @GET("category")
    fun getCategories(): Call<ApiResponseModel<ArrayList<CategoryModel>>>

    /**
     * The id is substituted into the path, so an id of 7 with page 3 requests
     * category/7/all?page=3.
     */
    @GET("category/{id}/all")
    fun getCategoryApplicationsLinearList(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>

    @GET("category/{id}")
    fun getCategoryList(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<ApiResponseModel<CategoryListModel>>

    /**
     * The two ids fill path segments in order: categoryId 4 and listId 9 give category/4/9, plus
     * the page query.
     */
    @GET("category/{category_id}/{list_id}")
    fun getApplicationList(
        @Header("Authorization") token: String,
        @Path("category_id") categoryId: String,
        @Path("list_id") listId: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<ApplicationListModel>>

    /**
     * The search text goes into the path rather than the query string, and Retrofit
     * percent-encodes it, so a space becomes %20 and a slash becomes %2F instead of splitting the
     * path.
     */
    @GET("apps/search/{query}")
    fun getSearchQueryApplications(
        @Header("Authorization") token: String,
        @Path("query") query: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>

    @GET("apps/suggestions/{query}")
    fun getGameSuggestions(@Path("query") query: String): Call<ApiResponseModel<ArrayList<String>>>

    @FormUrlEncoded
    @POST("apps/bookmark")
    fun bookMarkGame(
        @Header("Authorization") token: String,
        @Field("application_id") gameId: String
    ): Call<ApiResponseModel<String>>

    @GET("apps/bookmarked")
    fun getAppsBookMark(
        @Header("Authorization") token: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>

    @GET("developer/{id}/apps")
    fun getDeveloperApps(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<ApiResponseModel<DeveloperModel>>

    @GET("apps/{id}")
    fun getGameDetails(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<ApiResponseModel<GameDetailsModel>>

    /**
     * The rating is passed as a String and sent as the form field rate, alongside app and comment;
     * no numeric range is enforced here.
     */
    @FormUrlEncoded
    @POST("apps/rate")
    fun submitGameComment(
        @Header("Authorization") token: String,
        @Field("app") gameId: String,
        @Field("rate") rating: String,
        @Field("comment") comment: String
    ): Call<ApiResponseModel<String>>

    @GET("apps/{id}/comments")
    fun getGameComments(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<GameCommentModel>>>

    @GET("check-ralretia-update")
    fun checkRalretiaUpdate(
        @Query("version_code") version_code: String
    ): Call<ApiResponseModel<RalretiaUpdateModel>>

    @GET("apps/check-update")
    fun checkApplicationUpdate(
        @Query("version_code") version_code: String,
        @Query("package_name") package_name: String
    ): Call<ApiResponseModel<CheckUpdateModel>>

    /**
     * The body object is serialized by the converter the Retrofit instance was built with, while
     * page still goes into the URL, so one POST carries both.
     */
    @POST("available-apps")
    fun getUserAvailableApp(
        @Header("Authorization") token: String,
        @Body data: UserAvailableAppPostModel,
        @Query("page") page: Int
    ): Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>

    /**
     * Unlike the other list calls, this one has no page parameter and returns the whole list in a
     * single response.
     */
    @POST("apps/updates")
    fun getUpdateListApplication(
        @Body data: UpdateAppPostListModel
    ): Call<ApiResponseModel<ArrayList<UpdateGameModel>>>

    @GET("report/reasons")
    fun getReportReason(): Call<ApiResponseModel<ArrayList<ReportReasonModel>>>

    @FormUrlEncoded
    @POST("apps/report")
    fun reportGame(
        @Header("Authorization") token: String,
        @Field("application_id") application_id: String,
        @Field("report_reason_id") report_reason_id: String,
        @Field("body") body: String
    ): Call<ApiResponseModel<String>>

    /**
     * The user token is sent as the token query parameter, not as an Authorization header, so it
     * becomes part of the request URL.
     */
    @GET("apps/{id}/download")
    fun getPurchaseUrl(
        @Path("id") id: String,
        @Query("token") userToken: String,
    ): Call<ApiResponseModel<PurchaseLinkModel>>
}
