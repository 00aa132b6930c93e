package app.ralretia.market.view.fragment

/**
 * Argument keys. GameCommentsFragment reads gameId, and the click listeners read the package name.
 */
const val gameId = "gameIdDetails"
const val gamePackagesName = "packages_name"
