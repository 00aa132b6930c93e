/*
 * Pairs package_name with version_code, which Gson maps from same-named keys; version_code is kept
 * as a String, not a number.
 */
package app.ralretia.market.data.model

import com.google.gson.annotations.SerializedName

data class UpdateAppPostModel(
    @SerializedName("package_name")
    val package_name: String,
    @SerializedName("version_code")
    val version_code: String,
)
