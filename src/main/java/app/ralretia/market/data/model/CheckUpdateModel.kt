/*
 * Carries an app's update details, with the version code, minimum SDK and price all kept as
 * strings rather than numbers.
 */
package app.ralretia.market.data.model

data class CheckUpdateModel(
    val changelog: String,
    val icon: String,
    val id: String,
    val min_sdk_version: String,
    val name: String,
    val package_name: String,
    val price: String,
    val version_code: String
)
