/*
 * Holds one user's profile record as immutable values; every field except the integer id is a
 * non-null String, including the date fields and country_id.
 */
package app.ralretia.market.data.model

data class UserModel(
    val android_version: String,
    val avatar: String,
    val birthday: String,
    val completed_at: String,
    val created_at: String,
    val deleted_at: String,
    val email: String,
    val gender: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val phone_model: String,
    val updated_at: String,
    val username: String,
    val country_id: String
)
