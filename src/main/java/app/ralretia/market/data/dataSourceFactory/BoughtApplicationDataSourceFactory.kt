package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.BoughtApplicationDataSource
import app.ralretia.market.data.model.BoughtApplicationModel

class BoughtApplicationDataSourceFactory(accessToken: String)
    : DataSource.Factory<Int, BoughtApplicationModel>() {

    /**
     * A single instance for the factory's lifetime; create() always returns it rather than
     * building a new one.
     */
    private val transactionDataSource = BoughtApplicationDataSource(accessToken)
    val sourceLiveData = MutableLiveData<BoughtApplicationDataSource>()

    override fun create(): DataSource<Int, BoughtApplicationModel> {
        // This post is asynchronous, so sourceLiveData stays null until the main thread delivers
        // it.
        sourceLiveData.postValue(transactionDataSource)
        return transactionDataSource
    }
}
