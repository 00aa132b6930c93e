package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.UserBookMarkDataSource
import app.ralretia.market.data.model.ApplicationModel

class UserBookMarkDataSourceFactory(accessToken: String) : DataSource.Factory<Int, ApplicationModel>() {

    val sourceLiveData = MutableLiveData<UserBookMarkDataSource>()
    /**
     * The "Bearer " prefix is added here, so the data source gets the complete header value rather
     * than the bare token.
     */
    private val userBookMarkDataSource = UserBookMarkDataSource("Bearer $accessToken")

    override fun create(): DataSource<Int, ApplicationModel> {
        // Delivery to observers happens later, on the main thread.
        sourceLiveData.postValue(userBookMarkDataSource)
        return userBookMarkDataSource
    }
}
