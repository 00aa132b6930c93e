package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.TransactionDataSource
import app.ralretia.market.data.model.TransactionModel

class TransactionDataSourceFactory(accessToken: String)
    : DataSource.Factory<Int, TransactionModel>() {

    /**
     * One TransactionDataSource per factory; repeated create() calls return this same object.
     */
    private val transactionDataSource = TransactionDataSource(accessToken)
    val sourceLiveData = MutableLiveData<TransactionDataSource>()

    override fun create(): DataSource<Int, TransactionModel> {
        // Observers receive it later on the main thread, not during this call.
        sourceLiveData.postValue(transactionDataSource)
        return transactionDataSource
    }
}
