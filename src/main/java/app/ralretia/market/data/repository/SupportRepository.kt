/*
 * Sends the feedback, FAQ, help and privacy-policy requests through one API service, built when
 * this singleton is first used. Each method returns a new MutableLiveData at once, empty until the
 * ApiCallBack given to the enqueued call runs. Because of that, every call needs its own observer.
 */
package app.ralretia.market.data.repository

import androidx.lifecycle.MutableLiveData

import app.ralretia.market.data.apiInterfaces.SupportApi
import app.ralretia.market.data.callBacks.ApiCallBack
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.FAQModel
import app.ralretia.market.data.model.HelpModel
import app.ralretia.market.data.model.PrivacyAndPolicyModel
import app.ralretia.market.data.provider.ApiProvider

import java.util.ArrayList

object SupportRepository {
    private val request: SupportApi = ApiProvider.buildService(SupportApi::class.java)

    /**
     * Only feedback needs the user: the token is sent as "Bearer " plus its value, while the other
     * requests carry no token.
     */
    fun submitFeedBack(
        accessToken: String, text: String
    ): MutableLiveData<ApiResponseModel<String>> {
        val data = MutableLiveData<ApiResponseModel<String>>()
        request.submitFeedBack("Bearer $accessToken", text).enqueue(ApiCallBack(data))
        return data
    }

    fun getFAQ(): MutableLiveData<ApiResponseModel<ArrayList<FAQModel>>> {
        val data = MutableLiveData<ApiResponseModel<ArrayList<FAQModel>>>()
        request.getFAQ().enqueue(ApiCallBack(data))
        return data
    }

    fun getHelp(): MutableLiveData<ApiResponseModel<HelpModel>> {
        val data = MutableLiveData<ApiResponseModel<HelpModel>>()
        request.getHelp().enqueue(ApiCallBack(data))
        return data
    }

    fun getPrivacyAndPolicy(): MutableLiveData<ApiResponseModel<PrivacyAndPolicyModel>> {
        val data = MutableLiveData<ApiResponseModel<PrivacyAndPolicyModel>>()
        request.getPrivacyAndPolicy().enqueue(ApiCallBack(data))
        return data
    }
}
