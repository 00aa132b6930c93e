package app.ralretia.market.data.model

import app.ralretia.market.service.DownloadApplicationService

/**
 * progress defaults to -1 and changeLogOpen to false; both stay mutable after construction.
 */
data class UpdateGameModel(
    val changelog: String,
    val icon: String,
    val id: String,
    val min_sdk_version: Int,
    val name: String,
    val package_name: String,
    val price: Int,
    var progress: Int = -1,
    val version_code: Int,
    var changeLogOpen : Boolean = false,
    var package_size : String
) {
    /** The download this update is queued as, by "Update all" and by automatic updates. */
    fun toDownloadModel() = DownloadApplicationService.DownloadModel(package_name, id, null, 0, name, version_code.toString(), package_size, icon, true)
}
