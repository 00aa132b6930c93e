/*
 * Shows the user's bookmarked apps as a paged list with swipe-to-remove, and keeps each row's
 * download progress and purchase flag up to date. onAttach requests the first page and subscribes
 * to app-wide LiveData before any view exists; onCreateView then builds the list, error and
 * toolbar views and draws the state already reached. Each request sets networkState, and
 * stateManager turns it, plus whether arrayData is empty, into the visibility of the progress,
 * empty-result and error layouts. While a later page loads, a null placeholder sits at the end of
 * arrayData and is removed when the response arrives.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.SwipeToDeleteCallback
import app.ralretia.market.view.adapter.UserBookMarkRecyclerAdapter
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.BookMarkViewModel2

class UserBookMarkFragment : Fragment() {

    /**
     * The same list object is handed to the adapter, so changes here must be followed by a notify
     * call on that adapter; entries are nullable only to allow the loading placeholder.
     */
    private val arrayData = arrayListOf<ApplicationModel?>()
    /**
     * Next page to request: each request increments it, and a failed request decrements it again
     * so the same page is asked for next time.
     */
    private var page = 1
    private var networkState: NetworkState = NetworkState.LOADING

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_user_book_mark, container, false)
        // The adapter must be set before stateManager runs, because stateManager reaches the
        // adapter through the RecyclerView to pass it the state.
        initRecyclerView(view)
        initNotFound(view)
        initNetworkError(view)
        initToolbar(view)
        // Applies the state set by the request started in onAttach, which had no view to update at
        // that point.
        stateManager(view)
        return view
    }

    private fun initNetworkError(view: View) {
        view.findViewById<View>(R.id.network_error_layout)?.let {
            it.findViewById<View>(R.id.retry)?.setOnClickListener {
                // Because a failed request rolled page back, a retry requests the same page again.
                initViewModel()
            }
        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<CustomTextView>(R.id.title).setText(getString(R.string.bookmark_games))
        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // Falls back to the activity's back handling when the navigation stack has nothing to
            // pop.
            if (!findNavController().popBackStack()) activity?.onBackPressed()
        }
    }

    private fun initNotFound(view: View) {
        view.findViewById<View>(R.id.result_not_found)?.visibility = View.GONE
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = null
        val apiAdapter: UserBookMarkRecyclerAdapter = UserBookMarkRecyclerAdapter(view, arrayData, recyclerView).apply {
            onLoadMore = {
                initViewModel()
            }
            // The callback does nothing unless both the model and the position are non-null.
            removeBookMark = { applicationModel, i ->
                if (applicationModel != null && i != null)
                    this@UserBookMarkFragment.removeBookMark(applicationModel,i)
            }
        }

        recyclerView.adapter = apiAdapter

        // On failure, removeBookMark puts the model back at its position, so it relies on the
        // swiped row having already been taken out of arrayData.
        ItemTouchHelper(SwipeToDeleteCallback(requireContext(), apiAdapter)).attachToRecyclerView(recyclerView)
    }



    private fun initViewModel() {
        val token =
            SharedPrefProvider.getAccessToken(requireContext(), "")
        // With no stored token, no request is made, and neither page nor networkState changes.
        if (token == "") return

        // The placeholder is added only when rows already exist; on the first load the full-screen
        // progress view is shown instead.
        if (arrayData.size > 0) {
            arrayData.add(null)
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemInserted(arrayData.size - 1)
        }

        networkState = NetworkState.LOADING
        stateManager(view)

        val mViewModel = BookMarkViewModel2()
        // The page value sent is the one before the increment. For example, the first call sends 1
        // and leaves page at 2.
        mViewModel.getApplicationBookmark(token,page++)
            .observe(this, Observer {
                networkState = NetworkState.DONE

                // Drops the last entry as the placeholder added above. For example, with 10 rows,
                // size becomes 11 during the request and is 10 again here, so the removed position
                // is 10.
                if (arrayData.size > 0) {
                    arrayData.removeAt(arrayData.size - 1)
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemRemoved(arrayData.size)
                } else {
                    view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
                }

                if (it != null) {
                    if (it.meta.status == 200) {
                        // Page is already incremented here: it is the next page, and load-more
                        // stays on while that page exists (up to last_page).
                        if (page <= (it.data?.last_page!!))
                            (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as UserBookMarkRecyclerAdapter?)?.loadmore = true
                        arrayData.addAll(it.data?.data!!)
                        ((view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter) as UserBookMarkRecyclerAdapter?)?.notifyDataSetChanged()
                    } else {
                        // Rolls page back and switches load-more on again so that the same page
                        // can be requested again.
                        page--
                        (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as UserBookMarkRecyclerAdapter?)?.loadmore = true
                        Toast.makeText(context, it.meta.msg, Toast.LENGTH_SHORT).show()
                        networkState = NetworkState.SERVER_ERROR
                    }
                } else {
                    page--
                    (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as UserBookMarkRecyclerAdapter?)?.loadmore = true
                    networkState = NetworkState.NETWORK_ERROR
                }
                stateManager(view)
            })
    }


    /**
     * Sends the bookmark request for the app's id; if the response is null or not status 200, the
     * model is put back at position. The position must still be within arrayData's bounds for that
     * add to succeed.
     */
    private fun removeBookMark(applicationModel: ApplicationModel,position: Int) {
        val token =
            SharedPrefProvider.getAccessToken(requireContext(), "")
        if (token == "") return
        networkState = NetworkState.LOADING
        stateManager(view)

        val mViewModel = BookMarkViewModel2()
        mViewModel.bookMarkGame(token,applicationModel.id).observe(this, Observer {
            networkState = NetworkState.DONE
            if (it != null){
                if (it.meta.status != 200){
                    Toast.makeText(context, it.meta.msg, Toast.LENGTH_SHORT).show()
                    arrayData.add(position,applicationModel)
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemInserted(position)
                }

            }else{
                arrayData.add(position,applicationModel)
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemInserted(position)
                Toast.makeText(context, getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show()
            }
            stateManager(view)
        })
    }

    /**
     * Runs before onCreateView, so any view lookups made during these calls find nothing, and
     * stateManager only records the state.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }


    /**
     * Every lookup is null-safe, so calling this with no view only updates networkState on the
     * adapter, if one is reachable.
     */
    private fun stateManager(view: View?) {
        val networkError = view?.findViewById<View>(R.id.network_error_layout)
        val emptyResult = view?.findViewById<View>(R.id.result_not_found)
        val progress = view?.findViewById<View>(R.id.progress)
        val adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as UserBookMarkRecyclerAdapter?
        adapter?.state = networkState
        // The empty-result view is hidden first, so only DONE with an empty list shows it.
        emptyResult?.visibility = View.GONE

        when (networkState) {
            NetworkState.LOADING -> {
                if (arrayData.size == 0) progress?.visibility = View.VISIBLE
                networkError?.visibility = View.GONE
            }
            NetworkState.DONE -> {
                progress?.visibility = View.GONE
                networkError?.visibility = View.GONE
                if (arrayData.size == 0) emptyResult?.visibility = View.VISIBLE
            }
            NetworkState.SERVER_ERROR -> {
                progress?.visibility = View.GONE
                // With rows already shown, errors do not replace the list; only the adapter
                // receives the error state.
                if (arrayData.size == 0) networkError?.visibility = View.VISIBLE
            }
            NetworkState.NETWORK_ERROR -> {
                progress?.visibility = View.GONE
                if (arrayData.size == 0) networkError?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun initChangeRecyclerItemViewModel() {
        val application = ApplicationClass.applicationInstance
        application?.let {

            // Finds the first row whose id matches gameId, copies the progress value and refreshes
            // only that row.
            it.downloadApplication?.observe(this, Observer {

                if (it == null) return@Observer

                for (i in 0 until arrayData.size) {
                    val item = arrayData[i]
                    if (item?.id == it.gameId) {
                        item.progress = it.progress
                        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(i)
                        break
                    }
                }
            })
        }
    }

    private fun initPurchaseLiveData() {

        // Rows are matched by package name, and only the first match is updated.
        ApplicationClass.purchaseMutableLiveData.observe(this, Observer {

            if (it == null) return@Observer

            for (i in 0 until arrayData.size) {
                val item = arrayData[i]
                if (item?.package_name == it.packageName) {
                    item.is_purchased = it.isPurchase
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(i)
                    break
                }
            }
        })
    }
}
