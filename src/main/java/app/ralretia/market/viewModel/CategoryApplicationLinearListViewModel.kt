/*
 * Asks GameRepository for one page of a chosen category's applications and returns the
 * repository's LiveData, keeping no state here.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.repository.GameRepository

class CategoryApplicationLinearListViewModel : ViewModel() {

    //view model to get applications of selected category
    fun getCategoryApplicationLiveData(
        categoryId: String,
        accessToken: String,
        page: Int
    ): MutableLiveData<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
        // Passes accessToken before categoryId, the reverse of this method's own parameter order,
        // while page goes through unchanged.
        return GameRepository.getSelectedCategoryApplication(accessToken, categoryId, page)
    }

}
