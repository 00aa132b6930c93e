/*
 * Serves the support screens with a paged history of the user's feedback, plus feedback
 * submission, FAQ and privacy policy requests to SupportRepository. The access token is kept as a
 * property because both the feedback factory and submitFeedBack need it. The factory publishes its
 * current data source in sourceLiveData, and invalidateDataSource, getState and retry act on
 * whichever source it holds when they are called.
 */
package app.ralretia.market.viewModel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.ralretia.market.data.dataSource.UserFeedBackDataSource
import app.ralretia.market.data.dataSourceFactory.UserFeedbackHistoryDataSourceFactory
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.FAQModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PrivacyAndPolicyModel
import app.ralretia.market.data.model.UserFeedbackHistoryModel
import app.ralretia.market.data.repository.SupportRepository

import java.util.ArrayList

class SupportViewModel(private val accessToken: String) : ViewModel() {
    private val config: PagedList.Config
    private val dataSourceFactory: UserFeedbackHistoryDataSourceFactory
    val feedbackList: LiveData<PagedList<UserFeedbackHistoryModel>>

    init {
        // Uses the same paging setup as the notification list: 30 items per page, 60 on the first
        // load, with placeholders.
        config = PagedList.Config.Builder()
            .setPageSize(30)
            .setInitialLoadSizeHint(60)
            .setEnablePlaceholders(true)
            .build()
        dataSourceFactory = UserFeedbackHistoryDataSourceFactory(accessToken)
        feedbackList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * Nothing here refreshes feedbackList after a submission; invalidateDataSource reloads it.
     */
    fun submitFeedBack(text: String): MutableLiveData<ApiResponseModel<String>> {
        return SupportRepository.submitFeedBack(accessToken, text)
    }

    fun getFAQ(): MutableLiveData<ApiResponseModel<ArrayList<FAQModel>>> {
        return SupportRepository.getFAQ()
    }

    fun getPrivacyAndPolicy(): MutableLiveData<ApiResponseModel<PrivacyAndPolicyModel>> {
        return SupportRepository.getPrivacyAndPolicy()
    }

    /**
     * Returns null if no source has been created yet; otherwise the paged list is rebuilt from a
     * new source.
     */
    fun invalidateDataSource(): Unit? {
        val userFeedBackDataSource = dataSourceFactory.sourceLiveData.value
        return userFeedBackDataSource?.invalidate()
    }

    /**
     * Builds a new LiveData on each call that follows the current source through switchMap.
     */
    fun getState(): LiveData<NetworkState> {
        return Transformations.switchMap(
            dataSourceFactory.sourceLiveData,
            Function { userFeedBackDataSource: UserFeedBackDataSource -> userFeedBackDataSource.mutableLiveDataState })
    }

    /**
     * A list that has not loaded yet counts as empty.
     */
    fun listIsEmpty(): Boolean {
        return feedbackList.value?.isEmpty() ?: true
    }

    /**
     * Unlike the notification version, this returns Unit and does nothing when no source exists.
     */
    fun retry() {
        val userFeedBackDataSource = dataSourceFactory.sourceLiveData.value
        userFeedBackDataSource?.retry()
    }
}
