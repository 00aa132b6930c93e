package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.SearchResultDataSource
import app.ralretia.market.data.model.ApplicationModel

class SearchResultDataSourceFactory(query: String, accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    /**
     * The query is fixed at construction, so a different search needs a new factory.
     */
    private val  linearApplicationListDataSource = SearchResultDataSource(query, accessToken)
    val sourceLiveData = MutableLiveData<SearchResultDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        // postValue allows create() to run off the main thread.
        sourceLiveData.postValue(linearApplicationListDataSource)
        return linearApplicationListDataSource
    }
}
