/*
 * Shows the user's bought applications as a paged list, with full-screen loading, network-error
 * and empty-result layouts around it. The view model is built in onAttach and rebuilt by the retry
 * button. Its paged-list LiveData feeds the adapter, and its state LiveData updates the
 * networkState field. manageLayouts reads networkState and the adapter's item count to decide
 * which full-screen layout is visible. It runs when the view is built, when the view model is
 * rebuilt, and on each state change.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.BoughtApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.view.adapter.BoughtApplicationRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.BoughtApplicationViewModel

class BoughtApplicationFragment : Fragment() {

    /**
     * Starts at LOADING, so the first manageLayouts call from initView shows the loading layout
     * while the adapter is still empty.
     */
    private var networkState = NetworkState.LOADING
    var viewModel: BoughtApplicationViewModel? = null
    /**
     * Kept so that its observer can be removed when initViewModel replaces the view model.
     */
    private var stateLiveData: LiveData<NetworkState>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bought_application, container, false)
        initView(view)
        return view
    }

    /**
     * The recycler view must be set up first, because initNotFoundLayout and manageLayouts both
     * read its adapter's item count.
     */
    private fun initView(view: View) {
        initRecyclerView(view)
        initNetworkErrorLayout(view)
        initToolbar(view)
        initNotFoundLayout(view)
        manageLayouts(view)
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).text = getString(R.string.bought_applications)
        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // popBackStack returns false when the nav back stack has nothing to pop, and then the
            // activity's own back handling runs instead.
            if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Hides the empty layout only when items are already present; otherwise the visibility set in
     * the layout XML stays.
     */
    private fun initNotFoundLayout(view: View) {
        val emptyLayout = view.findViewById<View>(R.id.not_found_layout)
        val adapter = view.findViewById<RecyclerView>(R.id.recyclerView).adapter
        if (adapter != null && adapter.itemCount > 0 && emptyLayout != null) {
            emptyLayout.visibility = View.GONE
        }
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            val dividerItemDecoration = DividerItemDecoration(requireContext())
            addItemDecoration(dividerItemDecoration)
            val myAdapter = BoughtApplicationRecyclerAdapter()
            adapter = myAdapter
            // onAttach runs before onCreateView, so viewModel already exists here; whatever list
            // it holds at this point, possibly null, is shown straight away.
            myAdapter.submitList(viewModel?.transactionList?.value)
            layoutManager = LinearLayoutManager(activity)
            // The view model is read when retry fires, so a view model rebuilt later by the retry
            // button is the one that retries.
            myAdapter.retry = {
                viewModel?.retry()
            }
        }
    }

    private fun initNetworkErrorLayout(view: View) {
        view.findViewById<View>(R.id.network_error_layout)?.also { errorView ->
            errorView.findViewById<CustomButton>(R.id.retry_button)?.setOnClickListener {
                initViewModel()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view is still null here, so the manageLayouts call inside initViewModel changes
        // nothing.
        initViewModel()
    }

    private fun initViewModel() {
        // Resetting to LOADING and redrawing makes a retry swap the error layout for the loading
        // layout at once.
        networkState = NetworkState.LOADING
        manageLayouts(view)
        // Observers on the old LiveData are dropped before replacement, so a discarded view model
        // cannot keep writing networkState or submitting lists.
        viewModel?.transactionList?.removeObservers(this)
        stateLiveData?.removeObservers(this)
        viewModel = BoughtApplicationViewModel(
            SharedPrefProvider.getAccessToken(requireContext(), "")
        )
        viewModel?.also {
            // The fragment is the lifecycle owner, and these observers are added before the
            // fragment has a view. Every view lookup below is null-safe for that reason.
            it.transactionList?.observe(
                this,
                Observer { transactionList: PagedList<BoughtApplicationModel> ->
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { recyclerView ->
                        (recyclerView.adapter as BoughtApplicationRecyclerAdapter?)?.submitList(
                            transactionList
                        )
                    }
                }
            )
            stateLiveData = it.getState()
            stateLiveData?.observe(this, Observer { state: NetworkState ->
                networkState = state
                // State goes to the adapter only when the list has items; an empty list is covered
                // by the full-screen layouts instead.
                if (viewModel?.listIsEmpty() != true)
                    (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as BoughtApplicationRecyclerAdapter?)?.setState(state)
                // Not-found shows only for an empty list in DONE; for example, zero items while
                // LOADING leaves it hidden.
                view?.findViewById<View>(R.id.not_found_layout)
                    ?.also { notFound: View ->
                        notFound.visibility =
                            if (viewModel?.listIsEmpty() == true && state == NetworkState.DONE) View.VISIBLE else View.GONE
                    }
                manageLayouts(view)
            })
        }
    }

    /**
     * The full-screen loading and error layouts are used only while the adapter has no items; with
     * items, the adapter receives the state through setState.
     */
    private fun manageLayouts(view: View?) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView?.adapter as BoughtApplicationRecyclerAdapter?
        val networkLayout = view?.findViewById<View>(R.id.network_error_layout)
        val loadingView = view?.findViewById<LinearLayout>(R.id.mainLoadingLayout)
        when (networkState) {
            NetworkState.LOADING -> {
                // With items already shown, LOADING leaves loadingView unchanged.
                if (adapter != null && adapter.itemCount == 0) {
                    loadingView?.visibility = View.VISIBLE
                }
                networkLayout?.visibility = View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                loadingView?.visibility = View.GONE
                // For example, NETWORK_ERROR with three items hides loading but leaves the error
                // layout's visibility unchanged.
                if (adapter != null && adapter.itemCount == 0) {
                    networkLayout?.visibility = View.VISIBLE
                }
            }
            else -> {
                // DONE, SERVER_ERROR and any other state hide both layouts.
                loadingView?.visibility = View.GONE
                networkLayout?.visibility = View.GONE
            }
        }
    }
}
