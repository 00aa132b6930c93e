/*
 * Shows the child mode introduction screen and forwards a tap on its next button to onClickNext,
 * which the host assigns; the default callback does nothing.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ralretia.market.R
import app.ralretia.market.view.components.CustomLoadingButton

class ChildModeIntroduceFragment : Fragment() {
    var onClickNext: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_child_mode_interduce, container, false)
        val nextButton = view.findViewById<CustomLoadingButton>(R.id.nextButton)

        // The callback is read at tap time, so the host may assign it after the view is created.
        nextButton.setOnClickListener {
            onClickNext()
        }

        return view
    }

}
