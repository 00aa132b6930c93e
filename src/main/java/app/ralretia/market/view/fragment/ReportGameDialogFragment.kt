/*
 * Shows a bottom sheet where the user picks a report reason for a game, writes a description and
 * submits it. onAttach asks for the list of reasons and, when a response arrives, builds one radio
 * button per reason and reveals the layout. Picking a radio button stores that reason's id in
 * reportReasonId. The submit button calls reportReason, which checks the input, reads the stored
 * access token and sends the report, while isClicked blocks further taps until the response comes
 * back. The game comes from the fragment arguments under the gameModel key, and a successful
 * report closes the sheet by popping the back stack.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ralretia.market.R
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.model.ReportReasonModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.GameReportReasonDataBinding
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.GameReportViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportGameDialogFragment() : BottomSheetDialogFragment() {

    init {
        // This runs at construction, before onCreateDialog builds the dialog, so the dialog is
        // created with DialogStyle.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * Filled from the reasons response, and read again by the check listener to turn the chosen
     * button's text back into a reason id.
     */
    private val reasonList = ArrayList<ReportReasonModel>()
    lateinit var bottomSheetInternal: View
    /**
     * Holds the chosen reason's id as a string, and stays empty until a radio button is checked,
     * which reportReason treats as a validation error.
     */
    private var reportReasonId = ""
    /**
     * True while a report request is pending, so reportReason returns at once and repeated taps
     * send only one request.
     */
    private var isClicked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: GameReportReasonDataBinding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_report_game, container, false)

        // The sheet container can only be found once the dialog is shown, so its behaviour is set
        // up in the show listener.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet)!!

            BottomSheetBehavior.from(bottomSheetInternal).state =
                BottomSheetBehavior.STATE_EXPANDED
            // With a peek height of 0, the collapsed state leaves nothing of the sheet on screen,
            // and the callback below treats it as closing.
            BottomSheetBehavior.from(bottomSheetInternal).peekHeight = 0
            BottomSheetBehavior.from(bottomSheetInternal)
                .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Each drag is answered by asking for the expanded state again.
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                BottomSheetBehavior.from(bottomSheetInternal).state =
                                    BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                        when (newState) {
                            // Reaching the collapsed state closes the sheet through navigation.
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                findNavController().popBackStack()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
        }
        // This is null when there are no arguments or no game under the key.
        val data = arguments?.getSerializable(gameModel) as GameDetailsModel?
        binding.data = data
        // Stays hidden until the reasons observer in onAttach gets a non-null response.
        binding.root.visibility = View.GONE
        initLoadingButton(binding.root)

        return binding.root
    }

    private fun initLoadingButton(root: View) {
        root.findViewById<CustomLoadingButton>(R.id.submit)?.setOnClickListener {
            reportReason(
                root.findViewById<CustomEditText>(R.id.body)?.text.toString()
            )
        }
    }

    private fun addReasonList() {
        val rg = view?.findViewById<RadioGroup>(R.id.radio_group)

        for (i in reasonList) {
            val btn = RadioButton(requireContext())
            btn.text = i.name
            val tp = Typeface
                .createFromAsset(
                    requireActivity().assets,
                    "app_font_regular.otf"
                )
            btn.includeFontPadding = false
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // These margins are in pixels, not dp.
            params.setMargins(0, 15, 15, 0)
            btn.layoutParams = params
            btn.typeface = tp
            btn.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.hint_color
                )
            )
            rg?.addView(btn)
        }
        // A checked button is matched to a reason by its text, so if two reasons share a name, the
        // first one in reasonList wins.
        rg?.setOnCheckedChangeListener { group, checkedId ->
            for (i in reasonList) {
                if (i.name == group.findViewById<RadioButton>(checkedId).text.toString()) {
                    reportReasonId = i.id.toString()
                    break
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        view?.visibility = View.GONE
        // Reasons are requested on every attach, observed with this fragment as lifecycle owner.
        GameReportViewModel().getReportGameReasonViewModel().observe(
            this, { model ->
                if (model != null) {
                    // A response without data shows the server message instead of buttons, and in
                    // both cases the layout is then revealed.
                    if (model.data != null) {
                        reasonList.addAll(model.data!!)
                        addReasonList()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            model.meta.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    view?.visibility = View.VISIBLE

                } else {
                    // For a null response, a connection error is shown and the layout stays
                    // hidden.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_connection_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    private fun reportReason(body: String) {
        if (isClicked)
            return
        // Any earlier error is cleared before the input is checked again.
        view?.findViewById<CustomTextView>(R.id.error)?.visibility = View.GONE
        when {
            // The reason is checked before the body, so if both are missing only the reason error
            // is shown.
            reportReasonId == "" -> {
                showError(getString(R.string.enter_report_reason))
                return
            }
            // A body made only of spaces counts as empty.
            body.trim() == "" -> {
                showError(getString(R.string.type_report_reason))
                return
            }
        }
        // The empty default means no token is stored, and that case asks the user to log in
        // instead of sending.
        val token = SharedPrefProvider.getAccessToken(
            requireContext(),
            ""
        )
        val game = arguments?.getSerializable(gameModel) as GameDetailsModel?
        if (token != "") {
            isClicked = true
            view?.findViewById<CustomLoadingButton>(R.id.submit)?.startLoading()
            // A new view-model is created for each submission, and its result is observed with
            // this fragment as lifecycle owner.
            GameReportViewModel().reportGame(
                token,
                game?.id!!,
                body,
                reportReasonId
            ).observe(this, Observer { model ->
                view?.findViewById<CustomLoadingButton>(R.id.submit)?.stopLoading()
                // Reset on every response, so the user can submit again after a failure.
                isClicked = false
                if (model != null) {
                    // Only a meta status of 200 closes the sheet, and any other status shows the
                    // server message and leaves the sheet open.
                    if (model.meta.status == 200) {
                        findNavController().popBackStack()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            model.meta.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_connection_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.should_login_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes the message into the error view, which reportReason hides again at the start of each
     * attempt.
     */
    private fun showError(text: String) {
        view?.findViewById<CustomTextView>(R.id.error)?.visibility = View.VISIBLE
        view?.findViewById<CustomTextView>(R.id.error)?.text = text
    }
}
