/*
 * Shows a list of frequently asked questions, each question a collapsible group whose only child
 * is its answer, with a loading or error layout around it. Loading starts in onAttach, before any
 * view exists, and starts again from the retry button. Each run sets the state to LOADING and
 * observes a new SupportViewModel request. On a reply it rebuilds arrayData and gives the recycler
 * a new adapter over it. networkState links the request callback to manageLayouts, which turns it
 * into layout visibility whenever a view is present.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.FAQModel
import app.ralretia.market.data.model.FAQTitleModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.view.adapter.FAQExpandableGroup
import app.ralretia.market.view.adapter.viewHolder.FAQRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.SupportViewModel

class FAQFragment : Fragment() {

    /**
     * Starts as LOADING so a view created before the first reply shows the loading layout.
     */
    private var networkState = NetworkState.LOADING
    /**
     * Filled in place by initData, so an adapter built in onCreateView after the reply has already
     * arrived still sees the loaded items.
     */
    private val arrayData = ArrayList<FAQExpandableGroup>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_f_a_q, container, false)
        initView(view)
        // Applies whatever state the request reached before the view existed, since the callback
        // could not touch any views then.
        manageLayouts(view)
        return view
    }

    private fun initView(view: View) {
        initRecyclerView(view)
        initNetworkErrorLayout(view)
        initToolbar(view)
    }

    private fun initRecyclerView(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = FAQRecyclerAdapter(arrayData)
    }

    private fun initToolbar(v: View) {
        v.findViewById<View>(R.id.right_icon).setOnClickListener {
            // popBackStack returns false when the nav controller has nothing to pop, so the
            // activity's own back handling is used instead.
            if (!findNavController().popBackStack())
                activity?.onBackPressed()
        }
        v.findViewById<TextView>(R.id.title).text =
            getString(R.string.faq)
    }

    private fun initNetworkErrorLayout(v: View) {
        v.findViewById<View>(R.id.error_layout)?.apply {
            findViewById<CustomButton>(R.id.retry_button)?.let {
                it.setOnClickListener {
                    initViewModel()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
    }

    /**
     * Three FAQModels give three groups, each titled by its question and holding one child that
     * carries the answer.
     */
    private fun initData(data: ArrayList<FAQModel>) {
        arrayData.clear()
        data.forEach { faqModel ->
            val faq = FAQTitleModel(faqModel.answer)
            val items = arrayListOf(faq)
            val item = FAQExpandableGroup(
                faqModel.question,
                items

            )
            arrayData.add(item)
        }
    }

    private fun initViewModel() {
        networkState = NetworkState.LOADING
        // On the first call from onAttach the view is still null, so this does nothing and
        // onCreateView applies the state later.
        manageLayouts(view)
        // Each call builds a new view model and adds a new observer tied to the fragment's
        // lifecycle.
        SupportViewModel("").getFAQ().observe(this, Observer {
            if (it != null) {
                if (it.meta.status == 200) {
                    networkState = NetworkState.DONE
                    // A new adapter is set so the recycler shows the rebuilt list.
                    initData(it.data!!)
                    view?.let { v ->
                        initRecyclerView(v)
                    }
                } else {
                    Toast.makeText(requireContext(), it.meta.msg, Toast.LENGTH_SHORT).show()
                    // SERVER_ERROR falls into the else branch of manageLayouts, so both layouts
                    // hide and only the toast reports the failure.
                    networkState = NetworkState.SERVER_ERROR
                }
            } else {
                // A null reply counts as a connection failure, which shows the error layout with
                // its retry button.
                networkState = NetworkState.NETWORK_ERROR
            }
            manageLayouts(view)
        })
    }

    private fun manageLayouts(v: View?) {
        val errorLayout: View? = v?.findViewById(R.id.error_layout)
        val loadingLayout: LinearLayout? = v?.findViewById(R.id.parent_loading)
        // Only NETWORK_ERROR shows the error layout; DONE and SERVER_ERROR both hide loading and
        // error.
        when (networkState) {
            NetworkState.NETWORK_ERROR -> {
                loadingLayout?.visibility = View.GONE
                errorLayout?.visibility = View.VISIBLE
            }
            NetworkState.LOADING -> {
                loadingLayout?.visibility = View.VISIBLE
                errorLayout?.visibility = View.GONE
            }
            else -> {
                loadingLayout?.visibility = View.GONE
                errorLayout?.visibility = View.GONE
            }
        }
    }
}
