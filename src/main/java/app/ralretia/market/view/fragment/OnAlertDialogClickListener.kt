/*
 * Callback pair for a dialog's cancel and done buttons.
 */
package app.ralretia.market.view.fragment

interface OnAlertDialogClickListener {
    fun onCancelClick()
    fun onDoneClick()
}
