// Stand-in for OtpTextView's listener (in.aabhasjindal.otptextview), which can't be had here:
// written for this app from its callers.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    /** Called on every change of the entered digits. */
    fun onInteractionListener()

    /** Called once all digits are entered, with the code. */
    fun onOTPComplete(otp: String)
}
