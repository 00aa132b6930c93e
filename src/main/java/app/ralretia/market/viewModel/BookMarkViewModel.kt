/*
 * Builds a paged bookmark list for one access token. The factory creates UserBookMarkDataSource
 * instances, and LivePagedListBuilder wraps them as LiveData of PagedList. The factory's
 * sourceLiveData lets invalidate, retry and network state reach the current source.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.UserBookMarkDataSource
import app.ralretia.market.data.dataSourceFactory.UserBookMarkDataSourceFactory
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.repository.GameRepository

class BookMarkViewModel(private val accessToken: String) : ViewModel() {

    /**
     * The first load requests 60 items, which is two pages of 30.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(30)
        .setInitialLoadSizeHint(60)
        .setEnablePlaceholders(true)
        .build()

    private val dataSourceFactory: UserBookMarkDataSourceFactory = UserBookMarkDataSourceFactory(
        accessToken
    )

    /**
     * This is declared after config and dataSourceFactory because property initializers run from
     * top to bottom. Moving it above them would pass uninitialized values to the builder.
     */
    private val applicationLIst: LiveData<PagedList<ApplicationModel>> = LivePagedListBuilder(
        dataSourceFactory, config
    ).build()

    fun getApplicationLIst(): LiveData<PagedList<ApplicationModel>> {
        return applicationLIst
    }

    /**
     * Invalidating makes the paged list request a fresh source from the factory. It does nothing
     * while no source exists yet.
     */
    fun invalidateDataSource() = dataSourceFactory.sourceLiveData.value?.invalidate()

    // Follows the network state of whichever data source is current
    fun getState(): LiveData<NetworkState> = Transformations.switchMap<UserBookMarkDataSource,
            NetworkState>(dataSourceFactory.sourceLiveData, UserBookMarkDataSource::mutableLiveDataState)

    fun bookMarkGame(gameId: String): MutableLiveData<ApiResponseModel<String>> =
        GameRepository.bookMarkGame(accessToken, gameId)

    fun listIsEmpty(): Boolean {
        return applicationLIst.value?.isEmpty() ?: true
    }

    fun retry() {
        val listing = dataSourceFactory.sourceLiveData
        listing.value?.retry()
    }
}
