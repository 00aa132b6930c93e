/*
 * Shows the details screen's popup menu from the share icon once a game model has loaded. Share
 * and report go back to GameDetailsFragment, and uninstall goes to InstallApplicationUtils with
 * the packages_name argument.
 */
package app.ralretia.market.view.fragment

import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import app.ralretia.market.R
import app.ralretia.market.utils.InstallApplicationUtils

class ShareClickListener(
    private val fragment: GameDetailsFragment,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.gameDetailsModel == null)
            return
        // Anchored to the share icon inside the view given at construction, which is the
        // fragment's root.
        val popupMenu = PopupMenu(fragment.requireContext(), view.findViewById(R.id.share_icon))
        val inflater: MenuInflater = popupMenu.getMenuInflater()
        inflater.inflate(R.menu.game_details_menu, popupMenu.getMenu())
        // check if the app is installed in user device or not if not hide the delete application item
        if (!InstallApplicationUtils().isAppInstalledOrNot(fragment.requireContext(), fragment.arguments?.getString(gamePackagesName)!!)) {
            // Chosen by position (the third menu entry), not by id, so reordering
            // game_details_menu changes which entry is hidden.
            val menuItem = popupMenu.menu.getItem(2)
            menuItem.isVisible = false
        }
        // Every click, unknown ids included, reports the item as handled.
        popupMenu.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.share_application -> {
                    fragment.shareApplication()
                    true
                }
                R.id.report_application -> {
                    fragment.reportApplication()
                    true
                }
                R.id.remove_application -> {
                    InstallApplicationUtils().unInstallApplication(fragment.requireContext(), fragment.arguments?.getString(gamePackagesName)!!)
                    true
                }
                else -> true
            }
        }
        popupMenu.show()
    }
}
