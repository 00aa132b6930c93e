/*
 * Bundles a user with access and refresh tokens, their expiry and a data-completion flag.
 */
package app.ralretia.market.data.model

data class OTPResponseModel(
    val user: UserModel,
    val access_token: String,
    val expires_in: Int,
    val has_completed_data: Boolean,
    val refresh_token: String,
    val token_type: String
)
