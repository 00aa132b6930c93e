/*
 * Toggles the bookmark of the game shown in GameDetailsFragment optimistically. A click flips
 * gameDetailsModel.bookmarked and rebinds at once, then sends the request through a new
 * BookMarkViewModel. It flips the flag back, with a toast, when the reply is missing or its status
 * is not 200. A click before the model has loaded does nothing, and a user who isn't logged in
 * gets LoginDialogFragment instead.
 */
package app.ralretia.market.view.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.GameDetailsDataBinding
import app.ralretia.market.viewModel.BookMarkViewModel

class BookMarkClickListener(
    private val fragment: GameDetailsFragment,
    private val dataBinding: GameDetailsDataBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (SharedPrefProvider.isUserLogin(fragment.requireContext())) {
            val accessToken = SharedPrefProvider.getAccessToken(fragment.requireContext(), "")
            if (fragment.gameDetailsModel != null) {
                // Flipped before the request so the icon changes immediately; both failure
                // branches below undo exactly this flip.
                fragment.gameDetailsModel?.bookmarked = !fragment.gameDetailsModel?.bookmarked!!
                dataBinding.setData(fragment.gameDetailsModel)
                val viewModel = BookMarkViewModel(accessToken)
                val liveData = viewModel.bookMarkGame(fragment.gameDetailsModel?.id!!)
                // Observed with the view's lifecycle, so a reply that arrives after the view is
                // destroyed is not delivered.
                liveData.observe(fragment.viewLifecycleOwner, Observer { response ->
                    if (response != null) {
                        if (response.meta.status != 200) {
                            fragment.gameDetailsModel?.bookmarked = !fragment.gameDetailsModel?.bookmarked!!
                            dataBinding.setData(fragment.gameDetailsModel)
                            Toast.makeText(fragment.requireContext(), response.meta.msg, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A null reply is treated as a connection failure.
                        fragment.gameDetailsModel?.bookmarked = !fragment.gameDetailsModel?.bookmarked!!
                        dataBinding.setData(fragment.gameDetailsModel)
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show()
                    }
                })
            }
        } else {
            LoginDialogFragment(
                LastUserPositionBeforeLoginModel.Application,
                fragment.arguments?.getString(gamePackagesName)
            ).show(fragment.requireActivity().supportFragmentManager, "")
        }
    }
}
