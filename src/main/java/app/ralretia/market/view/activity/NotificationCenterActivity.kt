/*
 * Shows a paged list of notifications in a RecyclerView and switches between a loading indicator,
 * network and server error panels and an empty view as the load state changes. onCreate sets up
 * the list, toolbar and reload buttons, then initViewModel builds a new view model with the stored
 * access token. initViewModel also observes the view model's paged list and state, and passes
 * retries to the adapter. Each state update is stored in networkState, after which manageLayouts
 * picks which panel to show. The reload buttons rerun initViewModel, which first detaches
 * observers from the previous run.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.NotificationModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.adapter.NotificationCenterAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.NotificationCenterViewModel

class NotificationCenterActivity : AppCompatActivity() {

    /**
     * Created in init, before onCreate, so initRecyclerView can attach it and every initViewModel
     * run reuses the same adapter.
     */
    private lateinit var recyclerAdapter: NotificationCenterAdapter
    /**
     * Last state delivered by the state observer; manageLayouts reads it, and it starts as
     * LOADING.
     */
    private var networkState: NetworkState = NetworkState.LOADING
    /**
     * Kept so the next initViewModel run can detach observers from the previous view model's
     * LiveData; null before the first run.
     */
    private var listLiveData: LiveData<PagedList<NotificationModel>>? = null
    private var stateLiveData: LiveData<NetworkState>? = null

    init {
        recyclerAdapter = NotificationCenterAdapter()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_center)

        // Views are wired before initViewModel starts observing, so state updates find the adapter
        // and layouts already set up.
        initRecyclerView()
        initToolbar()
        initReload()
        initViewModel()
    }

    private fun initReload() {
        // Both reload buttons rebuild the view model rather than calling retry, so a full new load
        // starts.
        findViewById<LinearLayout>(R.id.network_connection_layout).findViewById<CustomButton>(R.id.network_reload_button).setOnClickListener {
            initViewModel()
        }
        findViewById<LinearLayout>(R.id.server_connection_layout).findViewById<CustomButton>(R.id.server_reload_button).setOnClickListener {
            initViewModel()
        }
    }

    private fun initToolbar() {
        findViewById<View>(R.id.toolbar).findViewById<CustomTextView>(R.id.title).text = getString(R.string.announcement_center)
        // The toolbar's right_icon acts as the back control.
        findViewById<View>(R.id.toolbar).findViewById<View>(R.id.right_icon).setOnClickListener {
            this@NotificationCenterActivity.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(this)
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerAdapter
    }

    private fun initViewModel() {
        // Without this, observers from older view models would keep feeding the adapter and
        // layouts alongside the new ones after each reload.
        listLiveData?.removeObservers(this)
        stateLiveData?.removeObservers(this)
        //Get access token from shared pref and pass it to the notification center view model.
        val viewModel = NotificationCenterViewModel(
            accessToken = SharedPrefProvider.getAccessToken(this, "")
        )
        val notificationList: LiveData<PagedList<NotificationModel>> = viewModel.getNotificationList()
        val stateData: LiveData<NetworkState> = viewModel.getState()
        listLiveData = notificationList
        stateLiveData = stateData
        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        notificationList.observe(this, Observer<PagedList<NotificationModel>> { list ->
            recyclerAdapter.submitList(list)
        })
        stateData.observe(this, Observer<NetworkState> { state ->
            networkState = state
            // The empty view shows only when loading finished with no items; for example DONE with
            // zero items makes it visible, while LOADING with zero items keeps it gone.
            findViewById<View>(R.id.not_found_layout)?.visibility = if (viewModel.listIsEmpty() && state == NetworkState.DONE) View.VISIBLE else View.GONE

            // Both branches pass the state to the adapter.
            if (!viewModel.listIsEmpty())
                recyclerAdapter.setState(state)
            else
                recyclerAdapter.setState(state)

            // Runs after networkState is updated, so manageLayouts sees the newest state.
            manageLayouts()
        })

        // Each run replaces the adapter's retry callback, so it always targets the newest view
        // model.
        recyclerAdapter.setRetry {
            viewModel.retry()
        }
    }

    //Manage layouts.
    private fun manageLayouts() {
        // Error panels only take over when the adapter has no items; for example SERVER_ERROR with
        // 20 items changes no layout. NETWORK_ERROR still hides the indicator and server panel in
        // every case. Every lookup uses ?. so a missing view is skipped.
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                findViewById<LinearLayout>(R.id.page_indicator)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.server_connection_layout)?.visibility = View.GONE
                if (recyclerAdapter.itemCount == 0)
                    findViewById<LinearLayout>(R.id.network_connection_layout)?.visibility = View.VISIBLE
            }
            NetworkState.SERVER_ERROR -> {
                if (recyclerAdapter.itemCount == 0) {
                    findViewById<LinearLayout>(R.id.page_indicator)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.network_connection_layout)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.server_connection_layout)?.visibility = View.VISIBLE
                }
            }
            // The full-screen indicator appears only while the list is empty; with items already
            // shown, only the error panels are hidden.
            NetworkState.LOADING -> {
                if (recyclerAdapter.itemCount == 0)
                    findViewById<LinearLayout>(R.id.page_indicator)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.network_connection_layout)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.server_connection_layout)?.visibility = View.GONE
            }
            // DONE hides the indicator and both error panels; the empty view is handled in the
            // state observer.
            NetworkState.DONE -> {
                findViewById<LinearLayout>(R.id.page_indicator)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.network_connection_layout)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.server_connection_layout)?.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    //Attach to base context to manage locale.
    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped by LocaleHelper before it reaches super, so resources load in the
        // chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    //Set overrideConfiguration to manage locale.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // The base configuration overwrites the override, but the override's uiMode is saved
            // first and put back, so the night-mode setting survives.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode

            // Only on API 21 through 25 is the stored locale, defaulting to "en", also applied
            // through setLocale.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.N_MR1)
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this, "en"))
        }
        // super gets the modified configuration; null is passed through unchanged.
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
