/*
 * Yields Int-keyed TransactionModel pages, creating a TransactionDataSource from the access token
 * every time create() runs and posting each new source to sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.TransactionDataSource
import app.ralretia.market.data.model.TransactionModel

class TransactionDataSourceFactory(private val accessToken: String)
    : DataSource.Factory<Int, TransactionModel>() {

    /**
     * Stays empty until the first create(), then follows the latest source once each post is
     * delivered.
     */
    val sourceLiveData = MutableLiveData<TransactionDataSource>()

    override fun create(): DataSource<Int, TransactionModel> {
        val transactionDataSource = TransactionDataSource(accessToken)
        // A fresh source is made per call because an invalidated source is not reused.
        sourceLiveData.postValue(transactionDataSource)
        return transactionDataSource
    }
}
