package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.UserFeedBackDataSource
import app.ralretia.market.data.model.UserFeedbackHistoryModel

class UserFeedbackHistoryDataSourceFactory(accessToken: String) : DataSource.Factory<Int, UserFeedbackHistoryModel>() {

    val sourceLiveData = MutableLiveData<UserFeedBackDataSource>()
    /**
     * Gets the token with the "Bearer " prefix already added, as UserBookMarkDataSourceFactory
     * does.
     */
    private val userBookMarkDataSource = UserFeedBackDataSource("Bearer $accessToken")

    override fun create(): DataSource<Int, UserFeedbackHistoryModel> {
        // Posted asynchronously; sourceLiveData is null until the main thread handles it.
        sourceLiveData.postValue(userBookMarkDataSource)
        return userBookMarkDataSource
    }
}
