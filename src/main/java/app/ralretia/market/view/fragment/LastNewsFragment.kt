/*
 * Inflates the latest-news layout and fills its RecyclerView with a nested list built in code.
 * onCreateView inflates the view, then initRecyclerView finds the list, gives it a vertical
 * LinearLayoutManager and hands the adapter the result of initFakeData, which returns six
 * references to one five-item list.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.NewsModel
import app.ralretia.market.view.adapter.LatestNewsRecyclerAdapter

import java.util.ArrayList

class LastNewsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_last_news, container, false)
        initRecyclerView(view)
        return view
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // requireContext does not throw here, since onCreateView runs only while the fragment is
        // attached.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = LatestNewsRecyclerAdapter(initFakeData())
        recyclerView.adapter = adapter
    }

    private fun initFakeData(): ArrayList<ArrayList<NewsModel>> {
        val data = ArrayList<ArrayList<NewsModel>>()

        val items = ArrayList<NewsModel>()
        items.add(NewsModel("","https://picsum.photos/300/200", "كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.", "","المتحدة"))
        items.add(NewsModel("","https://picsum.photos/300/200", "كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.", "","المتحدة"))
        items.add(NewsModel("","https://picsum.photos/300/200", "كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.", "","المتحدة"))
        items.add(NewsModel("","https://picsum.photos/300/200", "كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.", "","المتحدة"))
        items.add(NewsModel("","https://picsum.photos/300/200", "كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.", "","المتحدة"))

        // All six outer entries point to the same list object, so a later change to items would
        // show in every one of them.
        data.add(items)
        data.add(items)
        data.add(items)
        data.add(items)
        data.add(items)
        data.add(items)

        return data
    }
}
