/*
 * Passes a category, list, access token and page number straight to GameRepository and returns its
 * LiveData of an application list response.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationListModel
import app.ralretia.market.data.repository.GameRepository

class ApplicationListViewModel : ViewModel() {

    fun getApplicationLiveData(
        categoryId: String, listId: String, accessToken: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<ApplicationListModel>> {
        // The view model caches nothing between calls.
        return GameRepository.getListApplications(categoryId, listId, accessToken, page)
    }
}
