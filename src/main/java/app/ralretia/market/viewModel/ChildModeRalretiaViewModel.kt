package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.repository.ChildModeRalretiaRepository

import java.util.ArrayList

/**
 * Most calls need a parentalToken; createAccount, login and checkIsRegistered take none.
 */
class ChildModeRalretiaViewModel : ViewModel() {

    //live data to notify block list changes
    private val changeBlocksLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Returns the same response type as login.
     */
    fun createAccount(
        name: String,
        phoneNumber: String,
        password: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        return ChildModeRalretiaRepository.createAccount(name, phoneNumber, password)
    }

    /**
     * Needs the parentalToken like the other block calls.
     */
    fun getBlockLists(parentalToken: String):MutableLiveData<ApiResponseModel<ChildModeLoginModel>>{
        return ChildModeRalretiaRepository.getUserBlocked(parentalToken)
    }

    //view model of login
    fun login(
        phoneNumber: String,
        password: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        return ChildModeRalretiaRepository.loginChildRalretia(phoneNumber, password)
    }

    //view model to logout
    fun logout(parentalToken: String): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        // Logout needs the parental token of the session being ended.
        return ChildModeRalretiaRepository.logoutChildRalretia(parentalToken)
    }

    //view model to check if user is registered
    fun checkIsRegistered(phoneNumber: String): MutableLiveData<ApiResponseModel<Boolean>> {
        return ChildModeRalretiaRepository.checkRegistered(phoneNumber)
    }

    //view model to block application
    fun blockApplication(
        parentalToken: String,
        applicationId: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        return ChildModeRalretiaRepository.blockApplication(parentalToken,applicationId)
    }

    //view model to Block category
    fun blockCategory(
        parentalToken: String,
        categoryId: String
    ): MutableLiveData<ApiResponseModel<ChildModeLoginModel>> {
        return ChildModeRalretiaRepository.blockCategories(parentalToken,categoryId)
    }

    //view model to get blocked application
    fun getBlockApplications(parentalToken:String,page:Int):MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>{
        // Paged by page number; the items come wrapped in PaginateResponse.
        return ChildModeRalretiaRepository.getApplication(parentalToken,page)
    }

    //view model to search application
    fun searchApplication(parentalToken:String,query:String,page: Int):MutableLiveData<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>>{
        return ChildModeRalretiaRepository.searchApplication(parentalToken, query,page)
    }

    //view model to get block categories
    fun getBlockCategories(parentalToken: String):MutableLiveData<ApiResponseModel<ArrayList<ChildModeCategory>>>{
        return ChildModeRalretiaRepository.getCategories(parentalToken)
    }

    //view model to block by birthDate
    fun blockBirthDate(parentalToken: String,birthDate:String):MutableLiveData<ApiResponseModel<ChildModeLoginModel>>{
        // birthDate is forwarded as a raw string; no format is checked here.
        return ChildModeRalretiaRepository.blockBirthDate(parentalToken, birthDate)
    }

    /**
     * Exposes the mutable holder itself, so callers both post and observe block changes; nothing
     * in this class ever sets it.
     */
    fun isBlockListChange():MutableLiveData<Boolean>{
        return changeBlocksLiveData
    }

}
