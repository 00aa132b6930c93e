/*
 * Describes one installed app with its launch intent and icon, plus mutable update and progress
 * state.
 */
package app.ralretia.market.data.model

import android.content.Intent
import android.graphics.drawable.Drawable

/**
 * Not a data class, so instances compare by reference.
 */
class InstalledApplicationModel(
    val name: String,
    val packageName: String,
    val versionNumber: Long,
    val versionName: String,
    val intent: Intent,
    val icon: Drawable,
    var imageUrl: String,
    var hasUpdate: Boolean = false,
    var progress: Int = -1,
    var gameId: String = "-1",
    var applicationSize: String = "0"
)
