/*
 * Generic envelope that pairs response metadata with a payload of type T. Both of its fields can
 * be reassigned.
 */
package app.ralretia.market.data.model

data class ApiResponseModel<T>(
	var meta: ResponseMetaModel,
	var data: T
)
