/*
 * Inflates the selected-news screen and styles its collapsing toolbar before returning the view.
 * The title is white when expanded and uses the title_text_color resource when collapsed, and both
 * states use the same font loaded from the app assets.
 */
package app.ralretia.market.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.ralretia.market.R

import com.google.android.material.appbar.CollapsingToolbarLayout

class SelectedNewsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selected_news, container, false)
        initToolbar(view)
        return view
    }

    private fun initToolbar(view: View) {
        val collapsingToolbar = view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(requireContext(), R.color.title_text_color))
        // Typeface.createFromAsset reads the font file from the assets folder on each call, so the
        // two calls build two separate Typeface objects from the same file. The file name must
        // match an asset shipped with the app.
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.createFromAsset(requireContext().assets, "app_font_regular.otf"))
        collapsingToolbar.setExpandedTitleTypeface(Typeface.createFromAsset(requireContext().assets, "app_font_regular.otf"))
    }
}
