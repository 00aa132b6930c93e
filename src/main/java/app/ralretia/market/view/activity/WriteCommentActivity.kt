/*
 * Shows a form where the user types feedback and submits it. Creating the screen records Normal as
 * the position before login, then wires the submit button and the toolbar. Submitting needs a
 * stored access token; without one, a login dialog opens with the FeedBack position. With a token,
 * non-blank text is sent through SupportViewModel and the returned LiveData is observed: status
 * 200 shows a toast and closes the screen, and any other outcome shows a message in the error text
 * view. The attachBaseContext and applyOverrideConfiguration overrides apply the app's saved
 * locale to this screen.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.viewModel.SupportViewModel

class WriteCommentActivity : AppCompatActivity() {
    /**
     * Set to true when a request is sent and set back to false when its response arrives, so taps
     * made while a request is pending are ignored.
     */
    private var clicked: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_comment)
        SharedPrefProvider.setUserPositionBeforeLogin(
            this@WriteCommentActivity,
            LastUserPositionBeforeLoginModel.Normal
        )

        findViewById<CustomLoadingButton>(R.id.submit_feed_back).setOnClickListener { submitFeedback() }
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<View>(R.id.toolbar).findViewById<View>(R.id.right_icon)
            .setOnClickListener { onBackPressed() }
        (findViewById<View>(R.id.toolbar)
            .findViewById<View>(R.id.title) as CustomTextView).text =
            getString(R.string.submit_reaction)
    }

    private fun submitFeedback() {
        if (clicked)
            return
        val token = SharedPrefProvider.getAccessToken(this@WriteCommentActivity, "")
        // An empty string is the default passed above, so it means no token is stored and the user
        // must log in before feedback can be sent.
        if (token == "") {
            LoginDialogFragment(LastUserPositionBeforeLoginModel.FeedBack).show(
                supportFragmentManager,
                ""
            )
            return
        }

        // Clears any earlier error before this attempt is validated, so a stale message does not
        // stay on screen after a retry.
        findViewById<CustomTextView>(R.id.error_text).visibility = View.INVISIBLE
        if (validation()) {
            findViewById<CustomLoadingButton>(R.id.submit_feed_back).startLoading()
            clicked = true
            // A new SupportViewModel is built with the current token on each submission; the
            // observer is tied to this activity's lifecycle.
            SupportViewModel(token).submitFeedBack(findViewById<CustomEditText>(R.id.text_form).text.toString())
                .observe(
                    this@WriteCommentActivity,
                    Observer<ApiResponseModel<String>> { response ->
                        findViewById<CustomLoadingButton>(R.id.submit_feed_back).stopLoading()
                        clicked = false
                        // A null response is treated as a connection failure; a non-null response
                        // whose status is not 200 shows the server's own message instead.
                        if (response != null)
                            if (response.meta.status == 200) {
                                Toast.makeText(
                                    this@WriteCommentActivity,
                                    getString(R.string.feedback_successfully_submitted),
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()
                            } else
                                showError(response.meta.msg)
                        else showError(getString(R.string.network_connection_error))
                    })
        } else
            showError(getString(R.string.reaction_comment_should_enter))


    }

    private fun validation(): Boolean {
        // Whitespace-only input fails the check: "   " trims to length 0, so the result is false.
        findViewById<CustomEditText>(R.id.text_form).text.toString().trim().length.let {
            return it > 0
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {


            // The incoming uiMode is kept aside because the next line overwrites every field with
            // the base context's configuration.
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)


            it.uiMode = uiMode
            // Apply locale settings on API 21 to 25
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                // Uses the saved locale, or "en" when none is stored.
                LocaleHelper.setLocale(
                    this@WriteCommentActivity,
                    SharedPrefProvider.getAppLocale(this@WriteCommentActivity, "en")
                )
            }
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun showError(err_msg: String?) {
        findViewById<CustomTextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.error_text).text = err_msg
    }
}
