/*
 * Shows the applications of one category as a paged list, taking the category id and title from
 * the fragment arguments. onAttach starts the first page request and subscribes to app-wide
 * download and purchase LiveData. Later pages come from the adapter's onLoadMore callback or the
 * retry button, and every request goes through initViewModel. The fields page, arrayData and
 * networkState are shared by all these paths: arrayData holds the displayed rows, page is the next
 * page number, and networkState drives manageLayouts to show the progress or error view. Download
 * and purchase updates change matching rows of arrayData in place.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.CategoryApplicationLinearListViewModel

class SelectCategoryFragment : Fragment() {

    /**
     * Number of the next page to request; it is incremented when a request is sent and decremented
     * on failure, so the same page is asked for again.
     */
    private var page = 1
    /**
     * Rows given to the adapter; a null entry marks the loading row while a later page is pending.
     */
    private var arrayData = ArrayList<ApplicationModel?>()
    /**
     * Starts as LOADING, so the first layout pass shows the progress view.
     */
    private var networkState = NetworkState.LOADING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_category, container, false)
        initRecyclerView(view)
        initToolbar(view)
        initNetworkErrorLayout(view)

        // Applies networkState to the progress and error views now that they exist. The request
        // started in onAttach ran before the view was created, so its manageLayouts call found no
        // views.
        manageLayouts(view)

        return view
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // With no item animator, the insert, remove and change notifications below update rows
        // without animation.
        recyclerView.itemAnimator = null
        val linearLayoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = linearLayoutManager
        val adapter =
            LinearApplicationListRecyclerAdapter(
                arrayData,
                R.id.action_selectCategoryFragment_to_game_details_navigation,
                recyclerView
            )
        // Called by the adapter to fetch the next page of the same category; throws if the
        // arguments lack categoryKeyId.
        adapter.onLoadMore = {
            initViewModel(arguments?.getString(categoryKeyId)!!)
        }
        recyclerView.adapter = adapter
    }

    private fun initToolbar(view: View) {
        val title = view.findViewById<TextView>(R.id.title)
        // Requires categoryKeyName in the arguments; a missing value throws a
        // NullPointerException.
        title.text = arguments?.getString(categoryKeyName)!!

        val toolbarLayout = view.findViewById<Toolbar>(R.id.toolbar_layout)
        toolbarLayout.elevation = 0f

        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // Goes back through navigation, and falls back to the activity's back handling when
            // there is no back-stack entry to pop.
            if (!findNavController().popBackStack())
                activity?.onBackPressed()

        }
    }

    private fun initNetworkErrorLayout(view: View) {
        val layout = view.findViewById<View>(R.id.network_error_layout)
        // The error layout and its button are looked up null-safely, so a layout without them
        // simply gets no retry handler.
        if (layout != null) {
            val button = layout.findViewById<CustomButton>(R.id.try_agin_button)
            if (button != null) {
                button.setOnClickListener {
                    // Retry requests the current page number, because the failed request already
                    // decremented page.
                    initViewModel(arguments?.getString(categoryKeyId)!!)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before onCreateView, so view is still null here: manageLayouts and the adapter
        // lookups in initViewModel do nothing, and arrayData is empty, so no loading row is added.
        initViewModel(arguments?.getString(categoryKeyId)!!)
        // Both observers use the fragment as lifecycle owner, so they get updates only while it is
        // started and are removed when it is destroyed.
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }

    private fun initViewModel(categoryId: String) {
        networkState = NetworkState.LOADING

        manageLayouts(view)

        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")

        var adapter: LinearApplicationListRecyclerAdapter? = null
        // Only when rows are already shown is a null row appended and announced; the response
        // handler removes that last item again. The first page uses the full progress view
        // instead.
        if (arrayData.size > 0) {
            // a null item stands for the loading row at the end of the list
            arrayData.add(null)
            adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter?
            adapter?.notifyItemInserted(arrayData.size - 1)
        }

        // A new view model and LiveData are made for every request, and each gets its own observer
        // bound to this fragment.
        val categoryApplicationLinearListViewModel =
            CategoryApplicationLinearListViewModel()
        // page++ sends the current number and then advances it: the first call asks for page 1 and
        // leaves page at 2.
        val getCategoryApplicationLiveData = categoryApplicationLinearListViewModel
            .getCategoryApplicationLiveData(categoryId, accessToken, page++)
        getCategoryApplicationLiveData.observe(this,
            object : Observer<ApiResponseModel<PaginateResponse<ApplicationModel>>> {
                override fun onChanged(model: ApiResponseModel<PaginateResponse<ApplicationModel>>?) {
                    var res: List<ApplicationModel>
                    var adapter: LinearApplicationListRecyclerAdapter? = null
                    adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter?
                    networkState = NetworkState.DONE

                    // Undoes the loading step: it removes the last item, which is the null row
                    // added before this request, or it hides the full-screen progress for the
                    // first page.
                    if (arrayData.size > 0) {
                        arrayData.removeAt(arrayData.size - 1)
                        adapter?.notifyItemRemoved(arrayData.size)
                    } else {
                        view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
                    }

                    if (model != null) {
                        // Only meta.status 200 counts as success; any other status is a server
                        // error, and a null model is a network error.
                        if (model.meta.status == 200) {
                            // page already holds the next number to request. Load-more is switched
                            // back on only while it is not past last_page.
                            if (page <= model.data?.last_page!!) {
                                // With last_page 3, page is 3 after page 2 is requested, so
                                // load-more is switched back on; after page 3 is requested, page
                                // is 4 and it is not.
                                adapter?.loadmore = true
                            }

                            res = model.data?.data!!
                            // Items are appended and the whole list is refreshed instead of
                            // inserting just the new range.
                            arrayData.addAll(res)
                            Log.d("selectCategoryRes", arrayData.size.toString())
                            adapter?.notifyDataSetChanged()
                        } else {
                            // Rolls page back so the next load-more or retry asks for the same
                            // page.
                            page--
                            adapter?.loadmore = true
                            Toast.makeText(context, model.meta.msg, Toast.LENGTH_SHORT).show()
                            // SERVER_ERROR falls into the else branch of manageLayouts, so both
                            // views are hidden and only the toast reports the error.
                            networkState = NetworkState.SERVER_ERROR
                        }
                    } else {
                        page--
                        adapter?.loadmore = true
                        // Only NETWORK_ERROR shows the error layout with its retry button.
                        networkState = NetworkState.NETWORK_ERROR
                    }

                    manageLayouts(view)
                }
            })
    }

    /**
     * LOADING shows the progress view, NETWORK_ERROR shows the error layout, and every other state
     * hides both; a null view makes this do nothing.
     */
    private fun manageLayouts(view: View?) {
        val networkErrorLayout = view?.findViewById<View>(R.id.network_error_layout)
        val progressLayout = view?.findViewById<View>(R.id.progress)
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                progressLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                progressLayout?.visibility = View.VISIBLE
                networkErrorLayout?.visibility = View.GONE
            }
            else -> {
                progressLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Copies each reported download progress onto the row whose id equals gameId and redraws that
     * row. Nothing is observed if the application instance is null.
     */
    private fun initChangeRecyclerItemViewModel() {
        var downloadResponseModelLiveData: MutableLiveData<DownloadResponseModel>? = null
        if (ApplicationClass.applicationInstance != null) {
            downloadResponseModelLiveData =
                ApplicationClass.applicationInstance!!.downloadApplication
        }
        if (ApplicationClass.applicationInstance != null) {
            downloadResponseModelLiveData =
                ApplicationClass.applicationInstance!!.downloadApplication
            if (downloadResponseModelLiveData != null) {
                downloadResponseModelLiveData.observe(this,
                    object : Observer<DownloadResponseModel> {
                        override fun onChanged(model: DownloadResponseModel?) {
                            if (model == null) return
                            // Linear search: only the first matching row is updated, and an id
                            // that is not in the list is ignored.
                            for (i in 0 until arrayData.size) {
                                var adapter: LinearApplicationListRecyclerAdapter? = null
                                if (arrayData[i]?.id == model.gameId) {
                                    arrayData[i]!!.progress = model.progress
                                    adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter
                                        as LinearApplicationListRecyclerAdapter?
                                    adapter?.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Sets is_purchased on the first row with the same package name as the purchase update, then
     * redraws that row; other rows are left as they are.
     */
    private fun initPurchaseLiveData() {
        val purchaseModelLiveData = ApplicationClass.purchaseMutableLiveData
        purchaseModelLiveData.observe(this,
            object : Observer<PurchaseModel> {
                override fun onChanged(model: PurchaseModel?) {
                    if (model == null) return

                    for (i in 0 until arrayData.size) {
                        var adapter: LinearApplicationListRecyclerAdapter? = null
                        if (arrayData[i]?.package_name == model.packageName) {
                            arrayData[i]!!.is_purchased = model.isPurchase
                            adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter
                                as LinearApplicationListRecyclerAdapter?
                            adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }
            })
    }
}
