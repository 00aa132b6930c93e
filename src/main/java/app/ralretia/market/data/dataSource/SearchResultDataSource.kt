/*
 * Pages search results for a fixed query into a Paging list, fetching one numbered page per
 * request with the access token as a Bearer header. loadInitial always asks for page 1. loadAfter
 * asks for the page in its key and passes on the next key until the server's last_page is reached.
 * Each load posts LOADING, then DONE or an error state, to mutableLiveDataState. A failed load is
 * kept as a Completable that retry() runs again with the same params and callback.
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
 * The query and token are fixed for the life of the instance, so a new search needs a new data
 * source.
 */
class SearchResultDataSource(
    private val query: String,
    private val accessToken: String
) :
    PageKeyedDataSource<Int, ApplicationModel>() {
    /**
     * Built once per instance and shared by every load.
     */
    private val request = ApiProvider.buildService(GameApi::class.java)

    /**
     * Written with postValue, so the Retrofit callbacks can update it from any thread and
     * observers see it on the main thread.
     */
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Null until the first failed load, and not cleared when a later load succeeds.
     */
    private var retryCompletable: Completable? = null

    /**
     * Left empty because loadInitial passes null as the previous key, so no earlier page is ever
     * asked for.
     */
    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, ApplicationModel>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Int>, callback: LoadCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)

        // params.key is the page number set by the previous onResult, starting at 2.
        request.getSearchQueryApplications("Bearer $accessToken", query, params.key)
            .enqueue(object :
                Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                override fun onFailure(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    t: Throwable
                ) {
                    // An IOException means the request never got a reply, so it is a network
                    // error; any other Throwable counts as a server error.
                    updateState(if (t is IOException) NetworkState.NETWORK_ERROR else NetworkState.SERVER_ERROR)
                    // The retry reuses the same params and callback, so a retried page is
                    // delivered to the same place in the list.
                    setRetry(Action { loadAfter(params, callback) })
                }

                override fun onResponse(
                    call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                    response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
                ) {
                    if (response.isSuccessful) {
                        val responsePaginate = response.body()
                        // If the body or its data is missing, listItem!! below throws inside the
                        // callback.
                        val listItem = responsePaginate?.data?.data
                        // The next key is the current one plus one, e.g. loading page 3 queues a
                        // request for page 4, and there is none once the last page is loaded.
                        callback.onResult(
                            listItem!!,
                            if (responsePaginate?.data?.last_page == params.key) null else params.key + 1
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        // A non-2xx reply stores a retry too, so retry() can run it again after
                        // SERVER_ERROR is shown.
                        setRetry(Action { loadAfter(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }
            })
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        // The first page is always 1, whatever size or key the params hold.
        request.getSearchQueryApplications("Bearer $accessToken", query, 1).enqueue(object :
            Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
            override fun onFailure(
                call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>, t: Throwable
            ) {
                updateState(if (t is IOException) NetworkState.NETWORK_ERROR else NetworkState.SERVER_ERROR)
                setRetry(Action { loadInitial(params, callback) })
            }

            override fun onResponse(
                call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>
            ) {
                if (response.isSuccessful) {
                    val responsePaginate = response.body()
                    val listItem = responsePaginate?.data?.data
                    // no next page when the first page is already the last one
                    callback.onResult(
                        listItem!!,
                        null,
                        if (responsePaginate?.data?.last_page == 1) null else 2
                    )
                    updateState(NetworkState.DONE)
                } else {
                    setRetry(Action { loadInitial(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })
    }

    /**
     * Completable.fromAction runs the action again on each subscribe, so every call repeats the
     * last failed load on the io scheduler. It does nothing if no load has failed.
     */
    fun retry() {
        if (retryCompletable != null) {
            retryCompletable!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    private fun setRetry(action: Action?) {
        // A null action clears the retry, though no caller here passes null.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun updateState(state: NetworkState) {
        mutableLiveDataState.postValue(state)
    }
}
