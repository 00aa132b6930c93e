/*
 * Shows a searchable bottom sheet of countries taken from the CCP library's English master list.
 * The list given to the adapter is cleared and refilled in place on every search edit, and then
 * the adapter is notified. Tapping a country stores it on the activity-scoped
 * CountryPickerViewModel and closes the sheet. The fast scroller is tied to the same recycler
 * view.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.view.adapter.CountryCodeAdapter
import app.ralretia.market.view.adapter.OnCountryClickListener
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.viewModel.CountryPickerViewModel
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hbb20.CCPCountry
import java.util.ArrayList
import java.util.Locale

class CountryCodePickerBottomDialog : BottomSheetDialogFragment() {
    /**
     * This list is emptied and refilled on each query, so getFilteredCountries reads the library
     * list again instead of this one.
     */
    private val allCountries = CCPCountry.getLibraryMasterCountriesEnglish()
    val adapter = CountryCodeAdapter(allCountries)

    init {
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            inflater.inflate(R.layout.bottom_dialog_country_code_picker, container, false)

        initRecyclerView(rootView)
        initSearchView(rootView)
        initImageDismiss(rootView)

        return rootView
    }

    private fun initRecyclerView(rootView: View) {
        val rvCountry = rootView.findViewById<RecyclerView>(R.id.recycler_countryDialog)
        rvCountry.layoutManager = LinearLayoutManager(context)
        rvCountry.adapter = adapter
        adapter.countryClickListener = object : OnCountryClickListener {
            override fun onCountryClick(selectedCountry: CCPCountry) {
                // Taking the ViewModel from the activity lets other fragments in that activity see
                // the chosen country after this sheet is gone.
                val mViewModel =
                    ViewModelProvider(requireActivity()).get(CountryPickerViewModel::class.java)
                mViewModel.setCountry(selectedCountry)
                dismiss()
            }
        }
        val fastScroller = rootView.findViewById<FastScroller>(R.id.fastscroll)
        fastScroller.setRecyclerView(rvCountry)
    }

    private fun initSearchView(rootView: View) {
        val searchET = rootView.findViewById<CustomEditText>(R.id.search_view)

        searchET.addTextChangedListener(object : TextWatcher {
            // The filter runs after every edit; an empty query matches every country, because any
            // string contains the empty string.
            override fun afterTextChanged(p0: Editable?) {
                applyQuery(p0.toString(), rootView)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    private fun applyQuery(query: String, rootView: View) {
        val textViewNotFound = rootView.findViewById<TextView>(R.id.text_view_notFound)
        textViewNotFound.visibility = View.GONE

        val lowerCaseQuery = query.lowercase(Locale.ROOT)

        val finalCountryList: MutableList<CCPCountry>
        // A leading '+' is dropped so that "+44" is matched against phone codes stored without the
        // plus; it checks query[0], which has the same first character as the lowercased text.
        val finalLowerCaseQuery = if (lowerCaseQuery.isNotEmpty() && query[0] == '+') {
            lowerCaseQuery.substring(1)
        } else {
            lowerCaseQuery
        }
        allCountries.clear()
        finalCountryList = getFilteredCountries(finalLowerCaseQuery)
        allCountries.addAll(finalCountryList)
        // The not-found label is hidden at the start of each query and shown again only when
        // nothing matched.
        if (allCountries.size == 0) textViewNotFound.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    private fun getFilteredCountries(countryName: String): MutableList<CCPCountry> {
        val filteredList: MutableList<CCPCountry> = ArrayList()
        for (country in CCPCountry.getLibraryMasterCountriesEnglish()) {
            // The match is on a substring of either the name or the phone code, so "ind" returns
            // India and Indonesia, and "1" returns every code that contains a 1.
            if (country.name.lowercase(Locale.ROOT)
                    .contains(countryName) || country.phoneCode.lowercase(Locale.ROOT)
                    .contains(countryName)
            ) {
                filteredList.add(country)
            }
        }
        return filteredList
    }

    private fun initImageDismiss(rootView: View) {
        rootView.findViewById<ImageView>(R.id.img_dismiss).setOnClickListener {
            dismiss()
        }
    }
}
