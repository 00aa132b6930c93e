/*
 * Shows the privacy policy text, fetched through SupportViewModel and rendered as HTML into the
 * content view. The fetch starts in onAttach, before the view exists. The result is tracked in
 * networkState, and manageLayouts turns that state into loader and error-panel visibility. The
 * toolbar's right icon goes back through the navigation controller and falls back to the activity.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PrivacyAndPolicyModel
import app.ralretia.market.utils.loadHtmlInTextView
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.SupportViewModel

class PrivacyAndPolicyFragment : Fragment() {

    /**
     * This is the only input to manageLayouts. It is set to LOADING before each request and then
     * to DONE, SERVER_ERROR or NETWORK_ERROR by the observer.
     */
    private var networkState: NetworkState = NetworkState.LOADING


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_privacy_and_policy, container, false)


        initToolbar(rootView)
        return rootView
    }

    private fun initToolbar(view: View) {

        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // popBackStack returns false when there is nothing to pop, and only then is the
            // activity's back handling used.
            if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }

        (view.findViewById<View>(R.id.title) as TextView).text =
            getString(R.string.privacy)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starting here means the request is already running before onCreateView inflates the
        // layout.
        initViewModel()
    }


    fun initViewModel() {
        networkState = NetworkState.LOADING
        // When called from onAttach, view is still null, so this does nothing, and the loader
        // shows whatever visibility the layout declares.
        manageLayouts(view)
        // The observer is tied to the fragment's lifecycle, and LiveData only delivers once that
        // lifecycle is started. By then the view has been created, so the lookups below normally
        // find it.
        SupportViewModel("").getPrivacyAndPolicy().observe(this,
            object : Observer<ApiResponseModel<PrivacyAndPolicyModel>> {
                override fun onChanged(model: ApiResponseModel<PrivacyAndPolicyModel>?) {

                    val content: CustomTextView? = view?.findViewById(R.id.content)

                    if (model != null) {
                        // A response with no data counts as a server-side failure: the server's
                        // message is toasted and SERVER_ERROR is set.
                        if (model.data != null) {

                            networkState = NetworkState.DONE
                            content?.let { loadHtmlInTextView(it, model.data?.content) }

                        } else {
                            Toast.makeText(requireContext(), model.meta.msg, Toast.LENGTH_SHORT)
                                .show()
                            networkState = NetworkState.SERVER_ERROR
                        }
                    } else {
                        networkState = NetworkState.NETWORK_ERROR
                    }

                    // This re-reads the current view, so visibility is updated on the inflated
                    // layout rather than on the null seen at attach time.
                    manageLayouts(view)

                }
            })
    }

    private fun manageLayouts(view: View?) {
        val networkError = view?.findViewById<View>(R.id.network_error)
        val loader: LinearLayout? = view?.findViewById(R.id.loader)
        // Only NETWORK_ERROR shows the error panel. For example, SERVER_ERROR falls into the else
        // branch, which hides both the loader and the error panel and leaves just the toast as
        // feedback.
        when (networkState) {
            NetworkState.LOADING -> {
                loader?.visibility = View.VISIBLE
                networkError?.visibility = View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                loader?.visibility = View.GONE
                networkError?.visibility = View.VISIBLE
            }
            else -> {
                loader?.visibility = View.GONE
                networkError?.visibility = View.GONE
            }
        }
    }

}
