/*
 * Sends the child-mode account and restriction requests through one API service, built when this
 * singleton is first used. Every method makes a fresh MutableLiveData, enqueues the request with
 * an ApiCallBack that holds it, and returns it at once, empty until that callback runs. Apart from
 * checkRegistered, createAccount and loginChildRalretia, each call needs the parental token, which
 * is passed unchanged with no prefix added. Each call gets its own LiveData, so observers of an
 * earlier call never see a later result.
 */
package app.ralretia.market.data.repository

import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.apiInterfaces.ChildModeApi
import app.ralretia.market.data.callBacks.ApiCallBack
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.provider.ApiProvider

import java.util.ArrayList

object ChildModeRalretiaRepository {

    /**
     * Created once, when the object is first accessed, and shared by every method here.
     */
    private val request: ChildModeApi =
        ApiProvider.buildService(ChildModeApi::class.java)

    /**
     * Asks whether the phone number already has a child-mode account; the answer arrives as a
     * Boolean inside the response model.
     */
    fun checkRegistered(phoneNumber: String): MutableLiveData<ApiResponseModel<Boolean>> {
        val data: MutableLiveData<ApiResponseModel<Boolean>> =
            MutableLiveData<ApiResponseModel<Boolean>>()
        request.checkChildRalretiaRegistered(phoneNumber).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The child-mode token identifies the account, also while child mode is still off.
     */
    fun getUserBlocked(parentalToken: String): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        // The request sent is getChildModeInfo, and the result is the login model for the account
        // behind the token.
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.getChildModeInfo(parentalToken).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Registers a new account from the name, phone number and password; the reply uses the same
     * login model as login and logout.
     */
    fun createAccount(name: String, phoneNumber: String, password: String): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.createChildRalretiaAccount(name, phoneNumber, password)
            .enqueue(ApiCallBack(data))
        return data
    }

    fun loginChildRalretia(phoneNumber: String, password: String): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.loginChildRalretia(phoneNumber, password).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Logout is keyed only by the parental token; this method clears nothing locally.
     */
    fun logoutChildRalretia(parentalToken: String): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.logoutChildModeRalretia(parentalToken).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The page number is passed through as given; the reply is paginated, so the caller asks for
     * each next page.
     */
    fun searchApplication(
        parentalToken: String,
        query: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>> {
        val data: MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>()
        request.searchChildModeApplication(parentalToken, query, page)
            .enqueue(ApiCallBack(data))
        return data
    }

    fun getCategories(parentalToken: String):
            MutableLiveData<ApiResponseModel<ArrayList<ChildModeCategory>>> {
        val data: MutableLiveData<ApiResponseModel<ArrayList<ChildModeCategory>>> =
            MutableLiveData<ApiResponseModel<ArrayList<ChildModeCategory>>>()
        request.getChildModeCategories(parentalToken).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * This fetches the blocked-applications list through getBlockApplications, one page per call.
     */
    fun getApplication(
        parentalToken: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>> {
        val data: MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>> =
            MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>()
        request.getBlockApplications(parentalToken, page).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * Blocks by application id for the account behind the token; the reply carries the login model
     * rather than an updated application list.
     */
    fun blockApplication(
        parentalToken: String,
        applicationId: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.blockApplication(parentalToken, applicationId).enqueue(ApiCallBack(data))
        return data
    }

    fun blockCategories(
        parentalToken: String,
        categoryId: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.blockCategory(parentalToken, categoryId).enqueue(ApiCallBack(data))
        return data
    }

    /**
     * The birth date string goes to updateRestrictAge unchanged, so the caller must do any
     * formatting.
     */
    fun blockBirthDate(
        parentalToken: String,
        birthDate: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        val data: MutableLiveData<ApiResponseModel<ChildModeLoginModel>> =
            MutableLiveData<ApiResponseModel<ChildModeLoginModel>>()
        request.updateRestrictAge(parentalToken, birthDate).enqueue(ApiCallBack(data))
        return data
    }
}
