/*
 * Immutable update record that implements Serializable, so each property must also be
 * serializable, which holds for the String, Int and Boolean types used here.
 */
package app.ralretia.market.data.model

import java.io.Serializable

data class RalretiaUpdateModel(
	val changelog: String,
	val icon: String,
	val id: String,
	val is_optional: Int,
	val is_purchased: Boolean,
	val min_sdk_version: Int,
	val name: String,
	val package_name: String,
	val package_size: String,
	val price: Int,
	val progress: Int,
	val version_code: Int
) : Serializable
