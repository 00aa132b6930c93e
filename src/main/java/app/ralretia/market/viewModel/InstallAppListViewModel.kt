/*
 * Loads the list of installed applications for the UI through InstallApplicationRepository.
 */
package app.ralretia.market.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.data.repository.InstallApplicationRepository

import java.util.ArrayList

class InstallAppListViewModel : ViewModel() {

    fun getArrayList(context: Context): MutableLiveData<ArrayList<InstalledApplicationModel>> {
        val installApplicationRepository = InstallApplicationRepository(context)
        // Each call creates and runs a new repository and returns that instance's LiveData, so
        // observers of an earlier call's LiveData do not see later calls.
        installApplicationRepository.execute()
        return installApplicationRepository.mutableLiveData
    }

}
