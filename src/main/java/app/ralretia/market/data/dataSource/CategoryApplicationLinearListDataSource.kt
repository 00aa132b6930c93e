/*
 * Pages one category's application list from the GameApi endpoint into a page-keyed Paging source,
 * using page numbers as keys that start at 1. loadInitial fetches page 1, and loadAfter fetches
 * each later key. Both hand over the page's items with the next page number, or null once
 * last_page is reached. Every load posts LOADING and then DONE or an error state to the shared
 * LiveData. On an error it stores a Completable that re-runs that same load, so retry() can send
 * it again.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both constructor values are fixed for this source's lifetime; every request sends the token as a
 * Bearer header along with the category id and a page number.
 */
class CategoryApplicationLinearListDataSource(private val categoryId:String , private val accessToken: String) :
    PageKeyedDataSource<Int, ApplicationModel>() {
    private val request = ApiProvider.buildService(GameApi::class.java)
    /**
     * Observed for loading and error states; it is written only through updateState.
     */
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Holds the most recently failed load, or null before any failure; retry() does nothing while
     * it is null.
     */
    private var retryCompletable: Completable? = null

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        request.getCategoryApplicationsLinearList("Bearer ${accessToken}", categoryId  , 1)
            .enqueue(object : Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
                ) {
                    if (response.isSuccessful) {
                        val response: ApiResponseModel<PaginateResponse<ApplicationModel>>? =
                            response.body()
                        // For example, last_page 5 gives next key 2, so loadAfter is asked for
                        // page 2 next; the previous key is null because loading only moves
                        // forward. A null body or data list throws here instead of delivering a
                        // page.
                        callback.onResult(
                            response?.data?.data ?: throw NullPointerException(),
                            null,
                            // no next page when everything fits on the first one
                            if (response?.data?.last_page == 1) null else 2
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        // The stored action captures the same params and callback, so a retry
                        // delivers its result into the paging request that failed.
                        setRetry(Action { loadInitial(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    t: Throwable
                ) {
                    // Transport failures such as no connection or a timeout land here and are
                    // reported as NETWORK_ERROR, separate from SERVER_ERROR for an unsuccessful
                    // HTTP status.
                    updateState(NetworkState.NETWORK_ERROR)
                    setRetry(Action { loadInitial(params, callback) })
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        // params.key is the page number passed as the next key by the previous onResult.
        request.getCategoryApplicationsLinearList("Bearer ${accessToken}", categoryId  , params.key)
            .enqueue(object : Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
                ) {
                    if (response.isSuccessful) {
                        val response: ApiResponseModel<PaginateResponse<ApplicationModel>>? =
                            response.body()
                        // The next key is the current page plus one, e.g. key 2 yields next key 3,
                        // or none once the last page is loaded.
                        callback.onResult(
                            response?.data?.data ?: throw NullPointerException()
                            , if (response?.data?.last_page == params.key) null else params.key + 1
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        setRetry(Action {
                            loadAfter(params, callback)
                        })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    t: Throwable
                ) {
                    updateState(NetworkState.NETWORK_ERROR)
                    setRetry(Action { loadAfter(params, callback) })
                }
            })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApplicationModel>
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Subscribing runs the stored load on an io thread; the completable is not cleared, so calling
     * this again sends the same load again.
     */
    fun retry() {
        retryCompletable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe()
    }

    private fun setRetry(action: Action?) {
        // fromAction defers the action until subscription, so storing it starts no request by
        // itself.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun updateState(state: NetworkState) {
        // postValue can be called from any thread and LiveData delivers on the main thread; values
        // posted in quick succession may collapse so observers see only the latest.
        this.mutableLiveDataState.postValue(state)
    }
}
