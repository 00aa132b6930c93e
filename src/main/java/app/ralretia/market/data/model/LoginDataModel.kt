/*
 * Holds the is_new flag that LoginModel carries as its data.
 */
package app.ralretia.market.data.model

data class LoginDataModel(val is_new: Boolean)
