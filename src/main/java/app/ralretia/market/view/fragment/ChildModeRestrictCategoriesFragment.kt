/*
 * Fetches the child mode's blocked categories and shows them in a list, with a loading view and a
 * retry layout. The request starts in onAttach with the child mode token from shared preferences.
 * The observer appends each returned category to arrayList, which the adapter holds, and then
 * refreshes the adapter. If the response is null, the network error layout is shown, and its
 * refresh button hides it and repeats the same request.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeCategory
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.adapter.ChildModeRestrictCategoryRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel
import java.util.ArrayList

class ChildModeRestrictCategoriesFragment : Fragment() {

    /**
     * Backing list shared with the recycler adapter. It is only appended to, never cleared, so
     * every successful response adds its categories after the existing ones.
     */
    private val arrayList = ArrayList<ChildModeCategory>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_child_mode_restrict_categories, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        initRecyclerView(view)
        initNetworkConnectionView(view)
    }

    private fun initNetworkConnectionView(view: View) {
        val errorView = view.findViewById<View>(R.id.networkConnectionErrorLayout)
        val refreshButton = errorView?.findViewById<CustomButton>(R.id.refreshButton)

        // The safe calls mean no retry handler is set if the layout lacks the error view or its
        // refresh button.
        refreshButton?.setOnClickListener(View.OnClickListener {
            errorView.visibility = View.GONE
            initGetCategoriesViewModel()
        })
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = ChildModeRestrictCategoryRecyclerAdapter(arrayList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so during this first request view is null and the
        // loading view is not made visible.
        initGetCategoriesViewModel()
    }

    private fun initGetCategoriesViewModel() {
        // A missing application instance throws a NullPointerException before any request is made.
        val token = SharedPrefProvider.getChildModeToken(
                ApplicationClass.applicationInstance?.applicationContext
                        ?: throw java.lang.NullPointerException(), ""
        )

        view?.findViewById<View>(R.id.loadingView)?.visibility = View.VISIBLE;
        ChildModeRalretiaViewModel().getBlockCategories(token).observe(
                this,
                object : Observer<ApiResponseModel<ArrayList<ChildModeCategory>>> {
                    override fun onChanged(response: ApiResponseModel<ArrayList<ChildModeCategory>>?) {
                        if (response != null) {
                            if (response.meta.status == 200) {
                                // A 200 response without data throws instead of leaving the list
                                // unchanged.
                                for (category in
                                response.data ?: throw NullPointerException()) {
                                    arrayList.add(category)
                                }
                                // Notifying the adapter is enough because it reads the same
                                // arrayList instance that was just appended to.
                                view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                            } else {
                                Toast.makeText(context, response.meta.msg, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            view?.findViewById<View>(R.id.networkConnectionErrorLayout)?.visibility =
                                    View.VISIBLE
                        }
                        // Runs for every outcome, so the loading view is hidden whether the
                        // request succeeded, failed with a message, or returned null.
                        view?.findViewById<View>(R.id.loadingView)?.visibility = View.INVISIBLE;
                    }
                })
    }
}
