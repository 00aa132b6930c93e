/*
 * Wraps a list of UpdateAppPostModel entries that Gson reads from the JSON key data.
 */
package app.ralretia.market.data.model

import com.google.gson.annotations.SerializedName

data class UpdateAppPostListModel(
    @SerializedName("data")
    val data: List<UpdateAppPostModel>
)
