/*
 * Gathers game and application requests behind one API service, built when this singleton is first
 * used. Nearly every method creates its own MutableLiveData, enqueues the call with an ApiCallBack
 * that holds it, and returns it at once, empty until the callback runs. getAutoCompleteText
 * instead writes into the shared searchSuggestionMutableLiveData and returns nothing. Where a user
 * token is needed, most methods add the "Bearer " prefix themselves, so callers pass the bare
 * token. Categories, report reasons, the update list and both update checks send no token at all.
 */
package app.ralretia.market.data.repository

import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.callBacks.ApiCallBack
import app.ralretia.market.data.model.RalretiaUpdateModel
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationListModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.CategoryListModel
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.data.model.CheckUpdateModel
import app.ralretia.market.data.model.DeveloperModel
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.ReportReasonModel
import app.ralretia.market.data.model.UpdateAppPostListModel
import app.ralretia.market.data.model.UpdateAppPostModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.model.UserAvailableAppPostModel
import app.ralretia.market.data.provider.ApiProvider

import java.util.ArrayList

object GameRepository {

    /**
     * Created once, on first access of the object, and shared by every request here.
     */
    private val request: GameApi =
        ApiProvider.buildService(GameApi::class.java)
    /**
     * One LiveData serves all suggestion requests: every getAutoCompleteText call targets it, so
     * observers see whichever response set it last, and a screen can subscribe before any query is
     * sent.
     */
    val searchSuggestionMutableLiveData: MutableLiveData<ApiResponseModel<ArrayList<String>>> =
        MutableLiveData<ApiResponseModel<ArrayList<String>>>()

