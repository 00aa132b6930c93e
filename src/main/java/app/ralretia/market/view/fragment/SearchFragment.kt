/*
 * Runs an app search screen that shows saved search history while idle and a paged list of results
 * while a query is active. Typed text is debounced for one second before a search starts, while
 * text set by code (history taps, reselect, setup) is marked with isClickedOnList and acted on at
 * once. Each new search resets the page counter and bumps searchGeneration, and every page request
 * captures that generation so replies from an older search are dropped. manageLayouts turns
 * isInSearchResult and networkState into the visibility of the history, results, placeholder,
 * error and empty layouts. Observers registered in onAttach keep the history, download progress
 * and purchase flags of shown rows in sync.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.data.interfaces.OnReselectedBottomNavigation
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.NetworkState.DONE
import app.ralretia.market.data.model.NetworkState.LOADING
import app.ralretia.market.data.model.NetworkState.NETWORK_ERROR
import app.ralretia.market.data.model.NetworkState.SERVER_ERROR
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.utils.showKeyboard
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter
import app.ralretia.market.view.adapter.OnHistoryItemClick
import app.ralretia.market.view.adapter.SearchRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.viewModel.SearchHistoryViewModel
import app.ralretia.market.viewModel.SearchResultViewModel

import java.util.Timer
import java.util.TimerTask

class SearchFragment : Fragment(), OnReselectedBottomNavigation {

    /**
     * True while the results list, not the history, is the active view; manageLayouts reads it to
     * choose which layouts to show.
     */
    private var isInSearchResult = false
    private var searchHistoryViewModel: SearchHistoryViewModel? = null
    /**
     * Next page to request: initSearchResultViewModel passes it and then increments it, and a
     * failed reply steps it back, so after page 1 succeeds it holds 2.
     */
    private var searchResultPage = 1
    /**
     * The results adapter is built with this same list, so it is cleared and filled in place; a
     * trailing null is appended as a loading row while a further page is fetched.
     */
    private var searchResultArray = arrayListOf<ApplicationModel?>()
    /**
     * State of the latest request, pushed into the results adapter by manageLayouts.
     */
    private var networkState = LOADING
    /**
     * When true, the next afterTextChanged acts at once without the debounce and then resets the
     * flag; callers set it before changing the text from code.
     */
    var isClickedOnList = false
    /**
     * Cap on stored history: when the list already holds this many entries, the last one is
     * removed before a new one is inserted.
     */
    private val historyNumberItems = 5
    private val searchHistoryList = arrayListOf<SearchHistory>()
    /**
     * Query whose results are shown; an equal query is not searched again, and retry and load-more
     * reuse it. hideSearchResultRecyclerView resets it to empty.
     */
    private var lastSearchQuery = ""
    /**
     * Pending debounce timer, kept so onDestroyView can cancel it.
     */
    private var debounceTimer: Timer? = null
    /**
     * Bumped whenever results are reset; replies tagged with an older value are ignored. Example:
     * "a" is searched at generation 1, then "ab" moves it to 2, so a late reply for "a" sees 1 !=
     * 2 and returns.
     */
    private var searchGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        initView(view)
        // Runs after initView so the first layout matches isInSearchResult = false, which shows
        // history and hides results.
        manageLayouts(view)
        return view
    }

    override fun onDestroyView() {
        // Stops a scheduled debounce task from running against a view that is gone.
        debounceTimer?.cancel()
        super.onDestroyView()
    }

    private fun initView(view: View) {
        initSearchResultRecyclerView(view)
        initSearchHistoryRecyclerView(view)
        initSearchViewToolbar(view)
        initNetworkErrorLayout(view)
    }

    private fun initNetworkErrorLayout(view: View) {
        val networkStateLayout = view.findViewById<View>(R.id.network_state_container)
        networkStateLayout?.findViewById<CustomButton>(R.id.network_error_retry_button)
            ?.setOnClickListener {
                // Fetches lastSearchQuery again; since a failed reply stepped searchResultPage
                // back, the same page is requested.
                initSearchResultViewModel(lastSearchQuery)
            }
    }

    private fun initSearchResultRecyclerView(view: View) {
        val searchResultRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
        searchResultRecyclerView.layoutManager = LinearLayoutManager(context)
        val searchResultAdapter = LinearApplicationListRecyclerAdapter(
            searchResultArray,
            R.id.action_searchFragment_to_game_details_navigation,
            searchResultRecyclerView
        )
        searchResultRecyclerView.itemAnimator = null
        searchResultRecyclerView.adapter = searchResultAdapter
        // Load-more fetches the next page of the current query using searchResultPage as it
        // stands.
        searchResultAdapter.onLoadMore = {
            initSearchResultViewModel(lastSearchQuery)
        }
    }

    private fun initSearchViewToolbar(view: View) {
        val searchEditText = view.findViewById<CustomEditText>(R.id.search_edit_text)

        // Focus and keyboard are given only when SharedPrefProvider.isChildModeStateChange is
        // false for this context.
        if (!SharedPrefProvider.isChildModeStateChange(view.context)) {
            searchEditText?.requestFocus()
            showKeyboard(view)
        }

        // Clearing the text also fires afterTextChanged, which schedules a debounced task that
        // sees blank text and hides the results again.
        view.findViewById<View>(R.id.close_icon).setOnClickListener {
            searchEditText?.setText("")
            hideSearchResultRecyclerView()
        }

        // The search icon and the GO action bypass the debounce and search at once.
        view.findViewById<View>(R.id.search_icon).setOnClickListener {
            searchEditText?.let { hideKeyboard(it) }
            showSearchResultRecycler()
        }
        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard(searchEditText)
                showSearchResultRecycler()
            }
            // Returning false lets the default editor action handling run as well.
            false
        }
        // Makes the first text change after setup act immediately instead of through the debounce.
        isClickedOnList = true
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Created with the watcher and recorded in debounceTimer so the fragment can cancel
            // it.
            private var timer = Timer().also { debounceTimer = it }
            private val DELAY = 1000L

            override fun afterTextChanged(s: Editable) {
                if (isClickedOnList) {
                    if (s.toString().trim() == "") {
                        hideSearchResultRecyclerView()
                    } else {
                        showSearchResultRecycler()
                    }
                    isClickedOnList = false
                } else {
                    // debounce typing before searching
                    timer.cancel()
                    timer = Timer()
                    debounceTimer = timer
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // This runs on the timer thread: hideSearchResultRecyclerView posts
                            // its own view changes to the UI thread, while
                            // showSearchResultRecycler touches views directly, so only it is
                            // wrapped in runOnUiThread.
                            if (s.toString().trim() == "") {
                                hideSearchResultRecyclerView()
                            } else {
                                activity?.runOnUiThread {
                                    showSearchResultRecycler()
                                }
                            }
                        }
                    }, DELAY)
                }
            }
        })
    }

    /**
     * Views are looked up on the calling thread, while visibility changes and clearing the shared
     * list are posted to the UI thread. Resetting lastSearchQuery lets the same query be searched
     * again, and bumping searchGeneration makes pending replies be ignored.
     */
    fun hideSearchResultRecyclerView() {
        val searchHistoryRecyclerView =
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)
        val searchResultRecyclerView = view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
        isInSearchResult = false
        activity?.runOnUiThread {
            searchHistoryRecyclerView?.visibility = View.VISIBLE
            searchResultRecyclerView?.visibility = View.GONE
            view?.findViewById<View>(R.id.network_state_farsi)?.visibility = View.GONE
            searchResultArray.clear()
            searchResultRecyclerView?.adapter?.notifyDataSetChanged()
        }
        lastSearchQuery = ""
        searchGeneration++
    }

    fun showSearchResultRecycler() {
        val searchEditText = view?.findViewById<CustomEditText>(R.id.search_edit_text)
        // Acts only when the trimmed text is non-blank and the raw text differs from
        // lastSearchQuery, so pressing search twice on the same text does not fetch again.
        if ((searchEditText?.text.toString().trim() != "") && (lastSearchQuery != searchEditText?.text.toString())
        ) {
            isInSearchResult = true
            lastSearchQuery = searchEditText?.text.toString()
            val searchHistoryRecyclerView =
                view?.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)
            val searchResultRecyclerView =
                view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
            searchHistoryRecyclerView?.visibility = View.GONE
            searchResultRecyclerView?.visibility = View.VISIBLE
            // List, page and generation are all reset before the request so it starts at page 1
            // and captures the new generation.
            searchResultArray.clear()
            searchResultRecyclerView?.adapter?.notifyDataSetChanged()
            searchResultPage = 1
            searchGeneration++
            initSearchResultViewModel(lastSearchQuery)
            // The removal and insert go through the view model; searchHistoryList itself is
            // refreshed by the history observer.
            if (searchHistoryList.size == historyNumberItems) {
                searchHistoryViewModel?.remove(searchHistoryList.last())
            }
            searchHistoryViewModel?.insert(SearchHistory(searchEditText?.text.toString()))
        }
    }

    private fun initSearchHistoryRecyclerView(view: View) {
        val searchHistoryRecyclerView =
            view.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)
        searchHistoryRecyclerView.layoutManager = LinearLayoutManager(context)
        val searchHistoryRecyclerAdapter = SearchRecyclerAdapter(searchHistoryList)
        searchHistoryRecyclerView.adapter = searchHistoryRecyclerAdapter

        val searchEditText = view.findViewById<CustomEditText>(R.id.search_edit_text)

        searchHistoryRecyclerAdapter.setOnHistoryItemClick(object : OnHistoryItemClick {
            override fun onClick(string: String) {
                // Set before setText so the watcher starts the search at once instead of waiting
                // out the debounce.
                isClickedOnList = true
                searchEditText?.requestFocus()
                searchEditText?.setText(string)
                searchEditText?.let { hideKeyboard(it) }
            }

            override fun onRemoveClick(position: Int) {
                // Removes the entry from the view model and from the local list by the same
                // position, then redraws.
                searchHistoryViewModel?.remove(searchHistoryList[position])
                searchHistoryList.removeAt(position)
                searchHistoryRecyclerAdapter.notifyDataSetChanged()
            }
        })
        // Divider inset side follows the current locale: left-to-right gets a left margin of 56,
        // and anything else, including a null locale (the let yields null), gets a right margin of
        // 52.
        if (LocaleHelper.getCurrentLocale(requireContext())?.let {
                TextUtils.getLayoutDirectionFromLocale(
                    it
                )
            } == View.LAYOUT_DIRECTION_LTR) {
            searchHistoryRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    marginLeft = 56f
                )
            )
        } else {
            searchHistoryRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    marginRight = 52f
                )
            )
        }
    }

    /**
     * Observers use the fragment itself as lifecycle owner, so their callbacks look views up with
     * view? and do nothing when no view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initObserver()
        initPurchaseLiveData()
        initChangeRecyclerItemViewModel()
    }

    private fun initObserver() {
        ApplicationClass.applicationInstance?.let {
            searchHistoryViewModel = SearchHistoryViewModel(it)
            // Each emission replaces the contents of searchHistoryList, which the history adapter
            // shares, and then redraws it.
            searchHistoryViewModel?.searchHistoryList?.observe(this, object: Observer<List<SearchHistory>>{
                override fun onChanged(t: List<SearchHistory>?) {
                    if (t != null) {
                        searchHistoryList.clear()
                        searchHistoryList.addAll(t)
                        val searchHistoryRecyclerView =
                            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)
                        (searchHistoryRecyclerView?.adapter as SearchRecyclerAdapter?)?.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    private fun initSearchResultViewModel(query: String) {
        val access = SharedPrefProvider.getAccessToken(requireContext(), "")
        val searchResultRecyclerView = view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
        networkState = LOADING

        // With LOADING, manageLayouts shows the full placeholder only when the adapter is empty,
        // which is the first-page case.
        manageLayouts(view)
        // Only when rows are already shown; the first page uses the full placeholder instead of a
        // loading row.
        if (searchResultArray.size > 0) // placeholder item while the next page loads
        {
            searchResultArray.add(null)
            (searchResultRecyclerView?.adapter as LinearApplicationListRecyclerAdapter?)?.notifyItemInserted(
                searchResultArray.size - 1
            )
        }
        // Captured before the request so the reply can tell whether a newer search or a clear
        // happened meanwhile.
        val generation = searchGeneration

        val searchResultViewModel = SearchResultViewModel()
        // Post-increment sends the current page and advances the counter for the next call.
        searchResultViewModel.searchApplication(query, access, searchResultPage++)
            .observe(this, object : Observer<ApiResponseModel<PaginateResponse<ApplicationModel>>?> {
                override fun onChanged(t: ApiResponseModel<PaginateResponse<ApplicationModel>>?) {
                    if (generation != searchGeneration) return
                    val searchResultRecyclerView =
                        view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
                    val recyclerAdapter =
                        searchResultRecyclerView?.adapter as LinearApplicationListRecyclerAdapter?
                    networkState = DONE

                    // Removes the trailing loading row when rows exist; otherwise the first-page
                    // placeholder is hidden.
                    if (searchResultArray.size > 0) {
                        searchResultArray.removeAt(searchResultArray.size - 1)
                        recyclerAdapter?.notifyItemRemoved(searchResultArray.size)
                    } else {
                        view?.findViewById<LinearLayout>(R.id.recycler_placeholder)?.visibility =
                            View.GONE
                    }
                    if (t != null) {
                        if (t.meta.status == 200) {
                            // Checked against the already advanced counter: after requesting page
                            // 2 it holds 3, so loadmore is set when last_page is 3 but not when it
                            // is 2. A missing data field throws.
                            if (searchResultPage <= t.data?.last_page ?: throw NullPointerException()) {
                                recyclerAdapter?.loadmore = true
                            }
                            searchResultArray.addAll(t.data?.data ?: throw NullPointerException())
                            recyclerAdapter?.notifyDataSetChanged()
                        } else {
                            // A failed page is undone so retry or load-more asks for the same page
                            // again.
                            searchResultPage--
                            recyclerAdapter?.loadmore = true
                            Toast.makeText(context, t.meta.msg, Toast.LENGTH_SHORT).show()
                            networkState = SERVER_ERROR
                        }
                    } else {
                        searchResultPage--
                        recyclerAdapter?.loadmore = true
                        networkState = NETWORK_ERROR
                    }
                    manageLayouts(view)
                }
            })
    }

    /**
     * Pushes networkState into the results adapter, then sets visibility from isInSearchResult and
     * networkState.
     */
    fun manageLayouts(view: View?) {
        val networkStateContainer = view?.findViewById<View>(R.id.network_state_container)
        val recyclerPlaceholder = view?.findViewById<View>(R.id.recycler_placeholder)
        val networkFarsiStateLayout = view?.findViewById<View>(R.id.network_state_farsi)

        val recyclerAdapter =
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)?.adapter as LinearApplicationListRecyclerAdapter?
        recyclerAdapter?.state = networkState
        networkFarsiStateLayout?.visibility = View.GONE
        if (isInSearchResult) {
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)?.visibility =
                View.GONE
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)?.visibility =
                View.VISIBLE
            // NETWORK_ERROR shows the error container only with no items; LOADING shows the
            // placeholder only with no items; DONE and SERVER_ERROR show network_state_farsi when
            // the result list is empty.
            when (networkState) {
                NETWORK_ERROR -> {
                    recyclerPlaceholder?.visibility = View.GONE
                    if (recyclerAdapter?.itemCount == 0)
                        networkStateContainer?.visibility = View.VISIBLE
                }
                LOADING -> {
                    if (recyclerAdapter?.itemCount == 0)
                        recyclerPlaceholder?.visibility = View.VISIBLE
                    networkStateContainer?.visibility = View.GONE
                }
                else -> {
                    recyclerPlaceholder?.visibility = View.GONE
                    networkStateContainer?.visibility = View.GONE
                    if (searchResultArray.size == 0) {
                        networkFarsiStateLayout?.visibility = View.VISIBLE

                    }
                }
            }
        } else {
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchHistory)?.visibility =
                View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)?.visibility =
                View.GONE
            recyclerPlaceholder?.visibility = View.GONE
            networkFarsiStateLayout?.visibility = View.GONE
            networkStateContainer?.visibility = View.GONE
        }
    }

    /**
     * Sets the flag first so clearing the text hides the results at once, then opens the keyboard.
     */
    override fun onReselected() {
        isClickedOnList = true
        val searchEditText = view?.findViewById<CustomEditText>(R.id.search_edit_text)
        searchEditText?.setText("")
        searchEditText?.let { showKeyboard(it) }
    }

    private fun initChangeRecyclerItemViewModel() {
        // Copies download progress into the first result row whose id matches gameId and redraws
        // only that row.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this, object : Observer<DownloadResponseModel?>{
            override fun onChanged(t: DownloadResponseModel?) {
                t?.let {
                    for ((index, applicationModel) in searchResultArray.withIndex()) {
                        if (applicationModel?.id == it.gameId) {
                            applicationModel.progress = t.progress
                            val recyclerRecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
                            (recyclerRecyclerView?.adapter as LinearApplicationListRecyclerAdapter?)?.notifyItemChanged(
                                index
                            )
                            break
                        }
                    }
                }
            }
        })
    }

    private fun initPurchaseLiveData() {
        // Copies the purchase flag into the first result row whose package_name matches and
        // redraws only that row.
        ApplicationClass.purchaseMutableLiveData.observe(this, object : Observer<PurchaseModel?>{
            override fun onChanged(t: PurchaseModel?) {
                t?.let {
                    for ((index, applicationModel) in searchResultArray.withIndex()) {
                        if (applicationModel?.package_name == it.packageName) {
                            applicationModel.is_purchased = t.isPurchase
                            val recyclerRecyclerView =
                                view?.findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
                            (recyclerRecyclerView?.adapter as LinearApplicationListRecyclerAdapter?)?.notifyItemChanged(
                                index
                            )
                            break
                        }
                    }
                }
            }
        })
    }
}
