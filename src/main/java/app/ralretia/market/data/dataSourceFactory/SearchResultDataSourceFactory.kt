/*
 * Delivers Int-keyed ApplicationModel search pages, constructing a SearchResultDataSource from the
 * fixed query and access token on each create() call, and exposing the latest source through
 * sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.SearchResultDataSource
import app.ralretia.market.data.model.ApplicationModel

/**
 * The query is fixed at construction, so running a different search needs a new factory;
 * invalidating the source only repeats the same query.
 */
class SearchResultDataSourceFactory(private val query: String, private val accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    val sourceLiveData = MutableLiveData<SearchResultDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        val linearApplicationListDataSource = SearchResultDataSource(query, accessToken)
        // Posting each new source lets observers invalidate it or watch its state.
        sourceLiveData.postValue(linearApplicationListDataSource)
        return linearApplicationListDataSource
    }
}
