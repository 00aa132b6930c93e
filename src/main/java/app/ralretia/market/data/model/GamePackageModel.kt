/*
 * Holds one game package's release details, and is Serializable so the whole object can be passed
 * on as one value.
 */
package app.ralretia.market.data.model

import app.ralretia.market.utils.getHumanFileSize

import java.io.Serializable

data class GamePackageModel(
    val android_version: String,
    val changelog: String,
    val have_ad_network: Int,
    val min_sdk_version: Int,
    val package_size: String,
    val release_date: String,
    val version_code: String,
    val version_name: String
) : Serializable {
    fun getPackageSize(): String {
        // Throws NumberFormatException if package_size is not a plain whole number.
        return getHumanFileSize(package_size.toLong())
    }
}
