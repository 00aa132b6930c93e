/*
 * Shows the full comment list of one game, whose id arrives in the arguments under the gameId key.
 * The view model is built in onAttach, before any view exists, and is rebuilt by the retry button.
 * Its list and state observers are tied to the fragment rather than the view, so they look up the
 * list on whatever view is current and skip when there is none. manageLayouts switches the
 * full-screen spinner and error layouts from networkState. The adapter is handed the state only
 * once it holds rows.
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.view.adapter.LinearGameCommentsRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.GameCommentsViewModel

class GameCommentsFragment : Fragment() {
    private var viewModel: GameCommentsViewModel? = null
    /**
     * Starts as LOADING so the manageLayouts call in onCreateView shows the spinner while the list
     * is still empty.
     */
    private var networkState = NetworkState.LOADING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_game_comments, container, false)
        initNetworkErrorLayout(view)
        initRecyclerView(view)
        initToolbar(view)
        // Runs after initRecyclerView because manageLayouts reads the adapter's item count.
        manageLayouts(view)
        return view
    }

    private fun initNetworkErrorLayout(view: View) {
        val networkErrorLayout = view.findViewById<View?>(R.id.network_error_layout)
        if (networkErrorLayout != null) {
            val retryButton = networkErrorLayout.findViewById<CustomButton?>(R.id.retry_button)
            if (retryButton != null) {
                // Retry replaces the whole view model, unlike the adapter's retry, which calls
                // retry() on the current one.
                retryButton.setOnClickListener { initViewModel() }
            }
        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).text = getString(R.string.comments)
        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            if (!findNavController().popBackStack())
                activity?.onBackPressed()
        }
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = LinearGameCommentsRecyclerAdapter()
        // The lambda reads viewModel when it is invoked, so after a retry it reaches the new
        // instance.
        adapter.retry = { viewModel?.retry() }
        // A recreated view gets a new adapter, so it starts from the list the model already holds.
        viewModel?.applicationLIst?.value?.let { adapter.submitList(it) }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
    }

    private fun initViewModel() {
        // Throws if the argument is missing; GameDetailsFragment supplies it when opening this
        // screen.
        val gameIdInt = arguments?.getString(gameId)!!
        viewModel = GameCommentsViewModel(gameIdInt)
        viewModel?.applicationLIst?.observe(this, Observer {
            (view?.findViewById<RecyclerView?>(R.id.recyclerView)?.adapter as? LinearGameCommentsRecyclerAdapter)?.submitList(it)
        })
        viewModel?.getState()?.observe(this, Observer {
            networkState = it
            manageLayouts(view)
            // With an empty list the full-screen layouts carry the state, so the adapter gets it
            // only once it holds rows.
            if (viewModel == null || !viewModel!!.listIsEmpty()) {
                (view?.findViewById<RecyclerView?>(R.id.recyclerView)?.adapter as? LinearGameCommentsRecyclerAdapter)?.setState(it)
            }
        })
    }

    // for progress_bar_layout && network_error_layout
    private fun manageLayouts(view: View?) {
        val networkErrorLayout = view?.findViewById<View>(R.id.network_error_layout)
        val adapter = view?.findViewById<RecyclerView?>(R.id.recyclerView)?.adapter as? LinearGameCommentsRecyclerAdapter
        val progressBarLayout = view?.findViewById<LinearLayout?>(R.id.progress_bar_layout)

        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                progressBarLayout?.visibility = View.GONE
                // The error layout is shown only over an empty list; with rows already loaded, its
                // visibility is left as it was. Example: 5 rows and NETWORK_ERROR hide the spinner
                // but leave the error layout unchanged.
                if (adapter != null && adapter.itemCount == 0)
                    networkErrorLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                if (adapter != null && adapter.itemCount == 0)
                    progressBarLayout?.visibility = View.VISIBLE
                networkErrorLayout?.visibility = View.GONE
            }
            else -> {
                progressBarLayout?.visibility = View.GONE
                networkErrorLayout?.visibility = View.GONE
            }
        }
    }
}
