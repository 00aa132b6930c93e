/*
 * Lists the user's transactions in a paged RecyclerView and switches between a loading indicator,
 * a network error panel and a not-found panel to match the latest NetworkState. onAttach calls
 * initViewModel before any view exists; it builds a TransactionViewModel from the stored access
 * token and observes its paged list and its state. onCreateView then builds the list, panels and
 * toolbar and applies the current state. The networkState field carries the last state between
 * these steps, and manageLayouts reads it together with the adapter's item count. The try-again
 * button reruns initViewModel and replaces the view model, while the adapter's retry callback asks
 * the existing view model to retry.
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
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.TransactionModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.view.adapter.TransactionRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.TransactionViewModel

class TransactionFragment : Fragment() {

    private var pageIndicator: LinearLayout? = null
    /**
     * Starts as LOADING, so the first manageLayouts call in onCreateView shows the indicator while
     * the list is empty.
     */
    private var networkState: NetworkState = NetworkState.LOADING
    private var viewModel : TransactionViewModel? = null
    /**
     * Kept so its observer can be removed before initViewModel creates a new view model.
     */
    private var stateLiveData: LiveData<NetworkState>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transaction, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // initRecyclerView must run first, because initNotFoundLayout and manageLayouts read the
        // adapter it installs.
        initRecyclerView(view)
        initNetworkErrorLayout(view)
        initPageIndicator(view)
        initToolbar(view)
        initNotFoundLayout(view)
        manageLayouts(view)
    }

    private fun initNotFoundLayout(view: View) {
        val notFoundLayout = view.findViewById<View>(R.id.not_found_layout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView?.adapter
        // The panel is hidden only when the adapter already holds items; after that, the state
        // observer sets its visibility on every state change.
        if(adapter != null && adapter.itemCount > 0 && notFoundLayout != null)
            notFoundLayout.visibility = View.GONE
    }

    private fun initNetworkErrorLayout(view: View) {
        val networkErrorLayout = view.findViewById<View>(R.id.network_error_layout)
        if (networkErrorLayout != null) {
            val btn: CustomButton? = networkErrorLayout
                .findViewById<View>(R.id.tryAgainBtn) as CustomButton?
            btn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Rebuilds the view model from scratch rather than calling retry, so a fresh
                    // token is read and a new paged list starts.
                    initViewModel()
                }
            })
        }
    }

    private fun initPageIndicator(view: View) {
        pageIndicator = view.findViewById(R.id.page_indicator)
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext()))
        val adapter: TransactionRecyclerAdapter = TransactionRecyclerAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The lambda reads the viewModel field when it runs, so it always targets the instance
        // that initViewModel created most recently.
        adapter.setRetry {
            viewModel?.retry()
        }
    }

    private fun manageLayouts(view: View?) {
        // view is null when this runs from initViewModel during onAttach; then only pageIndicator
        // is touched, and it is still null on the first attach.
        val networkErrorLayout: View? = view?.findViewById<View>(R.id.network_error_layout)
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                pageIndicator?.visibility = View.GONE
                if (view != null) {
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        // The error panel appears only when there are no rows; if rows are already
                        // loaded, the panel is left as it is and only the indicator is hidden.
                        if (adapter != null && adapter.itemCount == 0) {
                            if (networkErrorLayout != null) {
                                networkErrorLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            NetworkState.LOADING -> {
                if (view != null) {
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        // The indicator shows only for an empty list, so loading later pages does
                        // not cover rows already shown.
                        if (adapter != null && adapter.itemCount == 0) {
                            pageIndicator?.visibility = View.VISIBLE
                        }
                    }
                }
                networkErrorLayout?.visibility = View.GONE
            }
            else -> {
                pageIndicator?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.right_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // popBackStack returns false when there is nothing to pop, for example at the
                // graph's start destination; the activity's back handling covers that case.
                val pop = findNavController().popBackStack()
                if (!pop) {
                    activity?.onBackPressed()
                }
            }
        })
        val title = view.findViewById<TextView>(R.id.title)
        title.text = getString(R.string.transactions)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
    }

    private fun initViewModel() {
        networkState = NetworkState.LOADING
        manageLayouts(view)
        val accessToken = SharedPrefProvider.getAccessToken(requireContext(), "")
        // The old observers are removed first, so after a retry the previous instance's LiveData
        // no longer feeds this fragment.
        viewModel?.transactionList?.removeObservers(this)
        stateLiveData?.removeObservers(this)
        // Built directly rather than through ViewModelProvider, so each call makes a new, unshared
        // instance.
        viewModel = TransactionViewModel(accessToken)
        // Observers are bound to this fragment's lifecycle. Every view lookup inside is
        // null-safe.
        viewModel?.transactionList?.observe(this,
            object : Observer<PagedList<TransactionModel>> {
                override fun onChanged(buyList: PagedList<TransactionModel>?) {
                    val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
                    val adapter: TransactionRecyclerAdapter? =
                        recyclerView?.adapter as TransactionRecyclerAdapter?
                    adapter?.submitList(buyList)
                }
            })
        stateLiveData = viewModel?.getState()
        stateLiveData?.observe(this, object : Observer<NetworkState> {
            override fun onChanged(state: NetworkState) {
                networkState = state
                // The adapter receives the state only when the list has items; for an empty list
                // the full-screen panels show the state instead.
                if (viewModel == null || !viewModel!!.listIsEmpty()) {
                    val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
                    val adapter = recyclerView?.adapter as TransactionRecyclerAdapter?
                    adapter?.setState(state)
                }
                val notFoundLayout = view?.findViewById<View>(R.id.not_found_layout)
                // For example, DONE with an empty list shows not-found, while LOADING,
                // NETWORK_ERROR or a non-empty list hides it.
                notFoundLayout?.visibility = if((viewModel?.listIsEmpty() == true) && (state == NetworkState.DONE)) View.VISIBLE else View.GONE
                // Runs last so the panels reflect the state just stored in networkState.
                manageLayouts(view)
            }
        })
    }
}
