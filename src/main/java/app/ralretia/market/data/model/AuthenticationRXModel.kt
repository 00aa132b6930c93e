/*
 * Carries a login flag and an application id that defaults to empty when omitted.
 */
package app.ralretia.market.data.model

data class AuthenticationRXModel(
    val isLogin: Boolean,
    val applicationId : String = ""
)
