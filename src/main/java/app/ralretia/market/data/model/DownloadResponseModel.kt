/*
 * Bundles one download update: its state, id, progress and the game it belongs to.
 */
package app.ralretia.market.data.model

data class DownloadResponseModel(
    val downloadState: DownloadState,
    val downloadId: Int, val progress: Int,
    val gameId: String
)
