/*
 * Produces Int-keyed BoughtApplicationModel pages, constructing a new BoughtApplicationDataSource
 * from the stored access token whenever the paging library calls create(), and posts each new
 * source to sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.BoughtApplicationDataSource
import app.ralretia.market.data.model.BoughtApplicationModel

class BoughtApplicationDataSourceFactory(private val accessToken: String)
    : DataSource.Factory<Int, BoughtApplicationModel>() {

    /**
     * Empty until the first create(); afterwards, once the post reaches the main thread, it holds
     * the latest source.
     */
    val sourceLiveData = MutableLiveData<BoughtApplicationDataSource>()

    override fun create(): DataSource<Int, BoughtApplicationModel> {
        val transactionDataSource = BoughtApplicationDataSource(accessToken)
        // Posting happens before returning so observers learn of the replacement source as soon as
        // it exists.
        sourceLiveData.postValue(transactionDataSource)
        return transactionDataSource
    }
}
