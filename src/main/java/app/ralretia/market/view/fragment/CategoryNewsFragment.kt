/*
 * Shows five fixed category news entries in a vertical list; nothing is loaded or observed, and
 * the entries are rebuilt each time the view is created.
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
import app.ralretia.market.data.model.CategoryNewsModel
import app.ralretia.market.view.adapter.CategoryNewsAdapter

class CategoryNewsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_category_news, container, false)
        initRecyclerView(view)
        return view
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The five entries share the same first and third constructor arguments and differ
            // only in their second, the category name.
            val arr = arrayListOf<CategoryNewsModel>().apply {
                add(CategoryNewsModel("", "Category1", "https://picsum.photos/200/200"))
                add(CategoryNewsModel("", "Category2", "https://picsum.photos/200/200"))
                add(CategoryNewsModel("", "Category3", "https://picsum.photos/200/200"))
                add(CategoryNewsModel("", "Category4", "https://picsum.photos/200/200"))
                add(CategoryNewsModel("", "Category5", "https://picsum.photos/200/200"))
            }
            val adapter = CategoryNewsAdapter(arr)
            // The adapter is set after the layout manager, and each new view receives a fresh
            // adapter over a fresh list.
            setAdapter(adapter);
        }
    }
}
