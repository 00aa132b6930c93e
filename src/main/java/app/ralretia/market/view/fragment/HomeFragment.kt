/*
 * Shows the home screen's category list, fetched with the stored access token, and keeps its rows
 * in step with download progress and purchase events from the application. onAttach starts the
 * fetch and subscribes to the application-wide download and purchase LiveData. Each fetched
 * CategoryListModel is appended to a list that the adapter shares. networkState decides whether
 * the progress bar or the error layout is shown. The two event observers search the first model's
 * featured list and category lists, change the matching application in place, and refresh only the
 * row that holds it. The retry button and reload() clear the list and fetch again.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.interfaces.OnReselectedBottomNavigation
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CategoryListModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.utils.enforceSingleScrollDirection
import app.ralretia.market.view.activity.NotificationCenterActivity
import app.ralretia.market.view.adapter.HomeRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.CategoriesViewModel
import com.asksira.loopingviewpager.LoopingViewPager

/**
 * reload() and the retry button both restart the fetch through initViewModel.
 */
class HomeFragment : Fragment(), OnReselectedBottomNavigation, Reload {

    /**
     * The adapter receives this same list instance, so clear and add here change what it shows
     * after notifyDataSetChanged. The event observers read only the model at index 0.
     */
    private var categoryListModel = ArrayList<CategoryListModel>()
    /**
     * Starts as LOADING, so the first manageLayouts with a view shows the progress bar.
     */
    private var networkState: NetworkState = NetworkState.LOADING

