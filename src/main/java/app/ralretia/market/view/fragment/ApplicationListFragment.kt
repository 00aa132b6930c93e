/*
 * Shows a paged list of applications for a category and list id taken from the arguments, and
 * keeps each row's download progress and purchase flag current. onAttach starts the first request
 * and subscribes to the app-wide download and purchase live data. The recycler's load-more
 * callback and the error layout's retry button both call initViewModel again. arrayData is shared
 * with the adapter, and networkState decides in manageLayouts which of the start-loading layout,
 * error layout and list is shown.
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
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.ApplicationListViewModel

class ApplicationListFragment : Fragment() {
    /**
     * Page number for the next request. It is bumped when a request is sent and lowered again when
     * that request fails, so a retry asks for the same page.
     */
    private var page = 1
    /**
     * The adapter gets this same list, so it shows whatever is added here once notified. A null
     * entry stands for the load-more footer.
     */
    private var arrayData: ArrayList<ApplicationModel?> = ArrayList()
    private var networkState = NetworkState.LOADING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_application_list, container, false)
        initRecyclerView(view)
        initToolbar(view)
        initNetworkErrorLayout(view)
        manageLayouts(view)
        return view
    }
    private fun initToolbar(view: View){
        val titleView: TextView = view.findViewById(R.id.title)
        titleView.text = arguments?.getString(listTitle)

        view.findViewById<View>(R.id.right_icon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // popBackStack returns false when the nav stack has nothing to pop, and the
                // activity's back handling is used instead.
                if (!findNavController().popBackStack()){
                    activity?.onBackPressed()
                }
            }
        })
    }

    private fun initNetworkErrorLayout(view: View){
        view.findViewById<View>(R.id.networkErrorLayout)?.findViewById<CustomButton>(R.id.tryButton)?.setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(view: View?) {
                    initViewModel(arguments?.getString(CategoryId)!!, arguments?.getString(listId)!!)
                }
            }
        )
    }

    private fun initRecyclerView(view: View){
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val adapter = LinearApplicationListRecyclerAdapter(arrayData, R.id.action_applicationListFragment_to_game_details_navigation, recyclerView)
        adapter.onLoadMore = {
            initViewModel(arguments?.getString(CategoryId)!!, arguments?.getString(listId)!!)
        }
        recyclerView.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the first call finds no view or adapter and
        // manageLayouts does nothing. The response handler looks the view up again when the data
        // arrives.
        initViewModel(arguments?.getString(CategoryId)!!, arguments?.getString(listId)!!)
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }

    private fun initViewModel(categoryId: String, listId: String){
        val view = view
        val linearAdapter  = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter?
        networkState = NetworkState.LOADING
        manageLayouts(view)
        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")
        val model = ApplicationListViewModel()
        // A footer row is added only when items already exist. The first page relies on the
        // start-loading layout instead.
        if (arrayData.size > 0){
            // null item shows the load-more footer while the next page loads
            arrayData.add(null)
            linearAdapter?.notifyItemInserted(arrayData.size-1)
        }

        // The current page is sent, then incremented. For example, the first call sends 1 and
        // leaves page at 2. Every call creates a new view model and a new observer tied to this
        // fragment.
        model.getApplicationLiveData(categoryId, listId, accessToken, page++).observe(this, Observer {response ->
            val linearAdapter = this@ApplicationListFragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter?
            networkState = NetworkState.DONE
            // The last item is the footer added before the request. After removeAt, arrayData.size
            // equals the footer's old position.
            if (arrayData.size > 0){
                arrayData.removeAt(arrayData.size-1)
                linearAdapter?.notifyItemRemoved(arrayData.size)
            }else{
                val layout: LinearLayout? = this@ApplicationListFragment.view?.findViewById(R.id.startLoadingLayout)
                layout?.visibility = View.GONE
            }

            if (response != null){
                if (response.meta.status == 200){
                    // page is already one ahead here. Suppose page 2 was fetched and last_page is
                    // 3: page is 3, and 3 <= 3 turns load-more on. After page 3, page is 4, so
                    // loadmore is not set true here.
                    if (page <= response.data?.applications?.last_page!!){
                        linearAdapter?.loadmore = true
                    }
                    arrayData.addAll(response.data?.applications?.data!!)
                    linearAdapter?.notifyDataSetChanged()
                }else{
                    // Undoes the increment so the next load-more or retry asks for the failed page
                    // again.
                    page--
                    linearAdapter?.loadmore = true
                    Toast.makeText(context, response.meta.msg, Toast.LENGTH_SHORT).show()
                    networkState = NetworkState.SERVER_ERROR
                }
            }else{
                // A null response counts as a network failure and gets the same page rollback.
                page--
                linearAdapter?.loadmore = true
                networkState = NetworkState.NETWORK_ERROR
            }
            manageLayouts(this@ApplicationListFragment.view)
        })
    }

    /**
     * Pushes networkState into the adapter, then toggles the full-screen layouts. It does nothing
     * when view is null.
     */
    private fun manageLayouts(view: View?){
        val networkErrorLayout : View?  = view?.findViewById(R.id.networkErrorLayout)
        val startLoadingLayout : LinearLayout?  = view?.findViewById(R.id.startLoadingLayout)
        val recyclerView : RecyclerView? = view?.findViewById(R.id.recyclerView)
        val linearAdapter = recyclerView?.adapter as LinearApplicationListRecyclerAdapter?
        linearAdapter?.state = networkState
        when(networkState){
            NetworkState.NETWORK_ERROR,
            NetworkState.SERVER_ERROR -> {
                startLoadingLayout?.visibility = View.GONE
                // Once items are shown, the full-screen error stays hidden and only the adapter
                // gets the error state.
                if(linearAdapter != null && linearAdapter.itemCount == 0 && networkErrorLayout != null){
                    networkErrorLayout.visibility = View.VISIBLE
                }
            }
            NetworkState.LOADING -> {
                if (linearAdapter != null &&linearAdapter.itemCount == 0 && startLoadingLayout != null){
                    startLoadingLayout.visibility = View.VISIBLE
                }
                networkErrorLayout?.visibility = View.GONE
            }
            else -> {
                startLoadingLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }

    private fun initChangeRecyclerItemViewModel(){
        // If applicationInstance is null, no subscription is made. Only the first row whose id
        // matches gameId is updated.
        ApplicationClass.applicationInstance?.downloadApplication
            ?.observe(this@ApplicationListFragment,
                Observer { model ->
                    if (model == null) {
                        return@Observer
                    }

                    for (i in 0 until arrayData.size) {
                        val application = arrayData[i]
                        if (application?.id == model.gameId) {
                            val linearAdapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter
                            // The progress is written into the shared model object, so the rebind
                            // started by notifyItemChanged shows it.
                            application?.progress = model.progress
                            linearAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                })
    }

    private fun initPurchaseLiveData(){
        ApplicationClass.purchaseMutableLiveData
            .observe(this@ApplicationListFragment,
                Observer{ model ->
                    if (model == null){
                        return@Observer
                    }

                    for (i in 0 until arrayData.size){
                        val application = arrayData[i]
                        // Rows are matched by package name, and only the first match is changed.
                        if (application?.package_name == model.packageName){
                            application?.is_purchased = model.isPurchase
                            val linearAdapter : LinearApplicationListRecyclerAdapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as LinearApplicationListRecyclerAdapter
                            linearAdapter?.notifyItemChanged(i)
                            break
                        }
                    }
                })
    }
}
