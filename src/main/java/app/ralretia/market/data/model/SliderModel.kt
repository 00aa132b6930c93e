/*
 * Groups a slider's title and order with a mutable ArrayList of SliderApplicationModel entries.
 */
package app.ralretia.market.data.model

import java.util.ArrayList

data class SliderModel(
    val applications: ArrayList<SliderApplicationModel>,
    val order: Int,
    val title: String,
)
