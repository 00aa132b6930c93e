/*
 * Shows a paginated list of applications fetched from the server for the package names of the apps
 * in the shared installed-apps list. onAttach subscribes to that list, to download progress and to
 * purchase changes. Each change in the installed-list size starts a page request. Results are
 * appended to arrayData, which the adapter shares. manageLayouts switches the spinner, error and
 * empty views from networkState, and a trailing null row stands for a page that is still loading.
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
import app.ralretia.market.data.model.InstalledApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.UserAvailableAppPostModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.AvailableApplicationViewModel

class AvailableApplicationFragment : Fragment() {

    /**
     * Next page to request: it is advanced when a request is sent and stepped back on failure, so
     * a retry asks for the same page again.
     */
    private var page: Int = 1
    /**
     * Read only by manageLayouts to choose which status view is shown.
     */
    private var networkState: NetworkState = NetworkState.LOADING
    /**
     * The same list object is handed to the adapter, so changes here appear after a notify call;
     * null entries are loading-placeholder rows.
     */
    private var arrayData: ArrayList<ApplicationModel?> = arrayListOf()
    /**
     * The last installed-apps list received; its size decides whether a new emission triggers a
     * request.
     */
    private var arrayInstallApplicationModel: ArrayList<InstalledApplicationModel> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_available_application, container, false)
        // Must run before manageLayouts, which casts the RecyclerView adapter and would throw if
        // no adapter had been set yet.
        initView(view)
        manageLayouts(view)
        return view
    }

    private fun initView(view: View) {

        initRecyclerView(view)
        initToolbar(view)
        initNetworkErrorLayout(view)
    }

    private fun initToolbar(view: View) {
        val toolbarTitleTExtView = view.findViewById<TextView>(R.id.title)
        toolbarTitleTExtView.text = this.getString(R.string.my_games)
        val backButtonView = view.findViewById<View>(R.id.right_icon)
        backButtonView.setOnClickListener {
            // popBackStack returns false when the nav back stack has nothing to pop, so the
            // activity's own back handling is used instead.
            if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }
    }

    private fun initNetworkErrorLayout(view: View) {
        val networkErrorView = view.findViewById<View>(R.id.network_error)
        if (networkErrorView != null) {
            val retryButton = networkErrorView.findViewById<CustomButton>(R.id.retry_btn)
            retryButton?.setOnClickListener {
                // With no installed list received yet, retrying re-subscribes to it; otherwise it
                // re-requests the current page, which a failure already stepped back.
                if (arrayInstallApplicationModel.size == 0) {
                    getInstallApplication()
                } else {
                    initViewModel()
                }
            }
        }
    }


    private fun initRecyclerView(view: View) {
        val recyclerViewData = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerViewData.itemAnimator = null
        recyclerViewData.layoutManager = LinearLayoutManager(activity)
        // The adapter receives arrayData itself rather than a copy of its items.
        val adapter = LinearApplicationListRecyclerAdapter(
            arrayData,
            R.id.action_installedApplicationFragment_to_game_details_navigation,
            recyclerViewData
        )
        // Called by the adapter to fetch the following page.
        adapter.onLoadMore = {
            initViewModel()
        }
        recyclerViewData.adapter = adapter
    }

    private fun manageLayouts(view: View?) {
        val progressView = view?.findViewById<View>(R.id.no_data_available)
        val networkErrorView = view?.findViewById<View>(R.id.network_error)
        val recyclerProgressView = view?.findViewById<LinearLayout>(R.id.recycler_progress)
        val recyclerViewData = view?.findViewById<RecyclerView>(R.id.recyclerView)

        val recyclerAdapter = recyclerViewData?.adapter as LinearApplicationListRecyclerAdapter
        progressView?.visibility = View.GONE
        // LOADING and error states show the spinner or error view only over an empty list, so
        // items already loaded stay visible when a later page fails. Any other state shows the
        // empty view when arrayData has no entries.
        when (networkState) {
            NetworkState.LOADING -> {
                if (recyclerAdapter != null && recyclerAdapter.itemCount == 0)
                    recyclerProgressView?.visibility = View.VISIBLE
                networkErrorView?.visibility = View.GONE
            }
            NetworkState.SERVER_ERROR, NetworkState.NETWORK_ERROR -> {
                recyclerProgressView?.visibility = View.GONE
                if (recyclerAdapter != null && recyclerAdapter.itemCount == 0)
                    networkErrorView?.visibility = View.VISIBLE
            }
            else -> {
                recyclerProgressView?.visibility = View.GONE
                networkErrorView?.visibility = View.GONE
                if (arrayData.size == 0)
                    progressView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // All three observers use the fragment as lifecycle owner, so they only deliver while it
        // is at least started, after its view exists.
        getInstallApplication()
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }


    private fun getInstallApplication() {
        // Nothing is observed when installAppList is null.
        ApplicationClass.installAppList?.observe(this, Observer { installApplicationList ->
            if (installApplicationList.size == arrayInstallApplicationModel.size)
                return@Observer
            arrayInstallApplicationModel = installApplicationList
            // page and arrayData are kept, so this request continues from the current page rather
            // than starting over.
            initViewModel()
        })
    }

    private fun initViewModel() {
        val list: ArrayList<String> = arrayListOf()
        arrayInstallApplicationModel.forEach { model ->
            list.add(model.packageName)
        }
        val model = UserAvailableAppPostModel(list)
        networkState = NetworkState.LOADING
        manageLayouts(view)
        // The second argument is the default token used when none is stored.
        val auth = SharedPrefProvider.getAccessToken(requireContext(), "")

        // Only later pages get the placeholder row; the first load uses the recycler_progress
        // spinner instead.
        if (arrayData.size > 0) {
            // placeholder item at the end of the list while the next page loads
            arrayData.add(null)
            val recyclerViewData =
                view?.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = recyclerViewData?.adapter as LinearApplicationListRecyclerAdapter
            adapter?.notifyItemInserted(arrayData.size - 1)
        }

        val viewModel = AvailableApplicationViewModel()
        // A new view model and LiveData are made for each request; page++ sends the current value,
        // so the first call sends 1 and leaves page at 2.
        viewModel.getAvailableApplicationLiveData(auth, model, page++)
            .observe(this, Observer<ApiResponseModel<PaginateResponse<ApplicationModel>>> {

                val recyclerViewData =
                    view?.findViewById<RecyclerView>(R.id.recyclerView)
                val adapter = recyclerViewData?.adapter as LinearApplicationListRecyclerAdapter


                networkState = NetworkState.DONE
                // When the list was non-empty at request time a placeholder was appended, so the
                // last entry is removed here. With 10 items plus the placeholder, index 10 is
                // removed and notified.
                if (arrayData.size > 0) {
                    arrayData.removeAt(arrayData.size - 1)
                    adapter?.notifyItemRemoved(arrayData.size)
                } else {
                    view?.findViewById<LinearLayout>(R.id.recycler_progress)?.visibility = View.GONE
                }
                if (it != null) {
                    if (it.meta.status == 200) {
                        // Load-more is turned on only while pages remain: page holds the next page,
                        // so page 3 with last_page 3 enables it and page 4 leaves it off.
                        if (page <= it.data?.last_page!!)
                            adapter?.loadmore = true
                        arrayData.addAll(it.data?.data!!)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // Steps page back to the failed page and re-enables load-more so the same
                        // page can be asked for again.
                        page -= 1
                        adapter?.loadmore = true
                        Toast.makeText(context, it.meta.msg, Toast.LENGTH_SHORT).show()
                        // manageLayouts then shows the error view only if nothing has been loaded
                        // yet.
                        networkState = NetworkState.SERVER_ERROR
                    }
                } else {
                    // A null response is treated as a network failure and handled the same way as
                    // a server error.
                    page -= 1
                    adapter?.loadmore = true
                    networkState = NetworkState.NETWORK_ERROR
                }
                manageLayouts(view)

            })
    }

    private fun initChangeRecyclerItemViewModel() {
        // Download progress is matched by game id; only the first matching row is updated and
        // redrawn.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this, Observer {
            if (it == null)
                return@Observer
            var index = 0
            // index counts every entry, placeholders included, so it equals the row's position in
            // arrayData.
            for (model in arrayData) {
                if (model?.id == it.gameId) {
                    model.progress = it.progress
                    val recyclerViewData =
                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                    val adapter = recyclerViewData?.adapter as LinearApplicationListRecyclerAdapter
                    adapter?.notifyItemChanged(index)
                    break
                }
                index++
            }

        })
    }

    private fun initPurchaseLiveData() {
        // Purchase changes are matched by package name, and the first matching row gets the new
        // purchase flag and is redrawn.
        ApplicationClass.purchaseMutableLiveData.observe(this, Observer {
            if (it == null)
                return@Observer
            var index = 0
            for (model in arrayData) {
                if (model?.package_name == it.packageName) {
                    model.is_purchased = it.isPurchase
                    val recyclerViewData =
                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                    val adapter = recyclerViewData?.adapter as LinearApplicationListRecyclerAdapter
                    adapter?.notifyItemChanged(index)
                    break
                }
                index++
            }

        })
    }

}
