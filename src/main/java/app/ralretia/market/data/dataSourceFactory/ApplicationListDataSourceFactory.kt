package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.ApplicationListDataSource
import app.ralretia.market.data.model.ApplicationModel

class ApplicationListDataSourceFactory(categoryId: String, listId: String, accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    /**
     * Built once here; every create() call hands back this same instance.
     */
    private val applicationListDataSource = ApplicationListDataSource(categoryId, listId, accessToken)
    val sourceLiveData = MutableLiveData<ApplicationListDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        // postValue accepts calls from any thread; observers receive the source later, on the main
        // thread.
        sourceLiveData.postValue(applicationListDataSource)
        return applicationListDataSource
    }
}
