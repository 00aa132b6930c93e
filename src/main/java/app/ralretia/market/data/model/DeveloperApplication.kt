/*
 * Groups a developer id with its list of applications and implements java.io.Serializable.
 */
package app.ralretia.market.data.model

import java.io.Serializable

data class DeveloperApplication(
        val developer_id: Int,
        val applications: ArrayList<ApplicationModel>
) : Serializable
