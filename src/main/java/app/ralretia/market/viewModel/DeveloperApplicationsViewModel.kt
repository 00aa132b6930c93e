/*
 * Returns GameRepository's LiveData of a developer response for the given id and accessToken,
 * passed in that order; nothing is cached, so each call asks the repository again.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.DeveloperModel
import app.ralretia.market.data.repository.GameRepository

class DeveloperApplicationsViewModel : ViewModel() {

    //create view model to get developer applications
    fun getDeveloperApplication(id: String, accessToken: String): MutableLiveData<ApiResponseModel<DeveloperModel>> {
        return GameRepository.getDeveloperApplication(id, accessToken)
    }
}
