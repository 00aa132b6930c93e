package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.BoughtApplicationDataSource
import app.ralretia.market.data.dataSourceFactory.BoughtApplicationDataSourceFactory
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.data.model.NetworkState

class BoughtApplicationViewModel constructor(accessToken:String) : ViewModel() {

    /**
     * First load asks for 20 items, two pages of 10; every later load asks for 10.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(10)
        .setInitialLoadSizeHint(20)
        .setEnablePlaceholders(true)
        .build()
    private val dataSourceFactory: BoughtApplicationDataSourceFactory
    val transactionList: LiveData<PagedList<BoughtApplicationModel>>

    init {
        dataSourceFactory = BoughtApplicationDataSourceFactory(accessToken)
        transactionList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    //refresh launch in case of refresh of list
    fun invalidateDataSource(): Unit? {
        // Null when no data source exists yet; otherwise the paged list pulls a fresh source from
        // the factory and reloads.
        return dataSourceFactory.sourceLiveData.value?.invalidate()
    }

    //active network state in error layout
    fun getState(): LiveData<NetworkState> = Transformations.switchMap(
        dataSourceFactory.sourceLiveData,
        BoughtApplicationDataSource::mutableLiveDataState
    )

    //check if result is empty to make decision to display empty layout
    fun listIsEmpty(): Boolean {
        // Also true before the first list arrives, while value is still null.
        return transactionList.value?.isEmpty() ?: true
    }

    //in case of error we need to retry the call
    fun retry() {
        // Does nothing until a data source has been created.
        dataSourceFactory.sourceLiveData.value?.retry()
    }
}
