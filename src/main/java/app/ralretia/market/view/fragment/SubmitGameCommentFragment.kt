/*
 * Shows a bottom sheet where the user writes a comment and picks a star rating for one game, then
 * sends both through GameSubmitCommentViewModel. onCreate reads the game id from the serialized
 * GameDetailsModel in the arguments, and the starting rating comes from a "rating" float argument.
 * onCreateView wires the views, and the submit button checks the text and then the rating.
 * submitComment posts the request and observes the LiveData result. On status 200 it passes a
 * locally built GameCommentModel to the activity-scoped view model and pops the back stack, while
 * the clicked flag blocks a second request until a result arrives.
 */
package app.ralretia.market.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.GameSubmitCommentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SubmitGameCommentFragment:BottomSheetDialogFragment() {

    private var commentEditText : CustomEditText?=null
    private var loadingButton:CustomLoadingButton? = null
    private var errorTextView:CustomTextView? = null
    private var game_Id:String? = null
    /**
     * Set to true when a request starts and cleared when its result arrives; submitComment returns
     * at once while it is true, so repeated taps send only one request.
     */
    private var clicked = false

    /**
     * Runs at construction, so the style is in place before the dialog is created.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            val gameModel =  it.getSerializable("gameModel") as GameDetailsModel
            // Only the id is kept; game_Id stays null when the fragment was given no arguments.
            game_Id = gameModel.id
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because BottomSheetDialogFragment creates it before
        // onCreateView; the listener waits for the sheet to be shown, when its design_bottom_sheet
        // container can be found.
        dialog!!.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val view = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior= BottomSheetBehavior.from(view)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A zero peek height leaves no partly visible collapsed height, so the sheet is either
            // fully expanded or gone.
            BottomSheetBehavior.from(view).peekHeight = 0
            // Keep the sheet expanded whenever the user starts dragging it
            BottomSheetBehavior.from(view).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        val view = inflater.inflate(R.layout.fragment_submit_game_comment, container, false)
        initTextView(view)
        initErrorTextView(view)
        initLoadingButton(view)
        return view
    }

    private fun initTextView(view:View){
        commentEditText = view.findViewById(R.id.comment)
    }

    private fun initErrorTextView(view:View){
        errorTextView = view.findViewById(R.id.error)
    }

    private fun initLoadingButton(view: View){
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingbar)
        loadingButton = view.findViewById(R.id.submit)
        // The rating starts at the passed-in value or 0, and 0 is exactly the value the click
        // handler rejects.
        ratingBar.rating = arguments?.getFloat("rating") ?: 0F
        loadingButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The comment is checked first and the rating second, so only one error message
                // shows at a time.
                if(commentEditText?.text.isNullOrEmpty()){
                    showError(getString(R.string.reaction_comment_should_enter))
                }else {
                    if(ratingBar.rating == 0F){
                        showError(getString(R.string.score_should_insert))
                    }else {
                        // The rating is sent as text, for example 3.5 stars becomes "3.5".
                        submitComment(commentEditText?.text.toString() , "${ratingBar.rating}")
                    }
                }
            }
        })
    }

    private fun submitComment(comment:String , rate:String){
        if(clicked)
            return
        errorTextView?.visibility = View.INVISIBLE
        // "" is the fallback given to getAccessToken, and the request is sent only when the stored
        // value differs from it; otherwise the tap only hides the error text.
        val accessKey = SharedPrefProvider.getAccessToken(requireContext(),"")
        if(accessKey != ""){
            loadingButton?.startLoading()
            clicked = true
            // Activity scope means sendLocalComment reaches the same instance that other fragments
            // of this activity obtain.
            val viewModel = ViewModelProvider(requireActivity()).get(GameSubmitCommentViewModel::class.java)
            // Each submission observes the new LiveData returned by submitComment, bound to this
            // fragment's lifecycle.
            viewModel.submitComment(accessKey ,game_Id!!, rate, comment).observe(this,
                Observer<ApiResponseModel<String>?> {
                    loadingButton?.stopLoading()
                    clicked = false
                    // A null response or null data counts as a network error; otherwise
                    // meta.status chooses between success and showing the server's message.
                    if(it != null && it.data != null){
                        if(it.meta.status == 200){
                            // An English locale keeps the yyyy-MM-dd digits ASCII whatever the
                            // device language is.
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            val calendar = Calendar.getInstance()
                            val date = format.format(calendar.time)
                            // The rating string is parsed back and truncated, so "3.5" is stored
                            // as 3. User name, avatar and id come from shared preferences, not
                            // from the response.
                            val model = GameCommentModel(
                                comment ,
                                date,
                                rate.toFloat().toInt(),
                                SharedPrefProvider.getUserName(requireContext() , ""),
                                SharedPrefProvider.getUserAvatar(requireContext() , ""),
                                SharedPrefProvider.getUserId(requireContext())
                            )
                            viewModel.sendLocalComment(model)
                            // The sheet closes only after the new comment has been handed to the
                            // view model.
                            findNavController().popBackStack()
                        }else {
                            showError(it.meta.msg)
                        }
                    }else {
                        showError(getString(R.string.network_connection_error))
                    }
                })
        }

    }

    private fun showError(text:String){
        errorTextView?.text = text
        errorTextView?.visibility = View.VISIBLE
    }
}