    override fun reload() {
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        initRecyclerView(view)
        initNetworkErrorLayout(view)
        initToolbar(view)
        initAnnouncementCenterItem(view)
        // The fragment's view property stays null until onCreateView returns, so this call finds
        // no views and does nothing. The call in onViewCreated is the one that applies the state.
        manageLayouts()

        // go to last application before login
        goToLastApplicationBeforeLogin()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageLayouts()
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, the notifyItemChanged and notifyDataSetChanged calls below redraw
        // rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext()))
        recyclerView.enforceSingleScrollDirection()
        // The adapter gets the two navigation action ids it uses to open details or a list, and it
        // gets the shared categoryListModel.
        val adapter =
            HomeRecyclerAdapter(
                "1",
                R.id.action_homeFragment_to_game_details_navigation,
                R.id.action_homeFragment_to_application_list_navigation,
                categoryListModel
            )
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the details screen for a package name that was saved before login. It then stores an
     * empty value, so a later onCreateView does not navigate again.
     */
    private fun goToLastApplicationBeforeLogin() {
        val lastApplicationBeforeLogin =
            SharedPrefProvider.getLastApplicationBeforeLogin(requireContext(), "")
        if (lastApplicationBeforeLogin != "") {
            findNavController().navigate(R.id.action_homeFragment_to_game_details_navigation,
                Bundle().apply {
                    putString("packages_name", lastApplicationBeforeLogin)
                })
            SharedPrefProvider.setLastApplicationBeforeLogin(requireContext(), "")
        }
    }


    /**
     * The retry button reruns the fetch, which resets the state to LOADING first. The safe call
     * skips the listener if the layout has no such button.
     */
    private fun initNetworkErrorLayout(view: View) {
        view.findViewById<View>(R.id.network_connection_layout)
            .findViewById<CustomButton>(R.id.button_try_again)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                initViewModel()
            }

        })
    }

    /**
     * NETWORK_ERROR shows the error layout and LOADING shows the spinner. Any other state, which
     * here means DONE or SERVER_ERROR, hides both. SERVER_ERROR is reported by a toast instead.
     * Null views are skipped, so calls made without a view are harmless.
     */
    private fun manageLayouts() {
        val errorLayout = view?.findViewById<View>(R.id.network_connection_layout)
        val progressBar = view?.findViewById<View>(R.id.progress_bar)

        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                progressBar?.visibility = View.GONE
                errorLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                progressBar?.visibility = View.VISIBLE
                errorLayout?.visibility = View.GONE
            }
            else -> {
                progressBar?.visibility = View.GONE
                errorLayout?.visibility = View.GONE
            }
        }

    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).text = getString(R.string.app_name)
        initNotificationNumber(view)
    }

    /**
     * A count of 0 hides the badge and stops the bell's shake. Any other count shows the number
     * and starts the shake again on each call.
     */
    private fun initNotificationNumber(view: View) {
        // show unread notification
        view.findViewById<CustomTextView>(R.id.notification_number).text = SharedPrefProvider.getUnReadNotification(
            requireContext()
        ).toString()

        // if unRead notification was zero hide notification number text view
        view.findViewById<CustomTextView>(R.id.notification_number).visibility =
            if (SharedPrefProvider.getUnReadNotification(requireContext()) == 0) {
                cancelAnimation(view.findViewById<ImageView>(R.id.notification_center))
                View.GONE
            } else {
                setAnimation(view.findViewById<ImageView>(R.id.notification_center))
                View.VISIBLE
            }
    }

    private fun setAnimation(imageView: ImageView) {
        val animShake: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake_icon)
        imageView.startAnimation(animShake)
    }

    /**
     * Cancels and then resets the running animation, so the bell returns to its resting state.
     * When no animation is attached, nothing is done.
     */
    private fun cancelAnimation(imageView: ImageView) {
        if (imageView.animation != null) {
            imageView.animation.cancel()
            imageView.animation.reset()
        }
    }

    /**
     * Runs before any view exists, so the fetch and both observers are set up first.
     * initViewModel's view lookups return null here and are skipped, while requireContext already
     * works.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }

    /**
     * Each call empties the list, shows the spinner, and observes a new LiveData from a new
     * CategoriesViewModel, tied to the fragment's lifecycle. Each emission first sets DONE.
     * Non-null data is then appended. A null data field shows the meta message and sets
     * SERVER_ERROR. A null response sets NETWORK_ERROR. manageLayouts then shows the result.
     */
    private fun initViewModel() {
        categoryListModel.clear()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
        networkState = NetworkState.LOADING
        manageLayouts()
        CategoriesViewModel().getCategoriesList(
            "1",
            SharedPrefProvider.getAccessToken(requireContext(), "")
        )
            .observe(
                this,
                object : Observer<ApiResponseModel<CategoryListModel>> {
                    override fun onChanged(t: ApiResponseModel<CategoryListModel>?) {
                        networkState = NetworkState.DONE
                        if (t != null) {
                            if (t.data != null) {
                                // After the clear in initViewModel, the first model received lands
                                // at index 0, which is the one the download and purchase observers
                                // inspect.
                                categoryListModel.add(t.data!!)
                                view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    t.meta.msg,
                                    Toast.LENGTH_SHORT
                                ).show()

                                networkState = NetworkState.SERVER_ERROR
                            }
                        } else {
                            networkState = NetworkState.NETWORK_ERROR
                        }

                        manageLayouts()
                    }
                }
            )
    }

    /**
     * Opening the notification center sets the unread count to 0 and refreshes the badge, which
     * hides it and cancels the shake.
     */
    private fun initAnnouncementCenterItem(view: View) {
        view.findViewById<View>(R.id.notification_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        activity,
                        NotificationCenterActivity::class.java
                    )
                )

                // set unread notification zero
                SharedPrefProvider.setUnReadNotification(requireContext(), 0)

                // init notification number
                initNotificationNumber(view)
            }
        })
    }

    /**
     * The adapter's header animation runs only between onResume and onStop. The nullable cast
     * leaves both calls as no-ops while no view or adapter exists.
     */
    override fun onStop() {
        super.onStop()
        val adapter: HomeRecyclerAdapter? =
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeRecyclerAdapter?
        adapter?.let { adapter.stopHeaderAnimation() }
    }

    override fun onResume() {
        super.onResume()
        val adapter: HomeRecyclerAdapter? =
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeRecyclerAdapter?
        adapter?.let { adapter.startHeaderAnimation() }
    }

    /**
     * Scrolls back to the first row only after some data has loaded.
     */
    override fun onReselected() {
        if (categoryListModel.size > 0) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.smoothScrollToPosition(0)
        }
    }

    /**
     * Download events are matched by comparing application id with gameId, and the matching
     * application's progress is set in place. A match in the featured list refreshes the whole
     * pager inside RecyclerView position 0. A match in a category list refreshes only that item in
     * the row's inner list. findViewByPosition returns null for rows that are not laid out, and
     * then only the model changes.
     */
    private fun initChangeRecyclerItemViewModel() {
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this,
            object : Observer<DownloadResponseModel> {

                override fun onChanged(downloadResponse: DownloadResponseModel?) {
                    // Null events are ignored. An empty list means no category data has arrived
                    // yet, and index 0 would not exist.
                    if (downloadResponse == null) return

                    // if list size is zero do nothing
                    if (categoryListModel.size < 1) return

                    // check feature app list
                    for (i in 0 until categoryListModel[0].featured_app_list.size) {
                        val featuredApplication = categoryListModel[0].featured_app_list[i].application
                        if (featuredApplication.id == downloadResponse.gameId) {
                            featuredApplication.progress = downloadResponse.progress

                            val holder = view?.findViewById<RecyclerView>(R.id.recyclerView)
                                ?.layoutManager?.findViewByPosition(0)

                            if (holder != null) {
                                holder.findViewById<LoopingViewPager>(R.id.viewPager)
                                    ?.adapter?.notifyDataSetChanged()
                            }
                            // Only the first featured match is updated. The search still continues
                            // into the category lists below.
                            break
                        }
                    }

                    // the featured header, when present, takes the first row
                    val isThereFeatureApp =
                        if (categoryListModel[0].featured_app_list.size == 0)
                            0
                        else
                            1

                    // check category app list
                    for (rowPosition in 0 until categoryListModel[0].lists.size) {
                        categoryListModel[0].lists[rowPosition].also { categoryApplicationModel ->

                            for (applicationIndex in 0 until categoryApplicationModel.applications.size) {
                                val application = categoryApplicationModel.applications[applicationIndex]

                                if (application.id == downloadResponse.gameId) {
                                    application.progress = downloadResponse.progress

                                    val holder =
                                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                                            ?.layoutManager?.findViewByPosition(rowPosition+isThereFeatureApp)
                                    if (holder != null) {
                                        holder.findViewById<RecyclerView>(
                                            R.id.recyclerView
                                        )?.adapter?.notifyItemChanged(applicationIndex)

                                    }
                                    // This break leaves only the inner loop, so the first match in
                                    // every category list is updated. An app that appears in
                                    // several lists gets each of those rows refreshed.
                                    break
                                }
                            }
                        }
                    }


                }

            })
    }

    /**
     * Follows the same search as the download observer. Here the match is by package_name, and the
     * field changed is is_purchased, taken from the event's isPurchase.
     */
    private fun initPurchaseLiveData() {
        ApplicationClass.purchaseMutableLiveData.observe(this, object : Observer<PurchaseModel> {

            override fun onChanged(purchase: PurchaseModel?) {
                // Null events and an empty list are ignored, as in the download observer.
                if (purchase == null) return

                // if list size is zero do nothing
                if(categoryListModel.size<1) return

                for (i in 0 until categoryListModel[0].featured_app_list.size) {
                    val featuredApplication = categoryListModel[0].featured_app_list[i].application
                    if (featuredApplication.package_name == purchase.packageName) {
                        featuredApplication.is_purchased = purchase.isPurchase

                        val holder = view?.findViewById<RecyclerView>(R.id.recyclerView)
                            ?.layoutManager?.findViewByPosition(0)

                        if (holder != null) {
                            holder.findViewById<LoopingViewPager>(R.id.viewPager)
                                ?.adapter?.notifyDataSetChanged()
                        }
                        break
                    }
                }

                // the featured header, when present, takes the first row
                val isThereFeatureApp =
                    if (categoryListModel[0].featured_app_list.size == 0)
                        0
                    else
                        1

                // check category app list
                for (rowPosition in 0 until categoryListModel[0].lists.size) {
                    categoryListModel[0].lists[rowPosition].also { categoryApplicationModel ->

                        for (applicationIndex in 0 until categoryApplicationModel.applications.size) {
                            val application = categoryApplicationModel.applications[applicationIndex]

                            if (application.package_name == purchase.packageName) {
                                application.is_purchased = purchase.isPurchase

                                val holder =
                                    view?.findViewById<RecyclerView>(R.id.recyclerView)
                                        ?.layoutManager?.findViewByPosition(rowPosition+isThereFeatureApp)
                                if (holder != null) {
                                    holder.findViewById<RecyclerView>(
                                        R.id.recyclerView
                                    )?.adapter?.notifyItemChanged(applicationIndex)

                                }
                                // Ends the search in this category list only. Later lists are
                                // still checked for the same package.
                                break
                            }
                        }
                    }
                }

            }

        })
    }

}
