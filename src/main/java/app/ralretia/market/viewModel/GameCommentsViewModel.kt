package app.ralretia.market.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.GameCommentsDataSource
import app.ralretia.market.data.dataSourceFactory.GameCommentsDataSourceFactory
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.model.NetworkState

class GameCommentsViewModel constructor(gameId: String) : ViewModel() {

    /**
     * First load asks for 60 items, two pages of 30; every later load asks for 30.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(30)
        .setInitialLoadSizeHint(60)
        .setEnablePlaceholders(true)
        .build()
    private val dataSourceFactory: GameCommentsDataSourceFactory
    val applicationLIst: LiveData<PagedList<GameCommentModel>>

    init {
        dataSourceFactory = GameCommentsDataSourceFactory(gameId)
        applicationLIst = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    //refresh launch in case of refresh of list
    fun invalidateDataSource(): Unit? {
        // Null when no source exists yet; otherwise the list pulls a new source from the factory
        // and reloads.
        return dataSourceFactory.sourceLiveData.value?.invalidate()
    }

    //active network state in error layout
    fun getState(): LiveData<NetworkState> = Transformations.switchMap(
        dataSourceFactory.sourceLiveData,
        GameCommentsDataSource::mutableLiveDataState
    )

    //check if result is empty to make decision to display empty layout
    fun listIsEmpty(): Boolean {
        // Also true before any list arrives, while value is still null.
        return applicationLIst.value?.isEmpty() ?: true
    }

    //in case of error we need to retry the call
    fun retry() {
        dataSourceFactory.sourceLiveData.value?.retry()
    }
}
