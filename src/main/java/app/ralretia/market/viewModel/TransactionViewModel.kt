/*
 * Exposes one access token's transactions as a LiveData paged list, along with the network state
 * of their loading. Paging pulls sources from the factory, while retry, invalidate and state all
 * read the factory's sourceLiveData, so they act on its latest source.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.TransactionDataSource
import app.ralretia.market.data.dataSourceFactory.TransactionDataSourceFactory
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.TransactionModel

class TransactionViewModel(accessToken: String) : ViewModel() {

    private val dataSourceFactory: TransactionDataSourceFactory =
        TransactionDataSourceFactory(accessToken)

    /**
     * The first load asks for 20 items, and each later page asks for 10.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(10)
        .setInitialLoadSizeHint(20)
        .setEnablePlaceholders(true)
        .build()

    val transactionList: LiveData<PagedList<TransactionModel>> =
        LivePagedListBuilder<Int, TransactionModel>(dataSourceFactory, config).build()


    fun retry() {
        dataSourceFactory.sourceLiveData.value?.retry()
    }

    fun invalidateDataSource() = dataSourceFactory.sourceLiveData.value?.invalidate()


    /**
     * switchMap moves over to the new source's state whenever sourceLiveData holds a new source.
     */
    fun getState(): LiveData<NetworkState> = Transformations.switchMap(
        dataSourceFactory.sourceLiveData, TransactionDataSource::mutableLiveDataState
    )

    fun listIsEmpty(): Boolean {
        // The list counts as empty before the first one arrives.
        return transactionList.value?.isEmpty() ?: true
    }

}
