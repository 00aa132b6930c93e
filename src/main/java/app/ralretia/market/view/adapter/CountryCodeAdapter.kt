/*
 * Lists CCPCountry entries for picking a dialing code, and gives the fast-scroll bar a section
 * title made from each country name's first character. Each view holder gets a forwarding listener
 * that reads countryClickListener at click time, so the listener can be set or replaced after the
 * rows exist.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.hbb20.CCPCountry

class CountryCodeAdapter(private val arrayData: List<CCPCountry>) :
    RecyclerView.Adapter<CountryCodeViewHolder>(), SectionTitleProvider {

    var countryClickListener: OnCountryClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val onClickListener = View.OnClickListener {

        }
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_country_code_picker, parent, false)
        // Forwards clicks through the nullable field, so clicks are dropped while it is null.
        return CountryCodeViewHolder(mView, object: OnCountryClickListener {
            override fun onCountryClick(country: CCPCountry) {
                countryClickListener?.onCountryClick(country)
            }
        })
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.bind(arrayData[position])
    }

    override fun getSectionTitle(position: Int): String {
        val name: String  = arrayData[position].name
        // Example: "Chile" gives "C"; an empty name throws StringIndexOutOfBoundsException.
        return name.substring(0, 1)
    }
}
