package app.ralretia.market.data.model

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
)
