/*
 * Lists four load states: done, loading, and server or network error.
 */
package app.ralretia.market.data.model

enum class NetworkState {
    DONE,
    LOADING,
    SERVER_ERROR,
    NETWORK_ERROR
}
