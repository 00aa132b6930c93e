/*
 * Shows the list of available updates in a RecyclerView backed by the shared arrayData list. On
 * creation it observes ApplicationClass.updateList, and each emission replaces the list and
 * toggles the "all updated" text. The retry button takes a separate path. It reads installed apps,
 * sends their package names and versions through UpdateGameViewModel, and appends the returned
 * items. Both paths then observe download progress to refresh single rows. networkState is written
 * by every path and read only by manageLayouts, which switches the loading indicator and the error
 * layout.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.UpdateAppPostModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.view.adapter.UpdateRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.InstallAppListViewModel
import app.ralretia.market.viewModel.UpdateGameViewModel

class UpdatesFragment : Fragment() {

    /**
     * Starts as LOADING, so the manageLayouts call in onCreateView shows the page indicator until
     * the first result arrives.
     */
    private var networkState = NetworkState.LOADING
    /**
     * The adapter holds this same instance, so it is only cleared, filled and followed by a notify
     * call, never reassigned.
     */
    private val arrayData = ArrayList<UpdateGameModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_update, container, false)
        initRecyclerView(v)
        initPageIndicator(v)
        initNetworkErrorLayout(v)
        initToolbar(v)
        // Runs last so the visibility it derives from networkState overrides the GONE set by
        // initPageIndicator and initNetworkErrorLayout.
        manageLayouts(v)
        return v
    }

    private fun initNetworkErrorLayout(view: View) {
        view.findViewById<View>(R.id.network_error)?.let {
            it.findViewById<CustomButton>(R.id.retry_button)?.setOnClickListener {
                getInstallApplication()
            }
            it.visibility = View.GONE
        }
    }

    private fun initToolbar(view: View){
        view.findViewById<TextView>(R.id.title).text = getString(R.string.updates)

        view.findViewById<View>(R.id.right_icon).setOnClickListener {
            // popBackStack returns false when there is nothing to pop, and the activity's back
            // handling is used instead.
            if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter =
            UpdateRecyclerAdapter(arrayData)
        initArrayData()
    }

    private fun initPageIndicator(view: View) {
        view.findViewById<View>(R.id.pageIndicator)?.visibility = View.GONE
    }

    private fun initArrayData() {
        ApplicationClass.updateList?.observe(viewLifecycleOwner, Observer {
            arrayData.clear()
            arrayData.addAll(it)
            // The whole list was replaced, so a full refresh is used rather than per-item
            // notifications.
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
            networkState = NetworkState.DONE
            manageLayouts(view)
            // The "all updated" text is shown only when the emitted list is empty, for example
            // zero items gives VISIBLE.
            if (arrayData.size==0){
                view?.findViewById<CustomTextView>(R.id.all_updated)?.visibility = View.VISIBLE
            }else{
                view?.findViewById<CustomTextView>(R.id.all_updated)?.visibility = View.GONE
            }
            initChangeRecyclerItemViewModel()
        })
    }

    private fun getInstallApplication() {
        // Hides the list while loading so only the page indicator is visible.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        networkState = NetworkState.LOADING
        manageLayouts(view)
        InstallAppListViewModel()
            .getArrayList(requireContext())
            .observe(this, Observer {
                // Each installed app becomes a post model with its version as text, for example
                // versionNumber 42 becomes "42". A null result sends no request.
                val postList = it?.map { model ->
                    UpdateAppPostModel(model.packageName, model.versionNumber.toString())
                }
                if (postList != null) {
                    getUpdateApplicationList(postList)
                }
            })
    }

    private fun getUpdateApplicationList(arrayList: List<UpdateAppPostModel>) {
        UpdateGameViewModel().getUpdateApplication(arrayList)
            .observe(this, Observer<ApiResponseModel<ArrayList<UpdateGameModel>>> { model ->
                networkState = NetworkState.DONE
                if (model != null) {
                    // On status 200 each item's progress is reset to -1 and the items are
                    // appended, not replaced. Any other status shows the server message and sets
                    // SERVER_ERROR, which manageLayouts handles like DONE.
                    if (model.meta.status == 200) {
                        model.data!!.forEach { it.progress = -1 }
                        view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                        arrayData.addAll(model.data!!)
                        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                        initChangeRecyclerItemViewModel()
                    } else {
                        Toast.makeText(requireContext(), model.meta.msg, Toast.LENGTH_SHORT).show()
                        networkState = NetworkState.SERVER_ERROR
                    }
                } else {
                    // A null response counts as a network failure, which shows the error layout
                    // with its retry button.
                    networkState = NetworkState.NETWORK_ERROR
                }
                manageLayouts(view)
            })
    }

    /**
     * NETWORK_ERROR shows only the error layout and LOADING shows only the indicator. Every other
     * state hides both, and a null view changes nothing.
     */
    private fun manageLayouts(view: View?) {
        val networkLayout = view?.findViewById<View>(R.id.network_error)
        val pageIndicator = view?.findViewById<View>(R.id.pageIndicator)
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                pageIndicator?.visibility = View.GONE
                networkLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                pageIndicator?.visibility = View.VISIBLE
                networkLayout?.visibility = View.GONE
            }
            else -> {
                pageIndicator?.visibility = View.GONE
                networkLayout?.visibility = View.GONE
            }
        }
    }

    private fun initChangeRecyclerItemViewModel() {
        // Null emissions are ignored. Only the first item whose id matches gameId is updated.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this, Observer {
            it ?: return@Observer
            for ((i,game) in arrayData.withIndex()){
                if (game.id == it.gameId){
                    game.progress = it.progress
                    // The adapter position notified is one past the item's index in arrayData, for
                    // example index 0 refreshes position 1.
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(i + 1)
                    break
                }
            }
        })
    }
}
