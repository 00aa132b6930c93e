/*
 * Runs a paginated game search for child mode and shows the results in a RecyclerView, along with
 * loading, not-found and network-error views. A new search starts from the search icon, the
 * keyboard action or a one-second pause in typing. Each of these calls resetRecyclerView and then
 * initSearchViewModel. initSearchViewModel asks for the next page of searchQuery and tags the
 * request with requestId so that late replies are dropped. Replies append rows to arrayData, which
 * the adapter also uses, and stateManager maps networkState and list emptiness onto the
 * placeholder views.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.view.adapter.ChildMoreRestrictGameRecyclerAdapter
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel

import java.util.Timer
import java.util.TimerTask

/**
 * Search state shared by the listeners and the reply observer; timer work is moved onto the main
 * thread with runOnUiThread before it touches this state.
 */
class ChildModeSearchGameFragment : Fragment() {
    var searchEditText: CustomEditText? = null
    /**
     * Next page to request; initSearchViewModel sends the current value and then advances it, and
     * a failed reply steps it back so a retry asks for the same page.
     */
    private var page = 1
    /**
     * Read from the edit text only when a search starts, so load-more requests keep the same text
     * even if the box has changed since.
     */
    var searchQuery = ""
    /**
     * Starts as LOADING because onAttach fires a request before any view exists.
     */
    private var networkState = NetworkState.LOADING
    /**
     * The list the adapter is built on, so each change here is followed by a notify call; a
     * trailing null is the loading row.
     */
    private val arrayData = ArrayList<ChildModeApplicationModel?>()
    /**
     * Raised once per request; a reply is applied only if its captured number still equals this
     * value.
     */
    private var requestId = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_child_mode_search_game, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        initNotFound(view)
        initNetworkError(view)
        initRecyclerView(view)
        initSearchViewToolbar(view)
    }

    private fun initNetworkError(view: View) {
        val networkErrorView = view.findViewById<View>(R.id.networkError)
        if (networkErrorView != null) {
            val retryButton = networkErrorView.findViewById<View>(R.id.retryButton)
            if (retryButton != null) {
                retryButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Retries with the same query and with the page that the failed reply
                        // stepped back to.
                        initSearchViewModel()
                    }
                })
            }
        }
    }

    private fun initNotFound(view: View) {
        val notFoundView = view.findViewById<View>(R.id.notFound)
        if (notFoundView != null) {
            notFoundView.visibility = View.GONE
        }
    }

    private fun initRecyclerView(view: View) {
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        val adapter = ChildMoreRestrictGameRecyclerAdapter(recyclerView, arrayData)
        // The next page of the same searchQuery is appended without clearing the list.
        adapter.onLoadMore = {
            initSearchViewModel()
        }
        recyclerView.setAdapter(adapter)
    }

    private fun initSearchViewToolbar(view: View) {
        searchEditText = view.findViewById<CustomEditText>(R.id.search_edit_text)

        val closeIcon = view.findViewById<View>(R.id.close_icon)
        // Clearing the text also fires the text watcher, whose delayed blank-query branch resets
        // the list again.
        closeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (searchEditText != null) {
                    searchEditText!!.setText("")
                }
                resetRecyclerView()
            }
        })

        val searchIcon = view.findViewById<View>(R.id.search_icon)
        searchIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resetting first puts page back to 1 and drops the old rows before the new
                // request adds any.
                resetRecyclerView()
                if (searchEditText != null) {
                    hideKeyboard(searchEditText!!)
                }
                searchQuery = (searchEditText?.getText()).toString()
                initSearchViewModel()
            }
        })

        if (searchEditText != null) {
            searchEditText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // 2 is the IME "Go" action; returning false leaves the editor's usual handling
                    // of the key in place.
                    if (actionId == 2) {
                        resetRecyclerView()
                        if (searchEditText != null) {
                            hideKeyboard(searchEditText!!)
                        }
                        searchQuery = (searchEditText?.getText()).toString()
                        initSearchViewModel()
                    }
                    return false
                }
            })
        }
        if (searchEditText != null) {
            // Searches only after typing has paused for DELAY milliseconds
            searchEditText!!.addTextChangedListener(object : TextWatcher {
                // A new Timer is made on each change because a cancelled Timer cannot schedule
                // more tasks.
                private var timer = Timer()
                private val DELAY = 1000L
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Cancelling drops the pending search; typing "cat" quickly schedules three
                    // tasks, but only the last one runs, one second after the final key.
                    timer.cancel()
                    timer = Timer()
                    timer.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // This runs on the Timer's thread, so list and view work is posted
                                // to the main thread and is skipped when the fragment has no
                                // activity.
                                val query = s.toString()
                                // A blank query, such as only spaces, clears the results without
                                // searching.
                                if (query.trim() == "") {
                                    activity?.runOnUiThread {
                                        resetRecyclerView()
                                    }
                                } else if (activity != null) {
                                    activity!!.runOnUiThread {
                                        resetRecyclerView()
                                        // Reads the box again on the main thread, so the query
                                        // matches the text at that moment.
                                        searchQuery = (searchEditText?.getText()).toString()
                                        initSearchViewModel()
                                    }
                                }
                            }
                        },
                        DELAY
                    )
                }
            })
        }
    }

    /**
     * The progress bar is shown only for an empty list, and not-found or error only when no rows
     * are loaded, so a failed later page keeps the rows already on screen. A null view, as during
     * onAttach, changes nothing.
     */
    private fun stateManager(view: View?) {
        val networkErrorView = view?.findViewById<View>(R.id.networkError)
        val notFoundView = view?.findViewById<View>(R.id.notFound)
        val loadingView = view?.findViewById<View>(R.id.progressBar)
        when (networkState) {
            NetworkState.LOADING -> {
                if (arrayData.size == 0) {
                    loadingView?.visibility = View.VISIBLE
                }
                networkErrorView?.visibility = View.GONE
                notFoundView?.visibility = View.GONE
            }
            NetworkState.DONE -> {
                loadingView?.visibility = View.GONE
                networkErrorView?.visibility = View.GONE
                // A 404 reply leaves the list empty and ends here, which shows not-found.
                if (arrayData.size == 0) {
                    notFoundView?.visibility = View.VISIBLE
                }
            }
            NetworkState.SERVER_ERROR -> {
                loadingView?.visibility = View.GONE
                notFoundView?.visibility = View.GONE
                if (arrayData.size == 0) {
                    networkErrorView?.visibility = View.VISIBLE
                }
            }
            NetworkState.NETWORK_ERROR -> {
                loadingView?.visibility = View.GONE
                notFoundView?.visibility = View.GONE
                if (arrayData.size == 0) {
                    networkErrorView?.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    fun resetRecyclerView() {
        page = 1
        arrayData.clear()
        // The view is null before onCreateView, and then only the data is reset.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView?.adapter as ChildMoreRestrictGameRecyclerAdapter?
        adapter?.notifyDataSetChanged()
    }

    /**
     * Starts one request for the page number in page; it does not clear the list, so callers
     * wanting a new search call resetRecyclerView first.
     */
    fun initSearchViewModel() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView?.adapter as ChildMoreRestrictGameRecyclerAdapter?

        if (arrayData.size > 0) {
            // A null item stands for the loading row at the end of the list
            arrayData.add(null)
            // The loading row is added only when rows already exist; an empty list uses the
            // progress bar from stateManager instead.
            adapter?.notifyItemInserted(arrayData.size - 1)
        }
        val token = SharedPrefProvider.getChildModeToken(ApplicationClass.applicationInstance?.applicationContext!!, "")
        networkState = NetworkState.LOADING
        stateManager(view)
        // Cleared while the request runs and set back to true only when more pages remain or the
        // reply failed.
        adapter?.loadmore = false
        // Built directly rather than through a provider, so each request observes its own
        // LiveData.
        val viewModel = ChildModeRalretiaViewModel()
        val currentRequest = ++requestId
        // page++ sends the current page and leaves page one higher. With the fragment as lifecycle
        // owner, replies arrive only while it is started.
        viewModel.searchApplication(token, searchQuery, page++)!!.observe(this, object : Observer<ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>> {
            override fun onChanged(model: ApiResponseModel<PaginateResponse<ChildModeApplicationModel>>?) {
                // Only the most recent request updates the list.
                if (currentRequest != requestId) return
                val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
                val adapter = recyclerView?.adapter as ChildMoreRestrictGameRecyclerAdapter?
                networkState = NetworkState.DONE
                // A non-empty list means this call appended the null loading row as the last item,
                // and that row is removed here.
                if (arrayData.size > 0) {
                    arrayData.removeAt(arrayData.size - 1)
                    adapter?.notifyItemRemoved(arrayData.size)
                } else {
                    val loadingView = view?.findViewById<View>(R.id.progressBar)
                    loadingView?.visibility = View.GONE
                }
                if (model != null) {
                    if (model.meta.status == 200) {
                        // page has already moved on to the next page: after asking for page 2,
                        // page is 3, so last_page 3 allows more and last_page 2 stops loading.
                        if (page <= model.data?.last_page!!) {
                            adapter?.loadmore = true
                        }
                        arrayData.addAll(model.data?.data!!)
                        adapter?.notifyDataSetChanged()
                    } else if (model.meta.status != 404) {
                        // Steps back so a retry or load-more asks again for the page that failed.
                        page--
                        adapter?.loadmore = true
                        Toast.makeText(getContext(), model.meta.msg, Toast.LENGTH_SHORT).show()
                        networkState = NetworkState.SERVER_ERROR
                    }
                } else {
                    // A null reply is a network failure, handled like a server error but without a
                    // message.
                    page--
                    adapter?.loadmore = true
                    networkState = NetworkState.NETWORK_ERROR
                }
                stateManager(view)
            }
        })
    }

    /**
     * Starts the first search, with an empty query, at attach time. No view exists yet, and
     * LiveData delivers the reply only after the fragment has started, by which time its view and
     * adapter exist.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initSearchViewModel()
    }
}
