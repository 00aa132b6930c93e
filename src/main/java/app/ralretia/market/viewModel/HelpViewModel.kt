/*
 * Supplies help content to the UI by returning the LiveData that SupportRepository.getHelp
 * produces; this class keeps no state of its own.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.HelpModel
import app.ralretia.market.data.repository.SupportRepository

class HelpViewModel : ViewModel() {
    fun getHelp(): MutableLiveData<ApiResponseModel<HelpModel>> {
        return SupportRepository.getHelp()
    }
}
