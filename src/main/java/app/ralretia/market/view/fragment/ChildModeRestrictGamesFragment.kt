/*
 * Shows a paged list of games blocked in child mode and lets the user open a search screen to add
 * more. onCreateView sets up the views, clears the list and requests page 1 with the stored
 * child-mode token. Each request shows a loading row or the full-screen loading view, turns
 * load-more off and observes the view model's result. The observer removes the loading row, then
 * either appends the page or rolls the page counter back. stateManager then sets the loading,
 * error and not-found views from networkState and the list size.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.ChildMoreRestrictGameRecyclerAdapter
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel

import kotlinx.android.synthetic.main.fragment_child_mode_restrict_games.view.*

class ChildModeRestrictGamesFragment : Fragment() {

    // A null entry stands for the loading row at the end of the list while a later page is
    // fetched.
    private val arrayData = arrayListOf<ChildModeApplicationModel?>()
    // Next page to request: advanced when a request starts and stepped back when it fails.
    private var page: Int = 1
    private var networkState = NetworkState.LOADING

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_child_mode_restrict_games, container, false)

        initView(v)
        stateManager(v)

        // The list and page are reset every time the view is created, including on return from the
        // search screen, so loading restarts at page 1.
        arrayData.clear()
        v.recyclerView.adapter?.notifyDataSetChanged()
        page = 1
        getBlockedApplications(v)
        return v
    }

    private fun initView(view: View) {
        initNotFound(view)
        initNetworkError(view)
        initRecyclerView(view)
        initFloatActionButton(view)
    }


    private fun initNetworkError(view: View) {
        view.networkError?.apply {
            tryAgain?.apply {
                setOnClickListener {
                    // Uses the fragment's own view; after a failure the page counter was stepped
                    // back, so the same page is asked for again.
                    getBlockedApplications()
                }
            }
        }
    }

    private fun initNotFound(view: View) {
        view.notFound?.apply {
            visibility = View.GONE
        }

    }

    private fun initFloatActionButton(view: View) {
        view.fab.setOnClickListener {
            val fragment = ChildModeSearchGameFragment()
            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.replace(
                R.id.fragment_container,
                fragment
            )?.commit()
        }
    }

    private fun initRecyclerView(view: View) {
        view.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            ChildMoreRestrictGameRecyclerAdapter(this, arrayData).apply {
                adapter = this
                onLoadMore = {
                    getBlockedApplications()
                }
            }
        }

    }

    // onCreateView hands its view in, as the fragment's view is not set yet.
    private fun getBlockedApplications(root: View? = view) {

        // If root is null the adapter is null too, and every list update below is skipped.
        val adapter = root?.recyclerView?.adapter as ChildMoreRestrictGameRecyclerAdapter?

        //set loading
        if (arrayData.size > 0) {
            // Only when rows already exist; for an empty list the full-screen loading view is used
            // instead.
            arrayData.add(null)
            adapter?.notifyItemInserted((arrayData.size - 1))
        }

        // Throws if the application instance is missing; a missing token falls back to an empty
        // string.
        val token = SharedPrefProvider.getChildModeToken(
            context = ApplicationClass.applicationInstance?.applicationContext
                ?: throw NullPointerException(), default = ""
        )

        networkState = NetworkState.LOADING
        // Off while the request runs, so a single page cannot be requested twice; the observer
        // turns it back on.
        adapter?.loadmore = false
        stateManager(root)
        // Post-increment: the current page is sent and the counter moves on. The fragment is the
        // lifecycle owner, so results stop arriving once it is destroyed.
        ChildModeRalretiaViewModel().getBlockApplications(token, page++)
            .observe(this, Observer { response ->

                // Set not Loading
                networkState = NetworkState.DONE

                // Matches the check before the request: a loading row was added only if the list
                // had items, and nothing is added to the list in between.
                if (arrayData.size > 0) {
                    arrayData.removeAt(arrayData.size - 1)
                    adapter?.notifyItemRemoved(arrayData.size)
                } else {
                    // Uses the fragment's view rather than root; by the time the result arrives,
                    // the view has been created.
                    view?.loading?.visibility = View.GONE
                }
                if (response != null) {
                    if (response.meta.status == 200) {
                        // page has already been advanced, so for example requesting page 1 leaves
                        // page at 2, and with last_page 3 load-more stays on. Once page passes
                        // last_page, load-more stays off.
                        if (page <= (response.data?.last_page
                                ?: throw NullPointerException())
                        ) {
                            adapter?.loadmore = true
                        }
                        // Throws if the response has no data list.
                        arrayData.addAll(response.data?.data ?: throw NullPointerException())
                        adapter?.notifyDataSetChanged()

                    } else {
                        // Roll back so that the next load-more or retry asks for the failed page
                        // again.
                        page -= 1
                        adapter?.loadmore = true
                        Toast.makeText(context, response.meta.msg, Toast.LENGTH_SHORT).show()
                        networkState = NetworkState.SERVER_ERROR
                    }
                } else {
                    page -= 1
                    adapter?.loadmore = true
                    networkState = NetworkState.NETWORK_ERROR
                }

                //set status
                stateManager(view)
            })
    }

    private fun stateManager(view: View?) {

        val networkError = view?.networkError
        val notFound = view?.notFound
        val loading = view?.loading

        // The error and not-found views appear only when the list is empty; once rows exist, a
        // failed later page shows only the toast (server error) or nothing at all.
        when (networkState) {
            NetworkState.DONE -> {
                loading?.visibility = View.GONE
                networkError?.visibility = View.GONE
                if (arrayData.size == 0) {
                    notFound?.visibility = View.VISIBLE
                }
            }
            NetworkState.NETWORK_ERROR -> {
                loading?.visibility = View.GONE
                notFound?.visibility = View.GONE
                if (arrayData.size == 0) {
                    networkError?.visibility = View.VISIBLE
                }
            }
            NetworkState.SERVER_ERROR -> {
                loading?.visibility = View.GONE
                notFound?.visibility = View.GONE
                if (arrayData.size == 0) {
                    networkError?.visibility = View.VISIBLE
                }
            }
            NetworkState.LOADING -> {
                if (arrayData.size == 0) {
                    loading?.visibility = View.VISIBLE
                }
                networkError?.visibility = View.GONE
                notFound?.visibility = View.GONE
            }
        }
    }
}
