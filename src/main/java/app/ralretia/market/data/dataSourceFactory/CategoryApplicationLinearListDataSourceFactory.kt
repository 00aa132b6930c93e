package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.CategoryApplicationLinearListDataSource
import app.ralretia.market.data.model.ApplicationModel

class CategoryApplicationLinearListDataSourceFactory(categoryId: String, accessToken: String)
    : DataSource.Factory<Int, ApplicationModel>() {

    /**
     * Shared by every create() call; categoryId and accessToken cannot change after construction.
     */
    private val categoryListDataSource = CategoryApplicationLinearListDataSource(categoryId, accessToken)
    val sourceLiveData = MutableLiveData<CategoryApplicationLinearListDataSource>()

    override fun create(): DataSource<Int, ApplicationModel> {
        // sourceLiveData stays null until this post reaches the main thread.
        sourceLiveData.postValue(categoryListDataSource)
        return categoryListDataSource
    }
}
