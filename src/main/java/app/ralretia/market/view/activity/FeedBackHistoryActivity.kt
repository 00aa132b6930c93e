/*
 * Shows the user's feedback history in a paged list, with a full-screen loading indicator, a
 * not-found view and a network-error view with a reload button. onCreate wires the list and
 * toolbar, then initViewModel builds a SupportViewModel from the stored access token and observes
 * its list and its state. Each state change is saved in networkState, and manageLayouts uses it to
 * choose which view is visible. The adapter's retry and invalidate callbacks are passed on to the
 * same view model.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.ralretia.market.R
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.adapter.FeedBackRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.SupportViewModel

import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedBackHistoryActivity : AppCompatActivity() {

    // Last state seen from the view model; it starts as LOADING so the indicator shown in onCreate
    // matches it.
    private var networkState : NetworkState = NetworkState.LOADING
    private val recyclerAdapter : FeedBackRecyclerAdapter = FeedBackRecyclerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)

        initRecyclerView()
        // Starts in the loading look; the state observer later switches views.
        page_indicator.visibility = View.VISIBLE
        not_found_layout.visibility = View.GONE

        // Reload runs initViewModel again, which builds a new view model and registers new
        // observers.
        network_connection_layout.findViewById<CustomButton>(R.id.reload_button).setOnClickListener {
            initViewModel()
        }

        toolbar.findViewById<View>(R.id.right_icon).setOnClickListener {
            onBackPressed()
        }

        toolbar.findViewById<CustomTextView>(R.id.title).text = getString(R.string.my_reactions)

        initViewModel()
    }

    private fun initRecyclerView() {
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initViewModel() {
        // With no stored token the method returns before observing anything, so the screen keeps
        // the loading look set in onCreate.
        val accessToken = SharedPrefProvider.getAccessToken(this,"")

        if (accessToken == ""){
            return
        }

        val viewModel = SupportViewModel(accessToken)

        viewModel.feedbackList.observe(this
        ) { list ->
            recyclerAdapter.submitList(list)
        }

        viewModel.getState().observe(this
        ) { state ->
            networkState = state
            // The not-found view appears only when loading has finished (DONE) and the list is
            // empty; an empty list while LOADING or NETWORK_ERROR keeps it hidden.
            not_found_layout?.visibility = if (viewModel.listIsEmpty() && state == NetworkState.DONE) View.VISIBLE else View.GONE

            // The adapter only gets the state once there are rows; an empty list uses the
            // full-screen views instead.
            if (!viewModel.listIsEmpty()) {
                recyclerAdapter.setState(state)
            }

            manageLayouts()
        }

        recyclerAdapter.retry = { viewModel.retry() }
        recyclerAdapter.invalidate = { viewModel.invalidateDataSource() }

    }


    // Only the full-screen views react to the state, and only when the adapter has no items. With
    // rows already loaded, a load or error for the next page leaves them hidden.
    private fun manageLayouts() {
        when(networkState) {
            NetworkState.LOADING -> {
                if (recyclerAdapter.itemCount == 0) {
                    page_indicator?.visibility = View.VISIBLE
                }
                network_connection_layout.visibility = View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                page_indicator?.visibility = View.GONE
                if (recyclerAdapter.itemCount == 0){
                    network_connection_layout.visibility = View.VISIBLE
                }
            }
            else->{
                page_indicator?.visibility = View.GONE
                network_connection_layout.visibility = View.GONE
            }
        }
    }
    // For using the language
    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the platform passes a null context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    // Keeps the base configuration (and app locale) while preserving the requested uiMode
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            // setTo copies the base configuration, which includes the app locale, over the
            // requested one. uiMode is then put back so a requested night or day mode is kept.
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
            // On API 21 to 25 the stored locale is applied again, with "en" as the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this,"en"))
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

}
