/*
 * Shows a bottom sheet where the user chooses to pay for one application package either from their
 * wallet balance or through Stripe. On attach it requests the balance with the stored access token
 * and registers an observer. When a 200 response arrives, the observer fills the text, picks a
 * default option and reveals the main layout. Any other status, or a null response, shows the
 * reload button instead, which runs the same request again. The done button reads the checked
 * option only at click time, then either queues the package for the wallet purchase or opens the
 * Stripe sheet, and dismisses either way.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.UserBalanceViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The package passed in is the one queued for the wallet purchase or handed to StripeHostFragment;
 * the style is set in init so it is in place before the dialog is built.
 */
class ChoosePaymentMethodFragment(private val applicationPackage: String = "") :
    BottomSheetDialogFragment() {
    /**
     * The view fields are nullable because they are assigned only in initView, and every use goes
     * through safe calls.
     */
    private var doneButton: CustomButton? = null
    private var cancelButton: CustomButton? = null
    private var progressBar: ProgressBar? = null
    private var mainLayout: LinearLayout? = null
    private var contentTextView: CustomTextView? = null
    private var reloadButton: CustomLoadingButton? = null
    private var walletRadioButton: RadioButton? = null
    private var stripeRadioButton: RadioButton? = null

    /**
     * onAttach runs before onCreateView, so on this first call the view fields are still null and
     * the visibility changes are skipped; only the observer, once it fires, updates the views.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initGetBalanceViewModel()
    }

    init {
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_choose_payment_method,
            container, false
        )

        initView(view)

        return view
    }

    private fun initView(view: View) {
        initProgressBar(view)
        initButtons(view)
        initRadioButtons(view)
        initReloadButton(view)
        initMainLayout(view)
        initContentTextView(view)
    }

    private fun initContentTextView(view: View) {
        contentTextView = view.findViewById(R.id.content)
    }

    private fun initMainLayout(view: View) {
        mainLayout = view.findViewById(R.id.mainLayout)
    }

    private fun initProgressBar(view: View) {
        progressBar = view.findViewById(R.id.progress_bar)
    }

    private fun initButtons(view: View) {
        doneButton = view.findViewById(R.id.done_button)

        // For the wallet option the package is added to the waiting-to-download queue and a
        // PurchaseModel marked true is posted with postValue, so observers receive it on the main
        // thread later.
        doneButton?.setOnClickListener {
            if (walletRadioButton?.isChecked == true) {
                ApplicationClass.addWaitingToDownloadQueue(applicationPackage)
                ApplicationClass.purchaseMutableLiveData.postValue(
                    PurchaseModel(applicationPackage, true)
                )
            } else {
                // Any other state, including neither button checked, opens the Stripe sheet on the
                // activity's fragment manager; a thrown exception is only printed, so dismiss
                // below still runs.
                try {
                    val stripeHostFragment = StripeHostFragment(null, applicationPackage)
                    stripeHostFragment.show(
                        requireActivity().supportFragmentManager,
                        ""
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            dismiss()
        }

        cancelButton = view.findViewById(R.id.cancel_button)

        cancelButton?.setOnClickListener {
            dismiss()
        }
    }

    private fun initReloadButton(view: View) {
        reloadButton = view.findViewById(R.id.reload_button)

        // Each tap starts a fresh request and registers another observer.
        reloadButton?.setOnClickListener {
            initGetBalanceViewModel()
        }
    }

    private fun initRadioButtons(view: View) {
        walletRadioButton = view.findViewById(R.id.walletRadioButton)
        stripeRadioButton = view.findViewById(R.id.stripeRadioButton)
    }

    private fun initGetBalanceViewModel() {
        // Without a stored token the method returns before touching any view, so nothing is
        // preselected and the layout keeps its inflated visibility.
        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")
        if (accessToken == "") {
            return
        }

        mainLayout?.visibility = View.INVISIBLE
        progressBar?.visibility = View.VISIBLE
        reloadButton?.visibility = View.INVISIBLE

        // A new UserBalanceViewModel is created directly on every call and observed with this
        // fragment as lifecycle owner.
        val userBalanceViewModel = UserBalanceViewModel()
            .getUserBalanceViewModel(accessToken)

        userBalanceViewModel.observe(this, { balanceResponse ->
            progressBar?.visibility = View.INVISIBLE
            // A null response is treated as a network failure and gets a toast on top of the
            // reload button.
            if (balanceResponse != null) {
                if (balanceResponse.meta.status == 200) {
                    // The balance string is shown as is, and the non-null assertion throws if the
                    // response has no data or no balance.
                    contentTextView?.text = String.format(
                        getString(R.string.pay_as_follows),
                        balanceResponse.data?.balance!!
                    )

                    // Only the digits of the balance text are used to check for a zero balance
                    val amount =
                        balanceResponse.data?.balance!!.filter { i -> i.isDigit() }.toFloat()

                    // Worked examples: "0.00" filters to "000", which is 0f, so the wallet option
                    // is hidden and Stripe is checked; "12.50" filters to "1250", which is
                    // nonzero, so the wallet is checked. A balance with no digits makes toFloat
                    // throw.
                    if (amount == 0f) {
                        walletRadioButton?.visibility = View.GONE
                        stripeRadioButton?.isChecked = true
                    } else {
                        walletRadioButton?.isChecked = true
                    }

                    mainLayout?.visibility = View.VISIBLE
                } else {
                    reloadButton?.visibility = View.VISIBLE
                }
            } else {
                reloadButton?.visibility = View.VISIBLE
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
