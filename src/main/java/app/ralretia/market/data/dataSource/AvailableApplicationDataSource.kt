/*
 * Loads the user's available applications page by page from GameApi for the Paging library. The
 * first request always asks for page 1, and each later request asks for the page key that the
 * previous response returned. Each request posts LOADING to mutableLiveDataState, then DONE,
 * NETWORK_ERROR or SERVER_ERROR. On a failure, the same load is stored as a Completable, and
 * retry() runs it again with its original params and callback.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.UserAvailableAppPostModel
import app.ralretia.market.data.provider.ApiProvider

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The access token and post model are sent unchanged with every page request, so only the page
 * number differs between calls.
 */
class AvailableApplicationDataSource(
    private val accessToken: String,
    private val data: UserAvailableAppPostModel
) :
    PageKeyedDataSource<Int, ApplicationModel>() {

    /**
     * The service is built once for each data source instance and shared by all page loads.
     */
    private val request: GameApi = ApiProvider.buildService(GameApi::class.java)

    /**
     * Observers see each load's progress here, first LOADING and then one final state.
     */
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Keep Completable reference for the retry event
     */
    private var retryCompletable: Completable? = null

    /**
     * Page 1 is requested whatever the params ask for, and the params are kept only so that a
     * retry can repeat this exact call.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        request.getUserAvailableApp(accessToken, data, 1)
            .enqueue(object :
                Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    t: Throwable
                ) {

                    updateState(NetworkState.NETWORK_ERROR)
                    // The retry calls loadInitial again with the same callback, so a later success
                    // still delivers page 1 to the Paging library.
                    setRetry(Action {
                        loadInitial(
                            params,
                            callback
                        )
                    })
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
                ) {
                    if (response.isSuccessful) {
                        // If last_page is 1, the next key is null and loadAfter is never called.
                        // If last_page is 5, the next key is 2. A missing body or data also makes
                        // the comparison false, which gives 2.
                        val nextKey =
                            when (response.body()?.data?.last_page == 1) {
                                true -> null
                                else -> 2
                            }
                        val data = response.body()?.data?.data!!
                        // The previous key is null because no page comes before page 1.
                        callback.onResult(
                            data,
                            null,
                            nextKey
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        // The server answered with a non-success status, so the same call is
                        // stored for retry, just as for a network failure.
                        setRetry(Action {
                            loadInitial(
                                params,
                                callback
                            )
                        })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
         // params.key is the page number that the previous load returned as its next key.
         request.getUserAvailableApp(accessToken,data, params.key)
             .enqueue(object :
                 Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                 override fun onFailure(
                     call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                     t: Throwable
                 ) {
                     updateState(NetworkState.NETWORK_ERROR)
                     // The retry repeats this same page with the same callback, so no page is
                     // skipped.
                     setRetry(Action { loadAfter(params, callback) })
                 }

                 override fun onResponse(
                     call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                     response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
                 ) {
                     if (response.isSuccessful) {
                         val data: List<ApplicationModel> = response.body()?.data?.data!!

                         // The next key is the current page plus one until the last page, so after
                         // page 2 loads, page 3 is requested.
                         val nextKey =
                             when (response.body()?.data?.last_page == params.key) {
                                 true -> null
                                 else -> params.key + 1
                             }
                         callback.onResult(data, nextKey)
                         updateState(NetworkState.DONE)
                     } else {
                         setRetry(Action {
                             loadAfter(
                                 params,
                                 callback
                             )
                         })
                         updateState(NetworkState.SERVER_ERROR)
                     }
                 }

             } )

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApplicationModel>
    ) {
        TODO("Not yet implemented")
    }


    /**
     * Main call to retry the last request
     */
    fun retry() {
        // Subscribing runs the stored action on the io scheduler, and that action enqueues the
        // request again. Nothing happens until a failure has stored an action.
        retryCompletable?.let {
            it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        }
    }

    /**
     * A null action clears the retry. Otherwise the action is wrapped lazily and runs only when
     * retry() subscribes.
     */
    private fun setRetry(action: Action?) {
        retryCompletable = when (action) {
            null -> null
            else -> Completable.fromAction(action)
        }
    }

    /**
     * Update the state of dataSource
     */
    private fun updateState(state: NetworkState) {
        // postValue is used because the Retrofit callbacks and the retry action may run off the
        // main thread.
        mutableLiveDataState.postValue(state)
    }

}
