/*
 * Feeds Int-keyed ApplicationModel pages for one category by creating a
 * CategoryApplicationLinearListDataSource from the fixed category id and access token on each
 * create() call, publishing every new source through sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.CategoryApplicationLinearListDataSource
import app.ralretia.market.data.model.ApplicationModel

/**
 * Both arguments are fixed for the factory's lifetime, so showing another category takes a new
 * factory instance.
 */
class CategoryApplicationLinearListDataSourceFactory(private val categoryId: String, private val accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    val sourceLiveData = MutableLiveData<CategoryApplicationLinearListDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        val categoryListDataSource = CategoryApplicationLinearListDataSource(categoryId, accessToken)
        // postValue can be called from any thread; the new value reaches observers on the main
        // thread afterwards.
        sourceLiveData.postValue(categoryListDataSource)
        return categoryListDataSource
    }
}
