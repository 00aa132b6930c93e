/*
 * Shows the applications of one developer, fetched by the developer id passed in the fragment
 * arguments, with the developer name in the toolbar. onAttach starts the fetch and subscribes to
 * app-wide download-progress and purchase LiveData before any view exists. Every result is written
 * into arrayData, which the adapter holds by reference, and the matching notify call then redraws
 * the rows. networkState is the shared status: each change is followed by manageLayouts, which
 * pushes it to the adapter and toggles the loading and error layouts.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.DeveloperModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.DeveloperApplicationsViewModel

/**
 * Keys for the fragment's arguments bundle: developerId is read by the fetch, developerName by the
 * toolbar title.
 */
const val developerId = "developerId"
const val developerName = "developerName"
class AppsByDeveloperFragment: Fragment() {
    /**
     * Starts as LOADING, so the first manageLayouts call shows the loading layout until the
     * response arrives.
     */
    private var networkState: NetworkState = NetworkState.LOADING
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and never
     * replaced; a null entry is appended when the developer has no applications.
     */
    private val arrayData: ArrayList<ApplicationModel?> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_apps_by_developer, container, false)
        initRecyclerView(v)
        initToolbar(v)
        initNetworkErrorLayout(v)
        // Needed because initViewModel runs in onAttach, before onCreateView, when view is still
        // null and its manageLayouts call changes nothing.
        manageLayouts(v)
        return v
    }


    private fun initNetworkErrorLayout(v: View) {
        v.findViewById<View>(R.id.networkErrorLayout)?.findViewById<CustomButton>(R.id.reTry)?.run {
            setOnClickListener {
                // Retrying sets the state back to LOADING and starts a new request with a new
                // observer.
                initViewModel()
            }
        }
    }

    private fun initRecyclerView(v: View) {
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives arrayData itself, so rows change only after a notify call on this
        // adapter.
        recyclerView.adapter = LinearApplicationListRecyclerAdapter(arrayData, R.id.action_appsByDeveloperFragment_to_gameDetailsFragment, recyclerView)
    }

    private fun initToolbar(v: View) {
        v.findViewById<TextView>(R.id.title).text=arguments?.getString(developerName)
        v.findViewById<View>(R.id.right_icon).setOnClickListener {
            // If the navigation back stack has nothing to pop, the back press is handed to the
            // activity.
            if (!findNavController().popBackStack()) activity?.onBackPressed()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Order matters only in that all three subscriptions use the fragment as lifecycle owner;
        // the fetch begins here, before the view exists.
        initViewModel()
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }

    private fun initViewModel() {
        networkState = NetworkState.LOADING
        manageLayouts(view)
        val observer = object : Observer<ApiResponseModel<DeveloperModel>> {
            override fun onChanged(it: ApiResponseModel<DeveloperModel>?) {
                // Any callback first marks DONE; the branches below may override it with
                // SERVER_ERROR or NETWORK_ERROR.
                networkState = NetworkState.DONE
                when {
                    it != null -> {
                        if (it.data != null) {
                            if (it.data?.applications != null) {
                                // A non-empty list is appended whole; an empty or missing list
                                // appends exactly one null, so arrayData ends with size 1.
                                if (!it.data?.applications?.data!!.isEmpty()) {
                                    arrayData.addAll(it.data?.applications!!.data)
                                } else {
                                    arrayData.add(null)
                                }
                            } else {
                                arrayData.add(null)
                            }
                            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                        } else {
                            // A response without data is treated as a server error, and the meta
                            // message is shown as a toast.
                            Toast.makeText(requireContext(), it.meta.msg, Toast.LENGTH_SHORT).show()
                            networkState = NetworkState.SERVER_ERROR
                        }
                    }
                    else -> networkState = NetworkState.NETWORK_ERROR
                }
                manageLayouts(view)
            }

        }
        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")
        // The developerId argument is required; without it the !! throws before any request is
        // made.
        DeveloperApplicationsViewModel().getDeveloperApplication(arguments?.getString(developerId)!!, accessToken)
                .observe(this, observer)
    }

    private fun manageLayouts(view: View?) {
        val networkErrorLayout = view?.findViewById<View>(R.id.networkErrorLayout)
        val loadingLayout = view?.findViewById<LinearLayout>(R.id.loadingLayout)
        (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter?)?.state = networkState
        when (networkState) {
            NetworkState.LOADING -> {
                loadingLayout?.visibility = View.VISIBLE
                networkErrorLayout?.visibility = View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                loadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.VISIBLE
            }
            // Server and network errors show the same error layout.
            NetworkState.SERVER_ERROR -> {
                loadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.VISIBLE
            }
            else -> {
                loadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }

    private fun initChangeRecyclerItemViewModel() {
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this, object : Observer<DownloadResponseModel> {
            override fun onChanged(it: DownloadResponseModel?) {
                val adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter
                if (it != null)
                    // Linear scan by id; only the first matching row gets the new progress and is
                    // redrawn, because of the break.
                    for (i in 0 until arrayData.size)
                        if (arrayData[i]?.id == it.gameId) {
                            arrayData[i]?.progress = it.progress
                            adapter?.notifyItemChanged(i)
                            break
                        }
            }
        })

    }

    private fun initPurchaseLiveData() {
        ApplicationClass.purchaseMutableLiveData.observe(this, object : Observer<PurchaseModel> {
            override fun onChanged(it: PurchaseModel?) {
                if (it != null)
                    for (i in 0 until arrayData.size)
                        // Purchases match rows by package name rather than id, and again only the
                        // first match is updated.
                        if (arrayData[i]?.package_name == it.packageName) {
                            arrayData[i]?.is_purchased = it.isPurchase
                            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(i)
                            break
                        }
            }
        })
    }
}
