package app.ralretia.market.data.callBacks

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ResponseMetaModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Feeds the response body into the LiveData. An HTTP error posts the server's meta (data left
 * null) when its body is the usual envelope, otherwise null; a failed call posts null, which
 * observers read as a network error.
 */
class ApiCallBack<T>(private val liveData: MutableLiveData<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            liveData.postValue(response.body())
            return
        }
        liveData.postValue(parseError(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d("ApiCallBack", "$t")
        liveData.postValue(null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseError(response: Response<T>): T? {
        return try {
            val json = Gson().fromJson(response.errorBody()?.string(), JsonObject::class.java)
            val meta = Gson().fromJson(json.get("meta"), ResponseMetaModel::class.java)
                ?: return null
            ApiResponseModel<Any?>(meta, null) as T
        } catch (e: Exception) {
            Log.d("ApiCallBack", "$e")
            null
        }
    }
}
