/*
 * Declares the argument key from which ReportGameDialogFragment reads its game details.
 */
package app.ralretia.market.view.fragment

const val gameModel = "gameModel"
