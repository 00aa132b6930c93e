/*
 * Pages a category's application list from GameApi for the Android Paging library, with page
 * numbers as keys starting at 1. loadInitial fetches page 1 and loadAfter fetches the page in
 * params.key, and each works out the next key by comparing the response's last_page with the page
 * just loaded. Each load posts LOADING to mutableLiveDataState, then DONE, SERVER_ERROR or
 * NETWORK_ERROR. On an error or failure, the same load call is stored as a Completable so that
 * retry() can run it again on the io scheduler.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationListModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.ApiProvider

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApplicationListDataSource(
    private val categoryId: String,
    private val applicationListId: String,
    private val accessToken: String
) :
    PageKeyedDataSource<Int, ApplicationModel>() {

    /**
     * Each error or failure replaces this, and successful loads leave it as it is, so retry()
     * always repeats the most recent failed load, if there was one.
     */
    private var retryCompletable: Completable? = null
    /**
     * Observers watch this for the load state. Values are posted rather than set, so they reach
     * observers on the main thread some time later.
     */
    var mutableLiveDataState = MutableLiveData<NetworkState>()
    private val request: GameApi = ApiProvider.buildService(GameApi::class.java)

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApplicationModel>
    ) {
        updateState(NetworkState.LOADING)
        // The token is sent as a Bearer header, and the first page is always requested as page 1.
        request.getApplicationList("Bearer $accessToken", categoryId, applicationListId, 1)
            .enqueue(object : Callback<ApiResponseModel<ApplicationListModel>> {
                override fun onResponse(
                    call: Call<ApiResponseModel<ApplicationListModel>>,
                    response: Response<ApiResponseModel<ApplicationListModel>>
                ) {

                    if (response.isSuccessful) {
                        // Stops paging when the server reports a single page. For example,
                        // last_page 1 gives no next key, while last_page 5 gives next key 2.
                        val nextPageKey = if (response.body()?.data?.applications?.last_page == 1)
                            null
                        else
                            2
                        // The previous key is null because nothing comes before page 1. A missing
                        // body or missing data throws a NullPointerException here instead of
                        // passing an empty list.
                        callback.onResult(
                            response.body()?.data?.applications?.data ?: throw NullPointerException(),
                            null,
                            nextPageKey
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        // The lambda keeps the same params and callback, so a retry repeats this
                        // exact request and reports to the same Paging callback.
                        setRetry(Action { loadInitial(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseModel<ApplicationListModel>>,
                    t: Throwable
                ) {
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
        // params.key is the next key returned by the previous load, so pages are requested in
        // order: 2, 3, and so on.
        request.getApplicationList("Bearer $accessToken", categoryId, applicationListId, params.key)
            .enqueue(object : Callback<ApiResponseModel<ApplicationListModel>> {
                override fun onResponse(
                    call: Call<ApiResponseModel<ApplicationListModel>>,
                    response: Response<ApiResponseModel<ApplicationListModel>>
                ) {
                    if (response.isSuccessful) {
                        // The next key is the current page plus one, e.g. page 3 gives key 4, or
                        // none once the last page is loaded.
                        callback.onResult(
                            response.body()?.data?.applications?.data ?: throw NullPointerException(),
                            if (response.body()?.data?.applications?.last_page == params.key) null else params.key + 1
                        )
                        updateState(NetworkState.DONE)
                    } else {
                        setRetry(Action { loadAfter(params, callback) })
                        updateState(NetworkState.SERVER_ERROR)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseModel<ApplicationListModel>>,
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

    fun retry() {
        // Subscribing runs the stored load action on an io thread. If no failure has been stored,
        // nothing happens. Each call subscribes again, so calling this twice sends two requests.
        retryCompletable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe()
    }

    private fun setRetry(action: Action?) {
        retryCompletable = action?.let { Completable.fromAction(it) }
    }

    private fun updateState(state: NetworkState) {
        // postValue can be called from the Retrofit callback thread. If several values are posted
        // quickly, only the latest may reach observers.
        this.mutableLiveDataState.postValue(state)
    }
}
