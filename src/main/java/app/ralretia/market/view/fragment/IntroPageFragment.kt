package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ralretia.market.R

const val introPagePositionKey = "intro_page_position"

/**
 * One page of the first-run intro. The page number comes in the arguments and picks the page's
 * layout, which holds its image, title and text.
 */
class IntroPageFragment : Fragment() {

    private val pages = intArrayOf(R.layout.first_show_page_1, R.layout.first_show_page_2, R.layout.first_show_page_3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val position = arguments?.getInt(introPagePositionKey, 0) ?: 0
        return inflater.inflate(pages[position], container, false)
    }

    companion object {
        fun newInstance(position: Int): IntroPageFragment {
            val fragment = IntroPageFragment()
            fragment.arguments = Bundle().apply { putInt(introPagePositionKey, position) }
            return fragment
        }
    }
}
