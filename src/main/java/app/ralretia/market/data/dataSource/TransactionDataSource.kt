/*
 * Pages the user's transactions into a Paging list, fetching one numbered page per request with
 * the access token as a Bearer header. loadInitial fetches page 1 and loadAfter fetches the page
 * in its key, giving the next key until last_page is reached. Each load posts LOADING, then DONE
 * or an error state, to mutableLiveDataState. After a failure, the Completable stored by setRetry
 * lets retry() run the same load again with its original params and callback.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.TransactionModel
import app.ralretia.market.data.provider.ApiProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves a single token, and every page request uses it.
 */
class TransactionDataSource(private val accessToken: String) :
    PageKeyedDataSource<Int, TransactionModel>() {
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TransactionModel>
    ) {
        // loadInitial gives a null previous key, so Paging does not ask for earlier pages and this
        // method is not reached.
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Built once and shared by loadInitial and loadAfter.
     */
    private val request = ApiProvider.buildService(UserApi::class.java)

    /**
     * postValue lets the Retrofit callbacks set the state from any thread.
     */
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Holds the last failed load. It stays set after a later success, so a stale retry can still
     * be run.
     */
    private var retryCompletable: Completable? = null

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransactionModel>
    ) {
        updateState(NetworkState.LOADING)
        // The initial load always asks for page 1 and ignores the params it is given.
        request.getUserTransaction("Bearer $accessToken", 1).enqueue(object :
            Callback<ApiResponseModel<PaginateResponse<TransactionModel>>> {
            override fun onFailure(
                call: Call<ApiResponseModel<PaginateResponse<TransactionModel>>>, t: Throwable
            ) {
                // Any Throwable, including a non-IO error, is reported as NETWORK_ERROR here.
                updateState(NetworkState.NETWORK_ERROR)
                setRetry(Action { loadInitial(params, callback) })
            }

            override fun onResponse(
                call: Call<ApiResponseModel<PaginateResponse<TransactionModel>>>,
                response: Response<ApiResponseModel<PaginateResponse<TransactionModel>>>
            ) {
                if (response.isSuccessful) {
                    val responsePaginate = response.body()
                    // If the body or its data list is null, listItem!! throws inside the callback.
                    val listItem = responsePaginate?.data?.data
                    // no next page when the first page is already the last one
                    callback.onResult(
                        listItem!!,
                        null,
                        if (responsePaginate?.data?.last_page == 1) null else 2
                    )
                    updateState(NetworkState.DONE)
                } else {
                    // A non-2xx reply stores a retry before posting SERVER_ERROR.
                    setRetry(Action { loadInitial(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TransactionModel>
    ) {
        updateState(NetworkState.LOADING)
        // params.key is the page number set by the previous onResult.
        request.getUserTransaction("Bearer $accessToken", params.key).enqueue(object :
            Callback<ApiResponseModel<PaginateResponse<TransactionModel>>> {
            override fun onFailure(
                call: Call<ApiResponseModel<PaginateResponse<TransactionModel>>>, t: Throwable
            ) {
                updateState(NetworkState.NETWORK_ERROR)
                // The retry reuses the same params and callback, so the page lands in the same
                // place in the list.
                setRetry(Action { loadAfter(params, callback) })
            }

            override fun onResponse(
                call: Call<ApiResponseModel<PaginateResponse<TransactionModel>>>,
                response: Response<ApiResponseModel<PaginateResponse<TransactionModel>>>
            ) {
                if (response.isSuccessful) {
                    val responsePaginate = response.body()
                    val listItem = responsePaginate?.data?.data
                    // Loading key 2 delivers page 2's items and sets the next key to 3, or to none
                    // when page 2 is the last one.
                    callback.onResult(
                        listItem!!,
                        if (responsePaginate?.data?.last_page == params.key) null else params.key + 1
                    )
                    updateState(NetworkState.DONE)
                } else {
                    setRetry(Action { loadAfter(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
        })
    }

    /**
     * Each call subscribes again to the stored Completable, which repeats the failed load on the
     * io scheduler. It does nothing before the first failure.
     */
    fun retry() {
        if (retryCompletable != null) {
            retryCompletable!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    private fun setRetry(action: Action?) {
        // Completable.fromAction wraps the action so it runs once per subscription.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun updateState(state: NetworkState) {
        // postValue delivers only the latest value if several are posted before the main thread
        // handles them.
        mutableLiveDataState.postValue(state)
    }
}
