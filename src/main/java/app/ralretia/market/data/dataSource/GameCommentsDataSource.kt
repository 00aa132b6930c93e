/*
 * Loads a game's comments one page at a time from GameApi for the Android Paging library, starting
 * at page 1 and moving forward until the response's last_page is reached. Each load posts LOADING
 * to mutableLiveDataState and then DONE, SERVER_ERROR or NETWORK_ERROR. A failed load is saved as
 * an action that retry() can run again.
 */
package app.ralretia.market.data.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.GameCommentModel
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

class GameCommentsDataSource(private val gameId: String) :
    PageKeyedDataSource<Int, GameCommentModel>() {

    private val request = ApiProvider.buildService(GameApi::class.java)
    /**
     * Holds only the latest failed load, because each failure overwrites it.
     */
    private var retryCompletable: Completable? = null
    var mutableLiveDataState: MutableLiveData<NetworkState> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GameCommentModel>) {
        updateState(NetworkState.LOADING)
        request.getGameComments(gameId, 1).enqueue(object : Callback<ApiResponseModel<PaginateResponse<GameCommentModel>>> {
            override fun onResponse(call: Call<ApiResponseModel<PaginateResponse<GameCommentModel>>>, response: Response<ApiResponseModel<PaginateResponse<GameCommentModel>>>) {
                if (response.isSuccessful) {
                    // A last_page of 1 means the first page is the only page, so no next key is
                    // given. Otherwise page 2 follows: with last_page 5, the next key is 2.
                    val nextPage = if (response.body()?.data?.last_page == 1) null else 2
                    // The previous key is null because pages are never loaded backward.
                    callback.onResult(response.body()?.data?.data!!, null, nextPage)
                    updateState(NetworkState.DONE)
                } else {
                    // The retry captures the same params and callback, so a successful retry still
                    // delivers its result through the callback the Paging library is waiting on.
                    setRetry(Action { loadInitial(params, callback) })
                    updateState( NetworkState.SERVER_ERROR)
                }
            }
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<GameCommentModel>>>, t: Throwable) {
                setRetry(Action { loadInitial(params, callback) })
                updateState(NetworkState.NETWORK_ERROR)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GameCommentModel>) {
        updateState(NetworkState.LOADING)
        // params.key is the page number handed on by the previous result.
        request.getGameComments(gameId, params.key).enqueue(object : Callback<ApiResponseModel<PaginateResponse<GameCommentModel>>> {
            override fun onResponse(call: Call<ApiResponseModel<PaginateResponse<GameCommentModel>>>, response: Response<ApiResponseModel<PaginateResponse<GameCommentModel>>>) {
                if (response.isSuccessful) {
                    // The next key is the current key plus one, or none once the last page is
                    // loaded. For example, key 3 requests page 4 next.
                    callback.onResult(response.body()?.data?.data!!, if (response.body()?.data?.last_page == params.key) null else params.key + 1)
                    updateState(NetworkState.DONE)
                } else {
                    setRetry(Action { loadAfter(params, callback) })
                    updateState(NetworkState.SERVER_ERROR)
                }
            }
            override fun onFailure(call: Call<ApiResponseModel<PaginateResponse<GameCommentModel>>>, t: Throwable) {
                setRetry(Action { loadAfter(params, callback) })
                updateState(NetworkState.NETWORK_ERROR)
            }
        })
    }
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GameCommentModel>) {
        // Comments are only paged forward
    }

    /**
     * Does nothing if no load has failed. The stored action is not cleared, so each call reruns
     * the last failed load, and that load posts its own states.
     */
    fun retry() {
        retryCompletable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe()
    }

    internal fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    internal fun updateState(state: NetworkState) {
        // postValue can be called from any thread. If LOADING and DONE are posted in quick
        // succession, observers may only see DONE.
        mutableLiveDataState.postValue(state)
    }

}
