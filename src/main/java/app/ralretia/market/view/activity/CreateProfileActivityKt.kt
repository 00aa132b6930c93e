/*
 * Holds the gender values sent on submit and the pre-login extra key.
 */
package app.ralretia.market.view.activity

const val FEMALE = "FEMALE"

const val MALE = "MALE"

const val LAST_POSITION_BEFORE_LOGIN = "last_position_before_login"
