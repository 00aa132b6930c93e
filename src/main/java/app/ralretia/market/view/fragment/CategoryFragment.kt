/*
 * Shows the category list in a recycler view, with a loading layout and a network-error layout
 * with retry, and scrolls back to the top when its bottom-navigation tab is reselected. Each
 * initViewModel call observes the categories LiveData of a new CategoriesViewModel. Its observer
 * sets networkState from the response, appends the returned categories to arrayData and refreshes
 * the adapter. manageLayouts then toggles the two layouts from networkState.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.interfaces.OnReselectedBottomNavigation
import app.ralretia.market.data.model.CategoryModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.utils.enforceSingleScrollDirection
import app.ralretia.market.view.adapter.CategoryRecyclerViewAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.CategoriesViewModel

class CategoryFragment : Fragment(), OnReselectedBottomNavigation {

    private var networkState = NetworkState.LOADING
    /**
     * A fragment field, so the loaded categories outlive view recreation and are passed to each
     * new adapter in initRecyclerView.
     */
    private val arrayData: ArrayList<CategoryModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        initRecyclerView(view)
        initToolbar(view)
        initNetworkErrorLayout(view)
        manageLayouts(view)
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = CategoryRecyclerViewAdapter(
                arrayData
            )
            layoutManager = LinearLayoutManager(activity)
            enforceSingleScrollDirection()
        }
    }

    private fun initNetworkErrorLayout(view: View) {
        view.findViewById<View>(R.id.network_error_layout)?.also { errorView ->
            errorView.findViewById<CustomButton>(R.id.retry_button)?.setOnClickListener {
                initViewModel()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the first manageLayouts call sees a null view and does
        // nothing.
        initViewModel()
    }

    private fun initViewModel() {
        networkState = NetworkState.LOADING
        manageLayouts(view)
        // Each call, including every retry, builds a new view model and adds an observer owned by
        // the fragment.
        CategoriesViewModel().getCategories().observe(this, Observer { response ->
            networkState = if (response == null) {
                NetworkState.NETWORK_ERROR
            } else {
                when (response.data != null) {
                    true -> {
                        NetworkState.DONE
                    }
                    false -> {
                        Toast.makeText(view?.context, response.meta.msg, Toast.LENGTH_SHORT)
                            .show()
                        NetworkState.SERVER_ERROR
                    }
                }
            }
            // Items are appended whether or not a view exists; if the view is not built yet,
            // initRecyclerView later hands the filled list to the adapter.
            if (response != null && response.data != null) {
                arrayData.addAll(response.data!!)
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
            }
            manageLayouts(view)
        })
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).text = getString(R.string.categories)
    }

    private fun manageLayouts(view: View?) {
        val networkLayout = view?.findViewById<View>(R.id.network_error_layout)
        val loadingView = view?.findViewById<LinearLayout>(R.id.mainLoadingLayout)
        // Unlike the bought-applications screen, the loading layout shows regardless of how many
        // items are already listed.
        when (networkState) {
            NetworkState.LOADING -> {
                loadingView?.visibility = View.VISIBLE
                networkLayout?.visibility = View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                loadingView?.visibility = View.GONE
                networkLayout?.visibility = View.VISIBLE
            }
            else -> {
                loadingView?.visibility = View.GONE
                networkLayout?.visibility = View.GONE
            }
        }
    }

    override fun onReselected() {
        // Scrolls only when categories have loaded; with an empty list, reselecting does nothing.
        if (arrayData.size > 0) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
        }
    }
}
