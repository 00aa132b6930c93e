/*
 * Fills a country row with its name, flag and "+"-prefixed dialing code, and reports taps on the
 * whole row to the listener given at construction.
 */
package app.ralretia.market.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R

import com.hbb20.CCPCountry

class CountryCodeViewHolder(val item: View, private var onCountryClickListener: OnCountryClickListener) :
    RecyclerView.ViewHolder(item) {

    private val countryName: TextView = item.findViewById(R.id.textView_countryName)
    private val countryCode: TextView = item.findViewById(R.id.textView_code)
    private val itemFlag: ImageView = item.findViewById(R.id.image_flag)

    fun bind(country: CCPCountry) {
        countryName.text = country.getName()
        itemFlag.setImageResource(country.getFlagID())
        // Example: a phone code of 44 shows as "+44".
        countryCode.text = "+${country.getPhoneCode()}"
        // Set on every bind, so a recycled row reports the country it currently shows.
        item.setOnClickListener {
            onCountryClickListener.onCountryClick(country)
        }
    }
}
