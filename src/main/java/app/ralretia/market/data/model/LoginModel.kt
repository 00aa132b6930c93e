/*
 * Wraps a LoginDataModel under a field named data.
 */
package app.ralretia.market.data.model

data class LoginModel(val data: LoginDataModel)
