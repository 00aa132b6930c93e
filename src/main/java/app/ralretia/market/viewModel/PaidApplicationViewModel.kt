/*
 * Stores the package name passed to paidApplication in a LiveData, so observers of paidLiveData
 * receive each new value.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaidApplicationViewModel : ViewModel() {
    private val paidMutableLiveData = MutableLiveData<String>()
    fun paidApplication(packageName: String) {
        // Setting value directly must happen on the main thread.
        paidMutableLiveData.value = packageName
    }

    val paidLiveData: MutableLiveData<String>
        get() = paidMutableLiveData
}
