package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.RalretiaUpdateModel
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CheckUpdateModel
import app.ralretia.market.data.repository.GameRepository

class CheckRalretiaUpdateViewModel : ViewModel() {

    //view model to check application current version and latest version
    fun checkApplicationUpdate(
        packageName: String,
        versionCode: String
    ): MutableLiveData<ApiResponseModel<CheckUpdateModel>> {
        // Named arguments keep versionCode bound to the repository's versionCode parameter
        // whatever their order.
        return GameRepository.checkApplicationUpdate(packageName = packageName, versionCode = versionCode)
    }

    //view model to check ralretia update version get response via api
    fun checkRalretiaUpdate(versionCode: String): MutableLiveData<ApiResponseModel<RalretiaUpdateModel>> {
        // The version code travels as a String and is forwarded unchanged.
        return GameRepository.checkRalretiaUpdate(versionCode = versionCode)
    }
}
