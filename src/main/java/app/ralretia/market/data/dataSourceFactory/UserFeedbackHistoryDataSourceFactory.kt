package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.UserFeedBackDataSource
import app.ralretia.market.data.model.UserFeedbackHistoryModel

/**
 * Provides Int-keyed UserFeedbackHistoryModel pages, creating a UserFeedBackDataSource with a
 * Bearer-prefixed token on every create() call and posting each new source to sourceLiveData.
 */
class UserFeedbackHistoryDataSourceFactory(private val accessToken: String) : DataSource.Factory<Int, UserFeedbackHistoryModel>() {

    val sourceLiveData = MutableLiveData<UserFeedBackDataSource>()

    override fun create(): DataSource<Int, UserFeedbackHistoryModel> {
        // The prefix is added here, so passing a token that already starts with "Bearer " would
        // double it.
        val userBookMarkDataSource = UserFeedBackDataSource("Bearer $accessToken")
        sourceLiveData.postValue(userBookMarkDataSource)
        return userBookMarkDataSource
    }
}
