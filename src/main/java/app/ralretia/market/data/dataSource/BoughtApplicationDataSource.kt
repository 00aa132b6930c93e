/*
 * Pages the user's bought applications from the payments endpoint for the Android Paging library,
 * keyed by page number. Paging calls loadInitial for page 1, then loadAfter with each key it is
 * handed. Each request posts LOADING, then DONE, NETWORK_ERROR or SERVER_ERROR to
 * mutableLiveDataState. A failed load is stored as a retry action so retry() can re-issue it with
 * the same params and callback.
 */
package app.ralretia.market.data.dataSource

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.provider.ApiProvider

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoughtApplicationDataSource(private val accessToken: String) :
    PageKeyedDataSource<Int, BoughtApplicationModel>() {
    /**
     * One Retrofit service per data source instance, reused by every page request.
     */
    private val request: UserApi = ApiProvider.buildService(UserApi::class.java)
    /**
     * Set by each failed load and replaced by the next failure; retry() does nothing while it is
     * null.
     */
    private var retryCompletable: Completable? = null

    /**
     * Observers see LOADING followed by one outcome state for each request.
     */
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BoughtApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        // The first load always asks for page 1, whatever the load params hold, and sends the
        // token as a Bearer header.
        request.getUserPayments("Bearer $accessToken",1)
            .enqueue(object :
                Callback<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>,
                    t: Throwable
                ) {
                    Log.d("TransactionDataSource",t.toString())
                    updateState(NetworkState.NETWORK_ERROR)
                    // Retrying calls loadInitial with the original callback, so the paged list
                    // still receives its first page.
                    setRetry(Action { loadInitial(params, callback) })
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>
                ) {
                    Log.d("TransactionDataSource",response.body().toString())
                    if (response.isSuccessful) {
                        // No next page when everything fits on the first one
                        val nextRequest = if (response.body()?.data?.last_page != 1) 2 else null
                        // The previous key is null because nothing comes before page 1. With
                        // last_page 3 the next key is 2; with last_page 1 it is null and paging
                        // stops.
                        callback.onResult(response.body()?.data?.data!!, null, nextRequest)
                        updateState(NetworkState.DONE)
                    } else {
                        setRetry(Action { loadInitial(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BoughtApplicationModel>) {
        updateState(NetworkState.LOADING)
        request.getUserPayments("Bearer $accessToken",params.key)
            .enqueue(object :
                Callback<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>,
                    t: Throwable
                ) {
                    updateState(NetworkState.NETWORK_ERROR)
                    setRetry(Action { loadAfter(params, callback) })
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<BoughtApplicationModel>>>
                ) {
                    if (response.isSuccessful) {
                        // The next key is params.key + 1 until last_page is reached. Loading key 2
                        // requests page 2 and passes 3 on as the next key.
                        val lastPage = response.body()?.data?.last_page
                        // If last_page is absent, keys keep counting up. With last_page 3 and key
                        // 3, nextKey is null and no further page is requested.
                        val nextKey = if (lastPage != null && params.key >= lastPage) null else params.key + 1
                        callback.onResult(response.body()?.data?.data!!, nextKey)
                        updateState(NetworkState.DONE)
                    } else {
                        setRetry(Action { loadAfter(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BoughtApplicationModel>
    ) {
        TODO("Not yet implemented")
    }

    fun retry() {
        if (retryCompletable != null) {
            // The stored load runs on the io scheduler; its Retrofit call is still enqueued, so
            // results come back through the same callbacks.
            retryCompletable!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    internal fun setRetry(action: Action?) {
        // fromAction runs the action on every subscribe, so calling retry() twice issues two
        // requests.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    internal fun updateState(state: NetworkState) {
        // postValue works from any thread, but several posts before the main thread runs may leave
        // observers seeing only the last value.
        mutableLiveDataState.postValue(state)
    }

}
