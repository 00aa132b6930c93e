/*
 * Lists the states a download can be in; DownloadResponseModel carries one.
 */
package app.ralretia.market.data.model

enum class DownloadState {
    PROGRESS, COMPLETED, ERROR, PENDING, PAUSED
}
