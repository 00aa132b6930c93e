/*
 * Groups ApplicationModel entries under one category id; Java serialization of it also needs
 * ApplicationModel to be Serializable.
 */
package app.ralretia.market.data.model

import java.io.Serializable

data class RelatedApplication(
    val category_id : Int,
    val applications : ArrayList<ApplicationModel>
):Serializable
