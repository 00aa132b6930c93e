/*
 * Pages notifications from a data source factory built with the access token, and exposes the
 * paged list, its network state and controls to reload or retry. The factory publishes its current
 * data source in a LiveData, and invalidateDataSource, getState and retry each act on whatever
 * source that LiveData holds when they are called.
 */
package app.ralretia.market.viewModel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.NotificationsDataSource
import app.ralretia.market.data.dataSourceFactory.NotificationDataSourceFactory
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.NotificationModel

class NotificationCenterViewModel(accessToken: String) : ViewModel() {
    private val dataSourceFactory: NotificationDataSourceFactory
    private val notificationList: LiveData<PagedList<NotificationModel>>
    private val config: PagedList.Config

    init {
        // Pages hold 30 items and the first load hints at 60, which is two pages; placeholders
        // reserve slots for items that have not loaded yet when the source reports a total.
        config = PagedList.Config.Builder()
            .setPageSize(30)
            .setInitialLoadSizeHint(60)
            .setEnablePlaceholders(true)
            .build()
        dataSourceFactory = NotificationDataSourceFactory(accessToken)
        notificationList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun getNotificationList(): LiveData<PagedList<NotificationModel>> {
        return notificationList
    }

    /**
     * Returns null when the factory has not created a source yet; otherwise invalidating makes
     * LivePagedListBuilder ask the factory for a new source and build a fresh list.
     */
    fun invalidateDataSource(): Unit? {
        val notificationsDataSource =
            dataSourceFactory.mutableLiveData.value
        return notificationsDataSource?.invalidate()
    }

    /**
     * switchMap follows the factory's current source, so after an invalidation the state comes
     * from the new source; each call builds a new LiveData.
     */
    fun getState(): LiveData<NetworkState> {
        return Transformations.switchMap(
            dataSourceFactory.mutableLiveData,
            Function { notificationsDataSource: NotificationsDataSource -> notificationsDataSource.mutableLiveDataState })
    }

    /**
     * A list that has not loaded yet (null value) counts as empty.
     */
    fun listIsEmpty(): Boolean {
        return notificationList.value?.isEmpty() ?: true
    }

    /**
     * Does nothing and returns null if no data source exists yet.
     */
    fun retry(): Unit? {
        val notificationsDataSource =
            dataSourceFactory.mutableLiveData.value
        return notificationsDataSource?.retry()
    }
}
