/*
 * Callback for a tap on one country, receiving the picker library's country object.
 */
package app.ralretia.market.view.adapter

import com.hbb20.CCPCountry

interface OnCountryClickListener {
    fun onCountryClick(country: CCPCountry)
}
