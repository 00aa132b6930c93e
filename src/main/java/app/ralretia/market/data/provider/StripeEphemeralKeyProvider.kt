/*
 * Supplies Stripe with ephemeral keys by asking the app's backend through UserApi, authorised with
 * the access token given at construction. createEphemeralKey forwards the API version Stripe asks
 * for, and the asynchronous callback passes a key to Stripe's listener only when the response
 * succeeds.
 */
package app.ralretia.market.data.provider

import android.util.Log

import app.ralretia.market.data.apiInterfaces.UserApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.StripeEphemeralKeyModel

import com.google.gson.Gson
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StripeEphemeralKeyProvider(val accessToken: String) : EphemeralKeyProvider {

    private val request = ApiProvider.buildService(UserApi::class.java)

    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        request.createEphemeralKey("Bearer $accessToken", apiVersion).enqueue(object : Callback<ApiResponseModel<StripeEphemeralKeyModel>> {
            override fun onFailure(call: Call<ApiResponseModel<StripeEphemeralKeyModel>>, t: Throwable) {
                // On a network failure the error is only logged and the listener is never called.
                Log.d("StripeKeyProvider", t.toString())
            }

            override fun onResponse(
                call: Call<ApiResponseModel<StripeEphemeralKeyModel>>,
                response: Response<ApiResponseModel<StripeEphemeralKeyModel>>
            ) {
                // Requires both HTTP success and a status of 200 in the body's meta; otherwise
                // nothing is passed on.
                if (response.isSuccessful && response.body()?.meta?.status == 200) {
                    // Gson serialises the returned key object into a JSON string, the form
                    // onKeyUpdate receives.
                    keyUpdateListener.onKeyUpdate(Gson().toJson(response.body()?.data?.key))
                }
            }
        })
    }
}
