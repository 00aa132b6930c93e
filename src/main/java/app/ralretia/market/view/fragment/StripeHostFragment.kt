/*
 * Shows a bottom sheet where the user picks a saved card through Stripe's PaymentSession and
 * confirms a payment intent, optionally for an application package. onCreateView starts a Stripe
 * customer session keyed by the stored access token, fetches the intent's client secret when a
 * package is given, builds the PaymentSession and binds the views. Session callbacks store the
 * selected payment method and refresh the brand icon and last-four text, and the pay button
 * confirms using that method id and the client secret. Outcomes come back through
 * ApplicationEventBus topics subscribed in onAttach, and onDestroy unsubscribes and ends the
 * customer session.
 */
package app.ralretia.market.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.FinancialEventBusModel
import app.ralretia.market.data.model.PaymentIntentSecretModel
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.data.provider.StripeEphemeralKeyProvider
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.PaymentIntentSecretViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.PaymentSessionData
import com.stripe.android.Stripe
import com.stripe.android.StripeError
import com.stripe.android.model.CardBrand
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.Customer
import com.stripe.android.model.PaymentMethod

/**
 * paymentIntentClientSecret may start null and is filled later by getPaymentClientSecret, while
 * applicationPackage decides whether that fetch happens and what is queued after a successful
 * purchase.
 */
