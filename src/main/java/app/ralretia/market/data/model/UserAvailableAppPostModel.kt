/*
 * Gson serializes the wrapped package-name list under the JSON key package_names.
 */
package app.ralretia.market.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserAvailableAppPostModel(
    @SerializedName("package_names")
    val data: ArrayList<String>
)
