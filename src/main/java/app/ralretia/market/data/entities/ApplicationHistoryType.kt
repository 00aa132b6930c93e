/*
 * Two kinds of application history entry: Downloaded and Installed.
 */
package app.ralretia.market.data.entities

enum class ApplicationHistoryType {
	Downloaded,
	Installed
}