class StripeHostFragment(
    private var paymentIntentClientSecret: String?,
    private val applicationPackage: String?
) : BottomSheetDialogFragment() {


    //==============================================================================================================================
    init {
        // Runs at construction, before the dialog exists, so the DialogStyle theme applies when
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }
    //==============================================================================================================================


    //=============================================================================================================================
    private lateinit var paymentSession: PaymentSession
    /**
     * Rebuilt on every pay tap with the current publishable key rather than created once.
     */
    private var stripe: Stripe? = null
    /**
     * Only assigned when the session reports a non-null payment method, so non-null here means a
     * card is selected; the pay button and getPaymentClientSecret both test it.
     */
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * Starts as Unknown so updateBrandIcon falls back to the unknown drawable until a card
     * arrives.
     */
    private var cardBrand: CardBrand = CardBrand.Unknown
    private var last4: String? = null

    /**
     * These view references stay null until initView binds them, which is why every use goes
     * through safe calls.
     */
    private var paymentButton: CustomLoadingButton? = null
    private var reloadButton: CustomLoadingButton? = null
    private var mainLayout: LinearLayout? = null
    private var pageIndicator: ProgressBar? = null

    private val broadCastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {

                if (intent.hasExtra("is_purchase")) {

                } else if (intent.hasExtra("change_card")) {
                }
            }
        }
    }

    //==============================================================================================================================



    //==============================================================================================================================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog already exists by the time onCreateView runs, so the non-null assertion holds
        // here.
        dialog!!.setOnShowListener {

            val bottomSheetInternal = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            // Forces the sheet fully open with zero peek height, so it never rests half-collapsed.
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal).peekHeight = 0
            BottomSheetBehavior.from(bottomSheetInternal)
                .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any drag snaps the sheet straight back to expanded, so the user cannot
                        // swipe it closed.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING)
                            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
        }

        val view: View = inflater.inflate(R.layout.fragment_stripe_host, container, false)

        // Uses the stored access token, or an empty string when none is saved, to create the
        // ephemeral key provider; the PaymentSession built below relies on this customer session.
        CustomerSession.initCustomerSession(
            requireContext(),
            StripeEphemeralKeyProvider(
                SharedPrefProvider.getAccessToken(
                    requireContext(), ""
                )
            )
        )
        CustomerSession.getInstance()
            .retrieveCurrentCustomer(object : CustomerSession.CustomerRetrievalListener {
                override fun onCustomerRetrieved(customer: Customer) {
                }

                override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) {
                }
            })

        // The fetch runs before initView, so pageIndicator and mainLayout are still null and its
        // opening fades do nothing; until then the loading state comes from
        // onCommunicatingStateChanged.
        applicationPackage?.let {
            getPaymentClientSecret()
        }

        // The listener only touches views through safe calls, so creating the session before the
        // views are bound is harmless.
        initPaymentSession()
        initView(view)

        return view
    }
    //==============================================================================================================================


    //==============================================================================================================================
    private fun initView(view: View) {

        initMainLayout(view)
        initPageIndicator(view)
        initChangeCard(view)
        initPaymentButton(view)
        initReloadButton(view)

    }
    //==============================================================================================================================


    private fun initChangeCard(view: View) {

        // Opens Stripe's payment-method picker; a result delivered on the changeCard topic in
        // onAttach is passed to handlePaymentData.
        view.findViewById<CustomTextView>(R.id.change_card).setOnClickListener {
            paymentSession.presentPaymentMethodSelection()
        }
    }

    private fun initMainLayout(view: View) {

        mainLayout = view.findViewById(R.id.mainLayout)

    }

    private fun initPageIndicator(view: View) {

        pageIndicator = view.findViewById(R.id.activity_indicator)

    }


    private fun initPaymentButton(view: View) {

        paymentButton = view.findViewById(R.id.payment)

        paymentButton?.setOnClickListener {

            // A null id at any step means no card is selected, which leads to the toast branch
            // instead of a payment.
            val paymentMethodId = paymentSessionData
                ?.paymentMethod
                ?.id

            if (null != paymentMethodId) {

                paymentButton?.startLoading()
                // Blocks dismissal while the confirmation is in flight; the isPurchase event
                // handler makes the sheet cancelable again.
                this.isCancelable = false

                // Installs the 3DS2 settings globally before confirming, so any authentication
                // challenge uses them.
                init3dSecureStripeConfig()

                // Requires the client secret to be set by now, either from the constructor or from
                // getPaymentClientSecret; a null value throws here.
                val confirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                    paymentMethodId,
                    this.paymentIntentClientSecret!!
                )

                // PaymentConfiguration must already be initialized for getInstance to return the
                // publishable key.
                stripe = Stripe(
                    requireContext(),
                    PaymentConfiguration.getInstance(requireContext()).publishableKey
                )

                // Confirmation is launched against the host activity; this fragment learns the
                // outcome only through the isPurchase event handled in onAttach.
                stripe?.confirmPayment(requireActivity(), confirmPaymentIntentParams)


            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.first_add_card),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

    }

    private fun initReloadButton(view: View) {

        reloadButton = view.findViewById(R.id.reload_payment_page)

        reloadButton?.setOnClickListener {
            // Hides the reload button and builds a brand-new PaymentSession, replacing the one
            // held in paymentSession.
            reloadButton?.animate()?.alpha(0f)?.setDuration(300)?.start()

            initPaymentSession()
        }

    }

    private fun init3dSecureStripeConfig() {
        // Shrinks 3DS2 challenge label text to size 12 and sets the challenge timeout to 5.
        val uiCustomization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
            .setLabelCustomization(
                PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
                    .setTextFontSize(12) // Adjust font size here
                    .build()
            )
            .build()

        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder().set3ds2Config(
                PaymentAuthConfig.Stripe3ds2Config.Builder()
                    .setTimeout(5)
                    .setUiCustomization(uiCustomization)
                    .build()
            ).build()
        )
    }

    private fun initPaymentSession() {
        // Each call creates a fresh session bound to this fragment and registers a new listener on
        // it.
        val session = PaymentSession(this, createPaymentSessionConfig())
        paymentSession = session
        session.init(createPaymentSessionListener())
    }

    private fun createPaymentSessionListener(): PaymentSession.PaymentSessionListener {
        return object : PaymentSession.PaymentSessionListener {

            override fun onCommunicatingStateChanged(isCommunicating: Boolean) {

                // While Stripe is talking to the network, show only the spinner.
                if (isCommunicating) {
                    reloadButton?.animate()?.alpha(0f)?.setDuration(300)?.start()
                    pageIndicator?.animate()?.alpha(1f)?.setDuration(300)?.start()
                    mainLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()
                } else {
                    // When communication ends, the content is revealed only once a client secret
                    // exists; otherwise the spinner stays and the revealing is left to
                    // getPaymentClientSecret's observer.
                    if (null != paymentIntentClientSecret) {
                        pageIndicator?.animate()?.alpha(0f)?.setDuration(300)?.start()
                        mainLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                    }
                }

            }

            override fun onError(errorCode: Int, errorMessage: String) {

                Toast.makeText(
                    requireContext(),
                    "$errorCode  $errorMessage",
                    Toast.LENGTH_LONG
                ).show()

                // Only a 403 swaps the spinner and content for the reload button; other codes just
                // show the toast.
                if (403 == errorCode) {
                    pageIndicator?.animate()?.alpha(0f)?.setDuration(300)?.start()
                    mainLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()
                    reloadButton?.animate()?.alpha(1f)?.setDuration(300)?.start()
                }

            }

            override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
                // Updates without a payment method are ignored, so paymentSessionData keeps the
                // last selected card.
                if (null != data.paymentMethod) {
                    this@StripeHostFragment.paymentSessionData = data
                    data.paymentMethod?.let { setPaymentMethod(it) }
                }
            }
        }
    }

    private fun createPaymentSessionConfig(): PaymentSessionConfig {
        // Limits the picker to cards, drops shipping steps, and adds a custom footer to the
        // add-card screen.
        return PaymentSessionConfig.Builder()
            .setShippingInfoRequired(false)
            .setShippingMethodsRequired(false)
            .setPaymentMethodTypes(
                listOf(PaymentMethod.Type.Card)
            )
            .setAddPaymentMethodFooter(R.layout.add_payment_method_footer)
            .build()
    }

    private fun setPaymentMethod(paymentMethod: PaymentMethod) {

        // The card's brand code is mapped to a CardBrand; a method with no card data gives Unknown
        // and a null last4.
        cardBrand = paymentMethod.card?.let { CardBrand.fromCode(it.brand) } ?: CardBrand.Unknown
        last4 = paymentMethod.card?.last4
        updateUi()
    }

    private fun updateUi() {
        updateBrandIcon()
        // view is null once the fragment's view is gone, so the update is then skipped silently.
        view?.findViewById<CustomTextView>(R.id.card_details)?.let {
            it.text = last4
        }
    }

    private fun updateBrandIcon() {
        view?.findViewById<ImageView>(R.id.masked_card_icon)?.let {

            // The when covers every CardBrand value, and each brand picks its own 32px template;
            // Unknown gets the generic icon.
            val drawable: Drawable? = when (cardBrand) {
                CardBrand.Visa -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_visa_template_32
                )

                CardBrand.MasterCard -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_mastercard_template_32
                )

                CardBrand.JCB -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_jcb_template_32
                )

                CardBrand.AmericanExpress -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_amex_template_32
                )

                CardBrand.DinersClub -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_diners_template_32
                )

                CardBrand.Discover -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_discover_template_32
                )

                CardBrand.UnionPay -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_unionpay_template_32
                )

                CardBrand.Unknown -> ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_stripe_unknown
                )
            }

            it.setImageDrawable(
                drawable
            )
        }
    }

    private fun getPaymentClientSecret() {

        // Repeats the caller's null check, so a null package never reaches the view model.
        if (applicationPackage == null)
            return

        pageIndicator?.animate()?.alpha(1f)?.setDuration(300)?.start()
        mainLayout?.animate()?.alpha(0f)?.setDuration(300)?.start()

        // Observed with the fragment as lifecycle owner, so every emission while it is active runs
        // this block.
        PaymentIntentSecretViewModel().getPaymentIntentSecretForApplicationPay(
            SharedPrefProvider.getAccessToken(requireContext(), ""),
            applicationPackage
        ).observe(this, Observer<ApiResponseModel<PaymentIntentSecretModel>> {


            // This check runs before the secret is stored: e.g. a card already chosen with the
            // secret arriving second gets revealed here, while a card chosen later is revealed by
            // onCommunicatingStateChanged.
            if (null != this.paymentSessionData) {
                pageIndicator?.animate()?.alpha(0f)?.setDuration(300)?.start()
                mainLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
            }

            if (null != it) {

                // Status 200 stores the secret, which is still null if the response has no data;
                // any other status shows the server message.
                if (it.meta.status == 200) {
                    paymentIntentClientSecret = it.data?.client_secret
                } else {
                    Toast.makeText(
                        requireContext(),
                        it.meta.msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }


            } else {
                // A null response means the secret could not be fetched, and the user is told so.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.can_not_retrieve_client_secret),
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
    }
    //==============================================================================================================================



    //==============================================================================================================================
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both subscriptions use this fragment as owner, so the single unregister call in
        // onDestroy removes them together.
        ApplicationEventBus.subscribe("app.ralretia.market.financial.isPurchase", this) {

            if (it is FinancialEventBusModel) {

                // Runs on both success and failure, ending the loading state and restoring
                // cancelability set by the pay button.
                paymentButton?.stopLoading()
                this.isCancelable = true

                if (it.isSuccessful) {

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.purchase_successfully_done),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Dismisses first, then queues the package for download and posts a successful
                    // PurchaseModel for other observers.
                    dismiss()

                    if (applicationPackage!= null) {
                        ApplicationClass.addWaitingToDownloadQueue(applicationPackage)
                        ApplicationClass.purchaseMutableLiveData
                            .postValue(PurchaseModel(applicationPackage, true))
                    }

                } else {

                    // A failed purchase leaves the sheet open so the user can retry with the same
                    // or another card.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.purchase_has_error),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }

        ApplicationEventBus.subscribe("app.ralretia.market.financial.changeCard", this) { event ->

            if (event is FinancialEventBusModel) {
                // Forwards the picker result to the session with request code 6000 and RESULT_OK,
                // using an empty Intent when none came; paymentSession must already be
                // initialized, so an event before onCreateView would throw.
                paymentSession.handlePaymentData(
                    6000,
                    Activity.RESULT_OK,
                    event.resultData ?: Intent()
                )
            }

        }
    }
    //==============================================================================================================================



    //==============================================================================================================================
    override fun onDestroy() {
        // Stops event delivery first, then cancels pending customer callbacks and ends the
        // session, so the next sheet starts with a fresh initCustomerSession.
        ApplicationEventBus.unregister(this)
        CustomerSession.cancelCallbacks()
        CustomerSession.endCustomerSession()

        super.onDestroy()
    }
    //==============================================================================================================================


}
