/*
 * Loads notifications page by page for the Paging library, fetching numbered pages from the user
 * API with a bearer header built from the token given at construction. loadInitial requests page
 * 1, and loadAfter requests the page number held in its key. Each load posts LOADING before the
 * call, then DONE or an error state when the Retrofit callback runs, all through one shared
 * LiveData. A failed load stores a Completable that reruns the same load with the same params and
 * callback, and retry() subscribes to the most recently stored one.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.NotificationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.provider.ApiProvider

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsDataSource(private val accessToken: String) : PageKeyedDataSource<Int, NotificationModel>() {

    /**
     * Observers read load progress here; values are posted rather than set, so Retrofit callbacks
     * on any thread can update it.
     */
    var mutableLiveDataState = MutableLiveData<NetworkState>()
    /**
     * Holds the most recently stored failed load; each setRetry call overwrites it, and a
     * successful load leaves it as it was.
     */
    private var retryCompletable: Completable? = null
    private val request: UserApi = ApiProvider.buildService(UserApi::class.java)

    /**
     * Empty, so paging only moves forward from page 1 and earlier pages are never requested.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationModel>
    ) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, NotificationModel>) {

        // LOADING is posted before the request is enqueued, so observers see progress before any
        // response arrives.
        updateState(NetworkState.LOADING)
        request
            .getNotifications(
                "Bearer $accessToken",
                1
            )
            .enqueue(object : Callback<ApiResponseModel<PaginateResponse<NotificationModel>?>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<NotificationModel>?>>,
                    t: Throwable
                ) {
                    // IOException covers connection problems such as timeouts or no network; every
                    // other throwable is reported as SERVER_ERROR.
                    if (t is IOException)
                        updateState(NetworkState.NETWORK_ERROR)
                    else
                        updateState(NetworkState.SERVER_ERROR)

                    // The lambda captures the original params and callback, so a retry delivers
                    // its results to the same Paging callback.
                    setRetry { loadInitial(params, callback) }
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<NotificationModel>?>>,
                    response: Response<ApiResponseModel<PaginateResponse<NotificationModel>?>>
                ) {
                    if (response.isSuccessful) {

                        try {
                            // No next page when the first page is also the last one
                            var next: Int? = null
                            // For example, last_page 5 gives next key 2, while last_page 1 gives
                            // null and ends paging after this page.
                            if (!(response.body()?.data != null &&
                                        response.body()?.data?.last_page == 1)
                            ) {
                                next = 2
                            }
                            // The previous key is null because page 1 is the first page.
                            callback.onResult(
                                response.body()?.data?.data!!, null, next
                            )

                            updateState(NetworkState.DONE)
                        } catch (e: Exception) {
                            // Any exception while reading the body, such as a null data list
                            // hitting the non-null assertion, becomes SERVER_ERROR with a retry of
                            // the first load.
                            setRetry { loadInitial(params, callback) }
                            updateState(NetworkState.SERVER_ERROR)
                        }
                    } else {
                        // Non-2xx responses are reported as server errors and get the same retry
                        // as a thrown failure.
                        setRetry { loadInitial(params, callback) }
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationModel>
    ) {
        // Follows the same state flow as loadInitial, but requests params.key, the page number
        // handed back by the previous onResult.
        updateState(NetworkState.LOADING)
        request
            .getNotifications(
                "Bearer $accessToken",
                params.key
            )
            .enqueue(object : Callback<ApiResponseModel<PaginateResponse<NotificationModel>?>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<NotificationModel>?>>,
                    t: Throwable
                ) {
                    if (t is IOException)
                        updateState(NetworkState.NETWORK_ERROR)
                    else
                        updateState(NetworkState.SERVER_ERROR)

                    // Retrying replays this same page key rather than advancing.
                    setRetry { loadAfter(params, callback) }
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<NotificationModel>?>>,
                    response: Response<ApiResponseModel<PaginateResponse<NotificationModel>?>>
                ) {
                    if (response.isSuccessful) {

                        // The following page key is one past the current one, e.g. page 2 yields
                        // key 3, or none once the last page is loaded.
                        callback.onResult(response.body()?.data?.data!!, if (response.body()?.data?.last_page == params.key) null else params.key + 1)

                        updateState(NetworkState.DONE)
                    } else {
                        setRetry { loadAfter(params, callback) }
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    fun retry() {
        // Runs the stored load on an io thread and observes on the main thread; the load itself
        // only enqueues a request, so the subscription completes once the call is queued.
        retryCompletable!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun setRetry(action: Action?) {
        // A null action clears any pending retry instead of wrapping it.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun updateState(state: NetworkState) {
        // postValue hands the state to the main thread; if several states are posted before it
        // runs, observers may see only the last one.
        mutableLiveDataState.postValue(state)
    }
}
