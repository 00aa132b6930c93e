/*
 * Supplies Int-keyed pages of ApplicationModel by building a new ApplicationListDataSource from a
 * fixed category id, list id and access token each time create() runs, then publishing that source
 * through sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.ApplicationListDataSource
import app.ralretia.market.data.model.ApplicationModel

class ApplicationListDataSourceFactory(private val categoryId: String, private val listId: String, private val accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    /**
     * Holds the most recently created source so observers can reach it; it stays empty until the
     * paging library first calls create().
     */
    val sourceLiveData = MutableLiveData<ApplicationListDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        val applicationListDataSource = ApplicationListDataSource(categoryId, listId, accessToken)
        // postValue hands the value to the main thread later, so observers may briefly see the
        // previous source, and quick successive posts can collapse into the last one.
        sourceLiveData.postValue(applicationListDataSource)
        return applicationListDataSource
    }
}
