/*
 * Bottom sheet that asks for the SMS code sent to a phone number, verifies it and routes the user
 * after login. On creation it starts a two-minute countdown with the resend button disabled.
 * Filling every OTP box calls sendOtpCode, which sends the number from the arguments, the code and
 * the device name. A 200 reply stores tokens and expiry, then opens CreateProfileActivity or
 * stores the user and restarts at SplashActivity. The isOnBackPress flag is shared by the Back and
 * change-number handlers and onDestroy, and decides whether onDestroyPress fires.
 */
package app.ralretia.market.view.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.LoginDataModel
import app.ralretia.market.data.model.OTPResponseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.view.activity.CreateProfileActivity
import app.ralretia.market.view.activity.SplashActivity
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.UserViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaredrummler.android.device.DeviceName

import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView

import java.util.Calendar

/**
 * The constructor values are put on the CreateProfileActivity intent or saved to preferences once
 * the code is accepted. The phone number must be in the arguments under phoneNumber, or either
 * request throws NullPointerException.
 */
class OTPCodeBottomDialogFragment(
    private val lastUserPositionBeforeLoginModel: LastUserPositionBeforeLoginModel = LastUserPositionBeforeLoginModel.Normal,
    private val applicationPackage: String? = null
) : BottomSheetDialogFragment() {
    /**
     * Called when the user taps the change-number layout or presses Back, just before the sheet
     * dismisses itself.
     */
    var onBackPress: () -> Unit = {}
    /**
     * Called from onDestroy only when isOnBackPress is false, so it fires after a successful
     * verification or any close other than Back or change-number.
     */
    var onDestroyPress: () -> Unit = {}

    private var continueButton: CustomButton? = null
    private var errorTextView: CustomTextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set true by the Back and change-number handlers and reset to false after a verified code, so
     * onDestroy can tell how the sheet was closed.
     */
    private var isOnBackPress = false
    private var smsCode = ""
    private var otp_view: OtpTextView? = null
    private var isClicked: Boolean = false

    /**
     * Counts 120000 ms in 1000 ms ticks. For example, 75000 ms left gives minute 1 and second 15,
     * so the label reads "re_send 1:15".
     */
    private val timer = object : CountDownTimer(120000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val minute = millisUntilFinished / 60000
            var second = (millisUntilFinished / 1000) % 60
            // Zero-pads single-digit seconds, so 5 becomes "05" and the label reads "0:05" rather
            // than "0:5".
            var secondString = if (second > 9) second.toString() else "0$second"
            continueButton?.text = "${getString(R.string.re_send)} $minute:$secondString"
        }

        // The resend button is usable only after the full two minutes have run out.
        override fun onFinish() {
            continueButton?.text = getString(R.string.re_send)
            changeButtonState(true)
        }
    }

    init {
        // The style is set in the constructor so that it applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This relies on the dialog already existing when onCreateView runs. On show, the sheet is
        // expanded and any drag is forced back to expanded, so the user cannot swipe it away.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(app.ralretia.market.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal).addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging snaps the sheet back to expanded
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            BottomSheetBehavior.from(bottomSheetInternal).state =
                                BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        val view = inflater.inflate(R.layout.bottom_dialog_fragment_otp_code, container, false)
        continueButton = view.findViewById(R.id.continue_button)
        // A tap disables the button, requests a new code and restarts the countdown, so the next
        // resend again waits two minutes.
        continueButton?.setOnClickListener {
            changeButtonState(false)
            resendLogin()
            timer.start()
        }
        initOtpEditText(view)
        // The timer starts and the button is disabled together, so resend is blocked from the
        // moment the sheet opens.
        timer.start()
        changeButtonState(false)
        initChangeNumberLayout(view)
        initProgressBar(view)
        initErrorText(view)
        return view
    }

    private fun initProgressBar(view: View?) {
        progressBar = view!!.findViewById(R.id.progress_bar)
    }

    private fun initOtpEditText(view: View) {
        otp_view = view.findViewById(R.id.otp_view)
        otp_view?.requestFocus()
        otp_view?.otpListener = object : OTPListener {
            override fun onInteractionListener() {}
            // Fires once every box is filled. The code is submitted at once, with no confirm
            // button.
            override fun onOTPComplete(otp: String) {
                hideKeyboard(view)
                smsCode = otp
                sendOtpCode()
            }
        }
    }

    /**
     * true enables the button with the submit background. false disables it with the cancel
     * background.
     */
    private fun changeButtonState(value: Boolean) {
        continueButton?.isEnabled = value
        if (value) {
            continueButton?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bc_submit_button_login_sheet
            )
        }
        else {
            continueButton?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bc_cancel_button_login
            )
        }
    }

    private fun initChangeNumberLayout(view: View) {
        view.findViewById<LinearLayout>(R.id.layout_change_number).setOnClickListener {
            isOnBackPress = true
            onBackPress()
            dismiss()
        }
    }

    private fun initErrorText(view: View) {
        errorTextView = view.findViewById(R.id.error_text_view)
    }

    private fun showError(text: String?) {
        errorTextView?.setText(text)
        errorTextView?.visibility = View.VISIBLE
    }

    private fun sendOtpCode() {
        progressBar?.visibility = View.VISIBLE
        isClicked = true
        errorTextView?.visibility = View.INVISIBLE
        // A null reply means no response, and the sheet shows the network error. A non-200 status
        // marks the OTP view and shows the server message.
        val result = Observer<ApiResponseModel<OTPResponseModel>?> {
            progressBar?.visibility = View.GONE
            if (it != null) {
                if (it.meta.status == 200) {
                    SharedPrefProvider.setRefreshToken(
                        requireContext(),
                        it.data?.refresh_token ?: throw NullPointerException()
                    )
                    SharedPrefProvider.setAccessToken(
                        requireContext(),
                        it.data?.access_token ?: throw NullPointerException()
                    )
                    // The expiry is the current time plus expires_in seconds. For example, 3600
                    // stores a moment one hour ahead, as the text of Date.toString.
                    val calendar = Calendar.getInstance()
                    calendar.add(
                        Calendar.SECOND,
                        it.data?.expires_in ?: throw NullPointerException()
                    )
                    SharedPrefProvider.setTokenExpireDate(
                        requireContext(),
                        calendar.time.toString()
                    )
                    // Users without completed data go to profile creation. All others are logged
                    // in fully and the app restarts from the splash screen.
                    if (!(it.data?.has_completed_data ?: throw NullPointerException())) {
                        activity?.let { it1 ->
                            val intent = Intent(context, CreateProfileActivity::class.java)
                            intent.putExtra("last_position_before_login", lastUserPositionBeforeLoginModel)
                            if (applicationPackage != null)
                                intent.putExtra("packages_name", applicationPackage)
                            // The host activity, not this fragment, receives the result, with
                            // request code 0.
                            it1.startActivityForResult(intent, 0)
                        }
                    }
                    else {
                        SharedPrefProvider.setUserInfo(
                            requireContext(),
                            it.data?.user ?: throw NullPointerException()
                        )
                        ApplicationEventBus.publish("app.ralretia.market.authenticate.isLogin", true)
                        ApplicationClass.applicationInstance?.checkFcmToken()

                        SharedPrefProvider.setUserPositionBeforeLogin(requireContext(), lastUserPositionBeforeLoginModel)
                        if (applicationPackage != null) SharedPrefProvider.setLastApplicationBeforeLogin(
                            requireContext(),
                            applicationPackage
                        )
                        val intent = Intent(context, SplashActivity::class.java)
                        // The two flags are distinct bits, so adding them equals OR-ing them. The
                        // old task is cleared and SplashActivity becomes its root.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    // Resetting the flag lets onDestroy call onDestroyPress after a successful
                    // login.
                    isOnBackPress = false
                    this@OTPCodeBottomDialogFragment.dismiss()
                } else {
                    otp_view?.showError()
                    showError(it.meta.msg)
                }
            } else {
                showError(getString(R.string.network_connection_error))
            }
            isClicked = false
        }
        // A new UserViewModel is made for each request. Observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        UserViewModel().sendSMSCode(
            arguments?.getString(phoneNumber) ?: throw NullPointerException(), smsCode, DeviceName.getDeviceName()
        )
            .observe(viewLifecycleOwner, result)
    }

    /**
     * Re-sends the login request for the same number so that the server issues a fresh code.
     * Success shows only a toast.
     */
    private fun resendLogin() {
        isClicked = true
        errorTextView?.visibility = View.INVISIBLE
        val result = Observer<ApiResponseModel<LoginDataModel>?> {
            if (it != null) {
                // A 200 reply shows a toast; other statuses show the server message.
                if (it.meta.status == 200) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.code_successfully_send),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showError(it.meta.msg)
                }
            } else {
                showError(getString(R.string.network_connection_error))
            }
            isClicked = false
        }
        UserViewModel().userLogin(arguments?.getString(phoneNumber) ?: throw NullPointerException())
            .observe(viewLifecycleOwner, result)
    }

    override fun onResume() {
        super.onResume()
        // The key listener is set in onResume. It consumes Back by returning true, so the dialog's
        // default cancel does not run, and passes every other key on.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                isOnBackPress = true
                onBackPress()
                this.dismiss()
                true
            } else
                false
        })
    }

    /**
     * The countdown is cancelled here so that it no longer updates the button after the fragment
     * is gone.
     */
    override fun onDestroy() {
        if (!isOnBackPress)
            onDestroyPress()
        super.onDestroy()
        timer.cancel()
    }
}

/**
 * Argument key under which the caller must store the phone number.
 */
const val phoneNumber = "phone_number"
