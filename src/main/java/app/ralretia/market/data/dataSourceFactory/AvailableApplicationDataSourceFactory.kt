/*
 * Gives Int-keyed ApplicationModel pages by making a new AvailableApplicationDataSource from the
 * access token and request model on every create() call, and publishes each new source through
 * sourceLiveData for observers.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.AvailableApplicationDataSource
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.UserAvailableAppPostModel

/**
 * The request model is stored once, so this factory passes the same reference to every source it
 * creates.
 */
class AvailableApplicationDataSourceFactory(private val accessToken: String, private val data: UserAvailableAppPostModel)
    : DataSource.Factory<Int, ApplicationModel>() {

    val sourceLiveData = MutableLiveData<AvailableApplicationDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        // A new source is built on every call because the paging library asks for a fresh one
        // after the previous source is invalidated.
        val availableApplicationDataSource = AvailableApplicationDataSource(accessToken, data)
        sourceLiveData.postValue(availableApplicationDataSource)
        return availableApplicationDataSource
    }
}
