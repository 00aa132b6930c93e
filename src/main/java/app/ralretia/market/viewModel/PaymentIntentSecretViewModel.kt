/*
 * Requests payment intent secrets from UserRepository in two forms, by amount or by application,
 * and returns each repository LiveData unchanged.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.PaymentIntentSecretModel
import app.ralretia.market.data.repository.UserRepository

class PaymentIntentSecretViewModel : ViewModel() {
    fun getPaymentIntentSecret(
        accessToken: String,
        amount: String
    ): MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> {
        return UserRepository.getPaymentIntentSecret(accessToken, amount)
    }

    /**
     * Identifies the purchase by application id instead of an amount; nothing is computed in this
     * class.
     */
    fun getPaymentIntentSecretForApplicationPay(
        accessToken: String,
        applicationId: String
    ): MutableLiveData<ApiResponseModel<PaymentIntentSecretModel>> {
        return UserRepository.getPaymentIntentSecretForApplicationPay(accessToken, applicationId)
    }
}
