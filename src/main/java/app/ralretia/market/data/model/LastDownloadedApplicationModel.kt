/*
 * Holds a downloaded app's identity and icon, with mutable progress, size and version fields.
 */
package app.ralretia.market.data.model

data class LastDownloadedApplicationModel(
    val id: String,
    val name: String,
    val packageName: String,
    val icon: String,
    var progress: Int,
    var packageSize: String,
    var versionCode: String
)
