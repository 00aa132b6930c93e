/*
 * Runs a card payment against a payment intent whose client secret is fetched from the backend.
 * onCreate first starts the secret request through PaymentIntentSecretViewModel, then wires the
 * pay button. A tap proceeds only once the secret has arrived and the card widget yields valid
 * params. It then sets up 3-D Secure 2, creates the Stripe client and starts confirmation. The
 * outcome returns through onActivityResult and is decoded by that same client.
 */
package app.ralretia.market.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.viewModel.PaymentIntentSecretViewModel
import com.google.gson.GsonBuilder
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardInputWidget
import java.lang.ref.WeakReference

class CheckoutActivity : AppCompatActivity() {

    /**
     * Assigned only inside the pay-button handler, just before confirmPayment; onActivityResult
     * reads it, so it relies on a confirmation having been started in this activity instance.
     */
    private lateinit var stripe : Stripe
    /**
     * Stays null until the view model reports status 200; while it is null, pay taps do nothing.
     */
    private var paymentIntentClientSecret: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)


        initViewModel()
        startCheckout()
    }


    /**
     * Sets process-wide 3DS2 challenge settings: label text size 12 and a challenge timeout of 5.
     * It runs on every valid pay tap before confirmPayment, so the settings are in place whenever
     * a challenge screen opens.
     */
    private fun _3dSecureStripeConfig(){

        val labelCustomization =  PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
                .setTextFontSize(12)
                .build()
        val customization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .setLabelCustomization(labelCustomization)
                .build()
        PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                        .set3ds2Config(PaymentAuthConfig.Stripe3ds2Config.Builder()
                                .setTimeout(5)
                                .setUiCustomization(customization)
                                .build()
                        )
                        .build()
        )
    }

    private fun startCheckout() {
        // Hook up the pay button to the card widget and stripe instance
        findViewById<Button>(R.id.payButton).setOnClickListener {
            // Null when the card input is incomplete or invalid, in which case the tap is ignored.
            val params = findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams


            if (params != null && paymentIntentClientSecret != null) {

                _3dSecureStripeConfig()

                // The !! below holds because the enclosing check has just seen the secret as
                // non-null.
                val confirmParams = ConfirmPaymentIntentParams
                        .createWithPaymentMethodCreateParams(
                                paymentMethodCreateParams = params,
                                clientSecret = paymentIntentClientSecret!!
                        )
                val PUBLISHABLE_KEY = PaymentConfiguration.getInstance(applicationContext).publishableKey
                stripe = Stripe(applicationContext, PUBLISHABLE_KEY)

                stripe.confirmPayment(this, confirmParams)
            }
        }
    }

    private fun initViewModel() {
        // Requests a secret with the stored access token, or an empty string if there is none, and
        // the literal "100". Only a non-null response with meta.status 200 stores the secret.
        // Other statuses toast meta.response_time and leave the secret unchanged.
        PaymentIntentSecretViewModel()
                .getPaymentIntentSecret(SharedPrefProvider.getAccessToken(this, ""),"100")
                .observe(this, Observer {
                    if (it != null) {
                        if (it.meta.status == 200) {
                            paymentIntentClientSecret = it.data?.client_secret
                            Toast.makeText(this, paymentIntentClientSecret, Toast.LENGTH_SHORT).show()
                        } else
                            Toast.makeText(this, it.meta.response_time, Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(this,"this is null", Toast.LENGTH_SHORT).show()
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Toasts in the callbacks use this weak reference as their context so they do not keep the
        // activity alive; get() yields null once it has been collected.
        val weakActivity = WeakReference(this)

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, object :
                ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                // Any other status is reported as a failure through lastPaymentError. Its message
                // may be null, and String.format then inserts the text null.
                if (status == StripeIntent.Status.Succeeded) {
                    val gson = GsonBuilder().setPrettyPrinting().create()
                    Log.d("CheckOutResult", gson.toJson(paymentIntent))
                    Toast.makeText(weakActivity.get(),String.format(getString(R.string.payment_successful), gson.toJson(paymentIntent)),Toast.LENGTH_LONG).show()
                } else {
                    // Payment failed
                    Toast.makeText(weakActivity.get(),String.format(getString(R.string.payment_failed), paymentIntent.lastPaymentError?.message),Toast.LENGTH_LONG).show()

                    Log.d("CheckOutResult", paymentIntent.lastPaymentError?.message ?: "")

                }
            }

            // Reached when the result itself could not be obtained, as opposed to a payment that
            // finished unsuccessfully.
            override fun onError(e: Exception) {
                // Payment request failed
                Toast.makeText(weakActivity.get(),String.format(getString(R.string.payment_failed), e.toString()),Toast.LENGTH_LONG).show()

                Log.d("CheckOutResult", e.toString())

            }
        })
    }
}