    fun getCategories(): MutableLiveData<ApiResponseModel<ArrayList<CategoryModel>>> {
        val data: MutableLiveData<ApiResponseModel<ArrayList<CategoryModel>>> =
            MutableLiveData<ApiResponseModel<ArrayList<CategoryModel>>>()
        request.getCategories().enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The token is sent as "Bearer " plus its value, so abc becomes "Bearer abc"; the category id
     * follows it.
     */
    fun getCategoryListModel(
        id: String, accessToken: String
    ): MutableLiveData<ApiResponseModel<CategoryListModel>> {
        val data: MutableLiveData<ApiResponseModel<CategoryListModel>> =
            MutableLiveData<ApiResponseModel<CategoryListModel>>()
        request.getCategoryList("Bearer $accessToken", id).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Returns nothing, so results must be read from searchSuggestionMutableLiveData. A new call
     * does not cancel a query that is still in flight.
     */
    fun getAutoCompleteText(query: String) {
        request.getGameSuggestions(query).enqueue(ApiCallBack(searchSuggestionMutableLiveData))
    }

    fun getGameDetails(
        id: String, accessToken: String
    ): MutableLiveData<ApiResponseModel<GameDetailsModel>> {
        val data: MutableLiveData<ApiResponseModel<GameDetailsModel>> =
            MutableLiveData<ApiResponseModel<GameDetailsModel>>()
        request.getGameDetails("Bearer $accessToken", id).enqueue(ApiCallBack(data))
        return data
    }

    fun getDeveloperApplication(
        id: String, accessToken: String
    ): MutableLiveData<ApiResponseModel<DeveloperModel>> {
        val data: MutableLiveData<ApiResponseModel<DeveloperModel>> =
            MutableLiveData<ApiResponseModel<DeveloperModel>>()
        request.getDeveloperApps("Bearer $accessToken", id).enqueue(ApiCallBack(data))
        return data
    }

    fun getReportGameReason(): MutableLiveData<ApiResponseModel<ArrayList<ReportReasonModel>>> {
        val data: MutableLiveData<ApiResponseModel<ArrayList<ReportReasonModel>>> =
            MutableLiveData<ApiResponseModel<ArrayList<ReportReasonModel>>>()
        request.getReportReason().enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The rate is sent as a String, so any numeric conversion or range check happens outside this
     * method.
     */
    fun submitGameComment(
        accessToken: String, gameId: String, rate: String, comment: String
    ): MutableLiveData<ApiResponseModel<String>> {
        val data: MutableLiveData<ApiResponseModel<String>> =
            MutableLiveData<ApiResponseModel<String>>()
        request.submitGameComment("Bearer $accessToken", gameId, rate, comment)
            .enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The API call takes the reason id before the body, the reverse of this method's parameter
     * order. authorization is the bare token and gets the Bearer prefix here.
     */
    fun reportGame(
        authorization: String,
        application_id: String,
        body: String,
        report_reason_id: String
    ): MutableLiveData<ApiResponseModel<String>> {
        val data: MutableLiveData<ApiResponseModel<String>> =
            MutableLiveData<ApiResponseModel<String>>()
        request.reportGame(
            "Bearer $authorization",
            application_id,
            report_reason_id,
            body
        ).enqueue(ApiCallBack(data))
        return data
    }

    fun bookMarkGame(
        accessToken: String,
        gameId: String
    ): MutableLiveData<ApiResponseModel<String>> {
        val data: MutableLiveData<ApiResponseModel<String>> =
            MutableLiveData<ApiResponseModel<String>>()
        request.bookMarkGame("Bearer $accessToken", gameId).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The list is wrapped in an UpdateAppPostListModel before sending, and no token is attached;
     * an empty list is sent as it is.
     */
    fun getUpdateListApplication(arrayData: List<UpdateAppPostModel>): MutableLiveData<ApiResponseModel<ArrayList<UpdateGameModel>>> {
        val data: MutableLiveData<ApiResponseModel<ArrayList<UpdateGameModel>>> =
            MutableLiveData<ApiResponseModel<ArrayList<UpdateGameModel>>>()
        request.getUpdateListApplication(UpdateAppPostListModel(arrayData))
            .enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Returns one page of bookmarked applications per call; the caller tracks which page to
     * request next.
     */
    fun getApplicationsBookmark(
        accessToken: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        val data: MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>>()
        request.getAppsBookMark("Bearer $accessToken", page).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The version code is a String here, so callers convert the installed version before calling.
     */
    fun checkApplicationUpdate(
        versionCode: String, packageName: String
    ): MutableLiveData<ApiResponseModel<CheckUpdateModel>> {
        val data: MutableLiveData<ApiResponseModel<CheckUpdateModel>> =
            MutableLiveData<ApiResponseModel<CheckUpdateModel>>()
        request.checkApplicationUpdate(versionCode, packageName).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Checks for a newer build of this app from its version code alone, with no token.
     */
    fun checkRalretiaUpdate(versionCode: String): MutableLiveData<ApiResponseModel<RalretiaUpdateModel>> {
        val data: MutableLiveData<ApiResponseModel<RalretiaUpdateModel>> =
            MutableLiveData<ApiResponseModel<RalretiaUpdateModel>>()
        request.checkRalretiaUpdate(versionCode).enqueue(ApiCallBack(data))
        return data
    }

    fun getListApplications(
        categoryId: String, listId: String, accessToken: String, page: Int
    ): MutableLiveData<ApiResponseModel<ApplicationListModel>> {
        val data: MutableLiveData<ApiResponseModel<ApplicationListModel>> =
            MutableLiveData<ApiResponseModel<ApplicationListModel>>()
        request.getApplicationList("Bearer $accessToken", categoryId, listId, page)
            .enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The LiveData is named liveData because the parameter data holds the request body.
     */
    fun getUserAvailableApplication(
        accessToken: String,
        data: UserAvailableAppPostModel,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        val liveData: MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>>()
        request.getUserAvailableApp("Bearer $accessToken", data, page).enqueue(ApiCallBack(liveData))
        return liveData
    }

    /**
     * Pages through one category as a flat list, unlike getCategoryListModel, which returns a
     * CategoryListModel for the id.
     */
    fun getSelectedCategoryApplication(
        accessToken: String, categoryId: String, page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        val data: MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>>()
        request.getCategoryApplicationsLinearList("Bearer $accessToken", categoryId, page)
            .enqueue(ApiCallBack(data))
        return data
    }

    fun searchApplication(
        accessToken: String, query: String, page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        val data: MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>>()
        request.getSearchQueryApplications(accessToken, query, page).enqueue(ApiCallBack(data))
        return data
    }
}
