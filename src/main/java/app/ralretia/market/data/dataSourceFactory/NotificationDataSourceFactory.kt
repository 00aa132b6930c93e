/*
 * Supplies Int-keyed NotificationModel pages, building a NotificationsDataSource from the access
 * token whenever create() is called and publishing each new source through mutableLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.NotificationsDataSource
import app.ralretia.market.data.model.NotificationModel

class NotificationDataSourceFactory(private val accessToken: String)
    : DataSource.Factory<Int, NotificationModel>() {

    /**
     * Observers read the current source from this field, which is named mutableLiveData here
     * rather than sourceLiveData.
     */
    val mutableLiveData = MutableLiveData<NotificationsDataSource>()

    override fun create(): DataSource<Int, NotificationModel> {
        val notificationsDataSource = NotificationsDataSource(accessToken)
        // The value arrives on the main thread later, so it can lag briefly behind the returned
        // source.
        mutableLiveData.postValue(notificationsDataSource)
        return notificationsDataSource
    }
}
