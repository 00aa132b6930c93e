/*
 * Returns UserRepository's LiveData of the country list as is; it takes no arguments and stores
 * nothing, so each call asks the repository again.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CountryModel
import app.ralretia.market.data.repository.UserRepository

import java.util.ArrayList

class GetCountriesViewModel : ViewModel() {

    //view model to get countries
    fun getCountries(): MutableLiveData<ApiResponseModel<ArrayList<CountryModel>>> {
        return UserRepository.getCountries()
    }
}
