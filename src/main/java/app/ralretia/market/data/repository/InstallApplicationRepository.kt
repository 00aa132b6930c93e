/*
 * Loads the installed-application list on a background thread and publishes it through
 * mutableLiveData. That LiveData stays empty until execute() has been called and the task has
 * finished.
 */
package app.ralretia.market.data.repository

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.data.provider.InstallAppProvider

import java.util.ArrayList

class InstallApplicationRepository(private val context: Context) : AsyncTask<Void, Void, ArrayList<InstalledApplicationModel>>(){

    val mutableLiveData: MutableLiveData<ArrayList<InstalledApplicationModel>> = MutableLiveData()

    override fun doInBackground(vararg params: Void?): ArrayList<InstalledApplicationModel> {
        return InstallAppProvider.get(context)
    }

    /**
     * This runs on the main thread, so setting value directly is allowed.
     */
    override fun onPostExecute(result: ArrayList<InstalledApplicationModel>?) {
        super.onPostExecute(result)
        mutableLiveData.value = result
    }
}
