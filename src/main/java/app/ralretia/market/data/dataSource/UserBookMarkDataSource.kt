/*
 * Loads the user's bookmarked applications page by page for the Paging library, using the access
 * token given at construction. The paging machinery calls loadInitial for page 1 and then
 * loadAfter with each next key. Both enqueue a Retrofit call whose callback hands the items back
 * and works out the following key from the server's last page number. Each load posts LOADING and
 * then DONE, NETWORK_ERROR or SERVER_ERROR to a shared LiveData, and each failure stores a re-run
 * of the same load so that retry can repeat it.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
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

/**
 * The key is the 1-based page number sent to the bookmark endpoint.
 */
class UserBookMarkDataSource(private val accessToken: String) : PageKeyedDataSource<Int, ApplicationModel>() {
    /**
     * Holds the most recent failed load as a deferred action; it is replaced on each failure and
     * is null until the first one.
     */
    private var retryCompletable: Completable? = null
    private val request = ApiProvider.buildService(GameApi::class.java)
    /**
     * Observers read loading and error states from here; this class writes it only through
     * updateState.
     */
    var mutableLiveDataState = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ApplicationModel>) {
        updateState(NetworkState.LOADING)

        request.getAppsBookMark(accessToken, 1).enqueue(object : Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>, t: Throwable) {
                // I/O failures such as no connection or a timeout count as network errors; any
                // other throwable counts as a server error.
                if (t is IOException) {
                    updateState(NetworkState.NETWORK_ERROR)
                } else {
                    updateState(NetworkState.SERVER_ERROR)
                }

                setRetry(Action { loadInitial(params, callback) })
            }

            override fun onResponse(call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>, response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>) {
                if (response.isSuccessful) {
                    // When the server reports last_page 1 there is nothing more, so the next key
                    // is null; otherwise the next load asks for page 2. The previous key passed
                    // below is null because there is no backward paging.
                    val nextKey = if (response.body()?.data?.last_page == 1) {
                        null
                    } else {
                        2
                    }

                    callback.onResult(response.body()?.data?.data!!, null, nextKey)
                    updateState(NetworkState.DONE)
                } else {
                    // A non-2xx response is treated as a server error, and the same params and
                    // callback are kept so that a retry finishes this same load.
                    setRetry(Action { loadInitial(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ApplicationModel>) {
        updateState(NetworkState.LOADING)

        request.getAppsBookMark(accessToken, params.key).enqueue(object : Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>, t: Throwable) {
                if (t is IOException) {
                    updateState(NetworkState.NETWORK_ERROR)
                } else {
                    updateState(NetworkState.SERVER_ERROR)
                }

                setRetry(Action { loadAfter(params, callback) })
            }

            override fun onResponse(call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>, response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>) {
                if (response.isSuccessful) {
                    // Paging stops when the page just fetched equals last_page: key 3 with
                    // last_page 3 ends the list, while key 3 with last_page 5 yields key 4.
                    val nextKey = if (response.body()?.data?.last_page == params.key) {
                        null
                    } else {
                        params.key + 1
                    }

                    callback.onResult(response.body()?.data?.data!!, nextKey)
                    updateState(NetworkState.DONE)
                } else {
                    setRetry(Action { loadAfter(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ApplicationModel>) {
        // Only forward paging is supported.
    }

    /**
     * Re-runs the last failed load by subscribing to the stored Completable on the IO scheduler.
     * The action only re-enqueues the request, so results still arrive through the Retrofit
     * callbacks. It does nothing if no load has failed yet.
     */
    fun retry() {
        if (retryCompletable != null) {
            retryCompletable!!.subscribeOn(
                    Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
    }

    /**
     * A null action clears the pending retry.
     */
    private fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    /**
     * Just update network state in mutable LiveData
     * @param state new network state (loading, done, error)
     */
    private fun updateState(state: NetworkState) {
        // postValue can be called from any thread, and if several values are posted before the
        // main thread runs, observers get only the latest.
        mutableLiveDataState.postValue(state)
    }


}
