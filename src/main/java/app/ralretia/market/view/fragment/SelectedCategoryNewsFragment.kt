/*
 * Shows a vertical list of news items built in code. onCreateView inflates the layout and passes
 * it to initRecyclerView. That method fills an ArrayList of NewsModel entries and gives it to
 * SelectedCategoryNewsAdapter with a linear layout manager. Nothing is loaded from the network or
 * from fragment arguments, so the screen is the same every time it opens.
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
import app.ralretia.market.view.adapter.SelectedCategoryNewsAdapter

class SelectedCategoryNewsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selected_category_news, container, false)

        initRecyclerView(view)
        return view
    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Five entries are added with the same constructor arguments, so the list always has five
        // identical rows with the same image address and text. Adding, removing or changing rows
        // means editing these calls, because the adapter receives this list once and nothing
        // updates it afterwards.
        val arrayData = ArrayList<NewsModel>()
        arrayData.add(NewsModel("", "https://picsum.photos/300/200","كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.","","المتحدة"))
        arrayData.add(NewsModel("", "https://picsum.photos/300/200","كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.","","المتحدة"))
        arrayData.add(NewsModel("", "https://picsum.photos/300/200","كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.","","المتحدة"))
        arrayData.add(NewsModel("", "https://picsum.photos/300/200","كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.","","المتحدة"))
        arrayData.add(NewsModel("", "https://picsum.photos/300/200","كما بل وبعد المتحدة بالولايات, إذ سابق تسمّى اعلان حيث.","","المتحدة"))
        recyclerView.adapter = SelectedCategoryNewsAdapter(arrayData)
    }

}
