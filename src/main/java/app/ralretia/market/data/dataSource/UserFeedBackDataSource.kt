/*
 * Loads a user's feedback history page by page for the Android Paging library, requesting numbered
 * pages from the support API with the given access token. The paging framework calls loadInitial
 * for page 1, then calls loadAfter with each key that a load returns. Each request posts LOADING
 * to mutableLiveDataState, then DONE or an error state. When a request fails, the same load call
 * is stored as a deferred Completable, and retry() runs it again. A successful load clears the
 * stored retry.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.SupportApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.UserFeedbackHistoryModel
import app.ralretia.market.data.provider.ApiProvider

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * accessToken is passed unchanged as the first argument of every getFeedBack call.
 */
class UserFeedBackDataSource(private val accessToken:String):PageKeyedDataSource<Int, UserFeedbackHistoryModel>() {
    private val request = ApiProvider.buildService(SupportApi::class.java)
    var mutableLiveDataState = MutableLiveData<NetworkState>()
    /**
     * Holds the most recent failed load, or null after a success, and only retry() reads it.
     */
    private var retryCompletable: Completable? = null

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UserFeedbackHistoryModel>,
    ) {
        updateState(NetworkState.LOADING)
        request.getFeedBack(accessToken,1).enqueue(object :
            Callback<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>> {
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>, t: Throwable) {
                if (t is IOException)
                    updateState(NetworkState.NETWORK_ERROR)
                else
                    updateState(NetworkState.SERVER_ERROR)
                // The Action captures the original params and callback, so a retried load delivers
                // its results to the same paging callback.
                setRetry(Action { loadInitial(params, callback) })
            }

            override fun onResponse(
                call: Call<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>,
                response: Response<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>,
            ) {
                if (response.isSuccessful) {
                    // no next page when the first page is already the last one
                    val nextPage = if (response.body()?.data?.last_page== 1) null else 2
                    // The previous key is null because paging starts at page 1. The !! requires a
                    // successful body to carry a data list.
                    callback.onResult(response.body()?.data?.data!!, null, nextPage)
                    setRetry(null)
                    updateState(NetworkState.DONE)
                } else {
                    setRetry(Action { loadInitial(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }

        })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserFeedbackHistoryModel>,
    ) {
        updateState(NetworkState.LOADING)
        request.getFeedBack(accessToken,params.key).enqueue(object :
            Callback<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>> {
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>, t: Throwable) {
                if (t is IOException) {
                    updateState(NetworkState.NETWORK_ERROR)
                } else {
                    updateState(NetworkState.SERVER_ERROR)
                }
                setRetry(Action { loadAfter(params, callback) })
            }

            override fun onResponse(call: Call<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>, response: Response<ApiResponseModel<PaginateResponse<UserFeedbackHistoryModel>>>) {
                if (response.isSuccessful) {
                    // The next key is key + 1, or null once the last page has been loaded.
                    val lastPage = response.body()?.data?.last_page
                    // For example, key 3 with last_page 3 gives null and stops paging, while key 3
                    // with last_page 5 gives 4. If last_page is missing, the key keeps growing by
                    // one.
                    val nextPage = if (lastPage != null && params.key >= lastPage) null else params.key + 1
                    callback.onResult(response.body()?.data?.data!!, nextPage)
                    setRetry(null)
                    updateState(NetworkState.DONE)
                } else {
                    // The request is stored for retry before the error state is posted, so an
                    // observer reacting to SERVER_ERROR can already call retry().
                    setRetry(Action { loadAfter(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserFeedbackHistoryModel>,
    ) {

    }

    /**
     * Does nothing when no failed load is stored. Subscribing runs the stored Action on an IO
     * thread, which enqueues a fresh request.
     */
    fun retry() {
        if (retryCompletable != null) {
            retryCompletable!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    private fun setRetry(action: Action?) {
        if (action == null) {
            this.retryCompletable = null
        } else {
            // fromAction defers the load until subscription, so nothing runs until retry() is
            // called.
            this.retryCompletable = Completable.fromAction(action)
        }
    }

    private fun updateState(state: NetworkState) {
        // postValue lets the Retrofit callbacks and the IO-thread retry set the state from any
        // thread. LiveData may merge quick successive posts, so observers can see only the latest
        // state.
        this.mutableLiveDataState.postValue(state)
    }

}
