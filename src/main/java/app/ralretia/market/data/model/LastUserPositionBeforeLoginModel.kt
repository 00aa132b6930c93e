/*
 * Enumerates three Serializable positions: Application, FeedBack and Normal.
 */
package app.ralretia.market.data.model

import java.io.Serializable

enum class LastUserPositionBeforeLoginModel : Serializable {
    Application,
    FeedBack,
    Normal
}
