/*
 * Provides a help screen that loads HTML content from HelpViewModel and renders it in a WebView.
 * The networkState field records the request's progress, and manageLayouts maps it to the loading
 * and network-error overlays. The back icon, the retry button and the first load all run through
 * the same initViewModel path. Each call resets the state to LOADING and subscribes to a fresh
 * request.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.HelpModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.HelpViewModel

class HelpFragment : Fragment() {

    /**
     * LOADING, NETWORK_ERROR and any other state each map to a distinct overlay visibility in
     * manageLayouts.
     */
    private var networkState: NetworkState = NetworkState.LOADING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        initToolbar(view)
        initNetworkErrorLayout(view)
        // Runs while the fragment's view is still null, so its first manageLayouts call changes
        // nothing. The layout's own default visibility applies until a response arrives.
        initViewModel()
        return view
    }

    private fun initNetworkErrorLayout(view: View) {
        val networkErrorLayout = view.findViewById<View>(R.id.network_error_layout)
        networkErrorLayout?.findViewById<CustomButton>(R.id.re_try_button)
            ?.setOnClickListener {
                // A retry creates a new HelpViewModel and a new observer, and shows loading again.
                initViewModel()
            }
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // popBackStack returns false when there is nothing to pop. The activity's back
            // handling then closes the screen instead.
            if (!findNavController().popBackStack())
                activity?.onBackPressed()
        }
        view.findViewById<TextView>(R.id.title).text = getString(R.string.help)
    }

    private fun initViewModel() {
        networkState = NetworkState.LOADING
        manageLayouts(view)
        HelpViewModel().getHelp()
            .observe(viewLifecycleOwner, object : Observer<ApiResponseModel<HelpModel>> {
                override fun onChanged(it: ApiResponseModel<HelpModel>?) {
                    it?.let {
                        if (it.meta.status == 200) {
                            networkState = NetworkState.DONE
                            view?.findViewById<WebView>(R.id.web_view)
                                ?.loadDataWithBaseURL(null, it.data?.content ?: "", "text/html", "UTF-8", null)
                        } else {
                            Toast.makeText(requireContext(), it.meta.msg, Toast.LENGTH_SHORT).show()
                            // A server error only shows the toast. manageLayouts hides both
                            // overlays for it, the same as for DONE.
                            networkState = NetworkState.SERVER_ERROR
                        }
                    } ?: run {
                        networkState = NetworkState.NETWORK_ERROR
                    }
                    manageLayouts(view)
                }

            })
    }

    /**
     * NETWORK_ERROR shows the retry layout and LOADING shows the spinner. Every other state hides
     * both overlays. A null view makes this a no-op.
     */
    private fun manageLayouts(view: View?) {
        val networkErrorLayout = view?.findViewById<View>(R.id.network_error_layout)
        val loadingLayout = view?.findViewById<LinearLayout>(R.id.loading_layout)
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                loadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                loadingLayout?.visibility = View.VISIBLE
                networkErrorLayout?.visibility = View.GONE
            }
            else -> {
                loadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }

}
