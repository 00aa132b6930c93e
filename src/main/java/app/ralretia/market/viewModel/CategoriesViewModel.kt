/*
 * Forwards category requests to GameRepository and hands back its LiveData unchanged; it keeps no
 * state, so each call asks the repository again.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CategoryListModel
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.data.repository.GameRepository

import java.util.ArrayList

class CategoriesViewModel : ViewModel() {

    //view model to get list of category
    fun getCategories(): LiveData<ApiResponseModel<ArrayList<CategoryModel>>> = GameRepository.getCategories()

    //view model to get category list model
    fun getCategoriesList(id: String, accessToken: String): LiveData<ApiResponseModel<CategoryListModel>> {
        // The id and accessToken go to the repository in the same order this method receives them.
        return GameRepository.getCategoryListModel(id, accessToken)
    }
}
