/*
 * Holds the chosen country so that observers of getLiveData see each new choice made through
 * setCountry.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hbb20.CCPCountry

class CountryPickerViewModel : ViewModel() {

    //selected country live data
    private val liveData = MutableLiveData<CCPCountry>()

    //set selected country
    fun setCountry(country: CCPCountry) {
        // Setting value directly must happen on the main thread, as LiveData requires.
        liveData.value = country
    }

    //get liveData
    fun getLiveData(): LiveData<CCPCountry> {
        return liveData
    }
}
