/*
 * Shows the user's wallet balance and links to transactions, bought applications, credit top-up
 * and gift-card dialogs. The balance is requested from UserBalanceViewModel with the stored access
 * token. A progress indicator takes the place of the amount until a reply arrives. A subscription
 * made in onAttach on a purchase topic of ApplicationEventBus repeats that request two seconds
 * after a successful purchase. onDestroy cancels any pending repeat and drops the subscription, so
 * neither outlives the fragment.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.ralretia.market.R
import app.ralretia.market.data.model.FinancialEventBusModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.UserBalanceViewModel

class FinancialFragment : Fragment() {
    /**
     * The handler and runnable are kept as fields so that onDestroy can remove exactly the delayed
     * reload posted after a purchase.
     */
    private val reloadWalletHandler = Handler()
    private val reloadWalletRunnable = Runnable {
        getUserBalanceViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_financial, container, false)
        // Runs before the view is returned, while the fragment's view is still null, so the
        // indicator toggling is skipped and only the request and its observer take effect.
        getUserBalanceViewModel()
        initView(view)
        return view
    }

    private fun initToolbar(v: View) {
        v.findViewById<View>(R.id.right_icon).setOnClickListener {
            if (!findNavController().popBackStack())
                activity?.onBackPressed()

        }
        v.findViewById<TextView>(R.id.title).text =
            getString(R.string.financial)
    }

    private fun chargeAccount(v: View) {
        v.findViewById<CustomButton>(R.id.increaseCredit).setOnClickListener {
            // Shown through the activity's fragment manager rather than this fragment's own.
            IncreaseCreditDialogFragment().show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun submitGiftCard(v: View) {
        v.findViewById<CustomTextView>(R.id.submitGiftCard).setOnClickListener {
            GiftCardDialogFragment().show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun getUserBalanceViewModel() {
        // Without a stored token no request is made, and the indicator and balance stay as the
        // layout defines them.
        val userToken: String = SharedPrefProvider.getAccessToken(requireContext(), "")
        if (userToken == "")
            return
        val ledger = view?.findViewById<CustomTextView>(R.id.creditTextView)
        val indicator: View? = view?.findViewById(R.id.credit_indicator)
        // The indicator replaces the amount until the observer swaps them back.
        indicator?.visibility = View.VISIBLE
        ledger?.visibility = View.GONE
        // Each call adds a new view model and observer tied to the fragment's lifecycle, so every
        // reload after a purchase adds one more.
        UserBalanceViewModel().getUserBalanceViewModel(userToken).observe(this, Observer {
            // Views are looked up again, the fragment's view may have changed meanwhile
            val ledger = view?.findViewById<CustomTextView>(R.id.creditTextView)
            val indicator: View? = view?.findViewById(R.id.credit_indicator)
            indicator?.visibility = View.GONE
            ledger?.visibility = View.VISIBLE
            if (it != null) {
                if (it.meta.status == 200) {
                    // On status 200 the balance is inserted into the currency format string.
                    ledger?.text =
                        String.format(
                            getString(R.string.currency),
                            it.data?.balance!!
                        )
                } else {
                    // A non-200 reply shows the server's message and puts the error text in place
                    // of the amount.
                    Toast.makeText(requireContext(), it.meta.msg, Toast.LENGTH_SHORT).show()
                    ledger?.text =
                        getString(R.string.error)
                }
            } else {
                // A null reply counts as a connection failure: the amount shows the error text and
                // a connection toast appears.
                ledger?.text =
                    getString(R.string.error)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun initView(view: View) {

        view.findViewById<CustomTextView>(R.id.transaction).setOnClickListener {
            findNavController().navigate(R.id.action_financialFragment_to_transactionFragment)
        }
        view.findViewById<CustomTextView>(R.id.boughtApplication).setOnClickListener {
            findNavController().navigate(R.id.action_financialFragment_to_boughtApplicationFragment)
        }
        submitGiftCard(view)
        chargeAccount(view)
        initToolbar(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After a purchase, show the loading indicator and reload the balance shortly after
        ApplicationEventBus.subscribe(
            "app.ralretia.market.financial.isPurchase",
            this
        ) {
            // Only a successful FinancialEventBusModel triggers a reload; any other value is ignored.
            if (it is FinancialEventBusModel && it.isSuccessful) {
                view?.findViewById<View>(R.id.credit_indicator)?.visibility = View.VISIBLE
                view?.findViewById<CustomTextView>(R.id.creditTextView)?.visibility = View.GONE
                // After 2000 ms the runnable repeats the balance request; two successful purchases
                // within that window post it twice.
                reloadWalletHandler.postDelayed(reloadWalletRunnable, 2000)
            }
        }
    }

    override fun onDestroy() {
        // Without this, a pending reload could run after the fragment is gone and call
        // requireContext once it is detached.
        reloadWalletHandler.removeCallbacks(reloadWalletRunnable)
        // Pairs with the subscribe in onAttach so the bus no longer calls back into this fragment.
        ApplicationEventBus.unregister(this)
        super.onDestroy()
    }


}
