/*
 * Serves Int-keyed ApplicationModel bookmark pages by building a UserBookMarkDataSource on each
 * create() call, passing the token as a full header value, and publishing the source through
 * sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.UserBookMarkDataSource
import app.ralretia.market.data.model.ApplicationModel

class UserBookMarkDataSourceFactory(private val accessToken: String) : DataSource.Factory<Int, ApplicationModel>() {

    val sourceLiveData = MutableLiveData<UserBookMarkDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        // The token gets the "Bearer " prefix here, so a token abc reaches the source as "Bearer
        // abc"; the caller must pass the bare token.
        val userBookMarkDataSource = UserBookMarkDataSource("Bearer $accessToken")
        sourceLiveData.postValue(userBookMarkDataSource)
        return userBookMarkDataSource
    }
}
