/*
 * Shows the extra details page for one game: its name and icon in a toolbar, an HTML description,
 * and a list of label and value rows. The model arrives as a serialized fragment argument on first
 * creation, or from the saved state written in onSaveInstanceState after recreation. The row list
 * is a field that is filled first and then handed to the adapter. The row-building overload must
 * run before the adapter is created.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.model.GameInfoModel
import app.ralretia.market.utils.DividerItemDecoration
import app.ralretia.market.utils.loadHtmlInTextView
import app.ralretia.market.view.adapter.GameInfoRecyclerAdapter
import app.ralretia.market.view.components.CustomTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

class GameMoreDescriptionFragment : Fragment() {

    companion object {
        /**
         * Argument key the caller must use for the GameDetailsModel. Saved state uses a different
         * key, "gameModel".
         */
        const val gameModelKey = "GameModelKey"
    }

    private var gameDetailsModel: GameDetailsModel? = null
    private val arrayDataGameInfo: ArrayList<GameInfoModel> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_game_more_description, container, false)
        // Both branches cast without a null check, so a missing model in either bundle fails here
        // rather than later.
        gameDetailsModel = if (savedInstanceState == null) arguments?.getSerializable(gameModelKey) as GameDetailsModel
        else savedInstanceState.getSerializable("gameModel") as GameDetailsModel
        // Fills arrayDataGameInfo before the adapter exists. The adapter built on the next line
        // then sees the finished rows.
        initGameInfo()
        initGameInfo(view)
        initToolbar(view)
        initDescription(view)
        return view
    }

    private fun initToolbar(view: View) {
        view.findViewById<View>(R.id.fragment_more_des_back_button).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<CustomTextView>(R.id.app_name).text = gameDetailsModel?.name
        // The model's icon is a path appended to a fixed host. A failed load shows the greyBrown
        // colour instead.
        Glide.with(view.context).load("https://market.example" + gameDetailsModel?.icon)
                .apply(RequestOptions()).error(R.color.greyBrown).into(view.findViewById<ImageView>(R.id.app_icon))
    }

    private fun initDescription(view: View) {
        val descriptionTextView = view.findViewById<TextView>(R.id.game_description)
        loadHtmlInTextView(descriptionTextView, gameDetailsModel?.description)
    }

    /**
     * Binds the rows already in arrayDataGameInfo to the RecyclerView, with a divider between
     * items.
     */
    private fun initGameInfo(view: View) {
        val gameInfoAdapter = GameInfoRecyclerAdapter(requireContext(), arrayDataGameInfo)
        view.findViewById<RecyclerView>(R.id.game_recycler_info).apply {
            adapter = gameInfoAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext()))
        }
    }

    private fun initGameInfo() {
        // Clearing first keeps repeated calls from adding duplicate rows.
        arrayDataGameInfo.clear()
        // The `!!` requires the model's package to be non-null before any rows are built.
        arrayDataGameInfo.add(
                GameInfoModel(
                        getString(R.string.value), gameDetailsModel?.`package`!!.getPackageSize()))
        // Comma-separated list of languages, trailing comma removed below
        var language = ""
        gameDetailsModel?.languages?.forEach { item ->
            language += "$item,"
        }
        // For languages ["en", "fa"] the loop gives "en,fa,", and this trims it to "en,fa". No
        // languages leaves "" untouched.
        if (language.isNotEmpty())
            language = language.substring(0, language.length - 1)

        arrayDataGameInfo.add(GameInfoModel(getString(R.string.seller), gameDetailsModel?.developer))
        arrayDataGameInfo.add(GameInfoModel(getString(R.string.age_category), gameDetailsModel?.category))
        arrayDataGameInfo.add(GameInfoModel(getString(R.string.Compatibility), gameDetailsModel?.`package`?.android_version))
        arrayDataGameInfo.add(GameInfoModel(getString(R.string.language), language))
        arrayDataGameInfo.add(GameInfoModel(getString(R.string.age_rate), gameDetailsModel?.age_rating))
        // The label of this row is the developer's name and its value is the developer id. Both
        // must be non-null.
        arrayDataGameInfo.add(GameInfoModel(gameDetailsModel?.developer!!, gameDetailsModel?.apps_by_developer?.developer_id!!.toString()))
        // During onCreateView the fragment's view is still null, so this only refreshes the list
        // when called after the view exists.
        view?.findViewById<RecyclerView>(R.id.game_recycler_info)?.adapter?.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key that onCreateView reads when savedInstanceState is present.
        outState.putSerializable("gameModel", gameDetailsModel)
    }

}
