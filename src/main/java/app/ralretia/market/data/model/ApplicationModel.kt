/*
 * Describes one application entry; it is Serializable, and equality and hashing depend on id
 * alone.
 */
package app.ralretia.market.data.model

import java.io.Serializable

data class ApplicationModel(

    val icon: String,
    val id: String,
    val name: String,
    val price: String,
    val image: String?,
    val version_code: String,
    val min_sdk_version: Int,
    val package_name: String,
    var progress: Int = -1,
    var package_size : String,
    var is_purchased: Boolean

) : Serializable {


    override fun equals(other: Any?): Boolean {

        if (other !is ApplicationModel) {
            return false
        }

        // Entries with equal id match even when their progress or purchase state differ.
        return other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
