/*
 * Lets the signed-in user edit their profile. Loading starts in onCreate: getUserInfo fetches the
 * user with the stored access token, binds it to the layout and fills the gender spinner. It then
 * calls getCountries, which fills the country spinner. A picked image is resized and its path kept
 * in avatarPath. On submit, the fields are validated, the country spinner position is checked
 * against arrayListCountries, and the edit request is sent. On success the returned user is saved
 * and the activity finishes with RESULT_OK. Submit can only reach the request after the country
 * list has loaded; until then it shows the network error toast.
 */
package app.ralretia.market.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CountryModel
import app.ralretia.market.data.model.UserModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.EditProfileProfileDataBinding
import app.ralretia.market.utils.EmojiFilter
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.NumberFormatHelper
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomLoadingButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.view.fragment.DatePickerBottomDialogFragment
import app.ralretia.market.view.fragment.OnDateSelect
import app.ralretia.market.viewModel.GetCountriesViewModel
import app.ralretia.market.viewModel.UserViewModel

import com.esafirm.imagepicker.features.ImagePicker
import com.makeramen.roundedimageview.RoundedImageView

import java.io.File

import me.echodev.resizer.Resizer

class EditProfileActivity : AppCompatActivity() {

    /**
     * Set true when an edit request is sent and back to false when its response arrives.
     */
    private var isClicked = false
    /**
     * Path of the resized avatar copy. It stays empty until an image is picked, and is passed
     * unchanged to editUserProfile.
     */
    private var avatarPath = ""
    /**
     * Countries in the same order as the country spinner entries, so a spinner position indexes
     * straight into this list. It is cleared on every countries response and refilled only on
     * status 200.
     */
    private var arrayListCountries = ArrayList<CountryModel>()

    /**
     * Country id the user had when their info loaded. Submit compares it with the selected country
     * to detect a change.
     */
    private var firstCountryId: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept local and passed to getUserInfo both here and in the retry listener,
        // so a retry rebinds the same layout.
        val dataBinding: EditProfileProfileDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        getUserInfo(dataBinding)
        initProfileImage()
        initEditTextLayout(findViewById(R.id.name_layout), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        initEditTextLayout(findViewById(R.id.user_name_layout), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        initEditTextLayout(findViewById(R.id.email_layout), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        initBirthDateLayout()
        // The retry button reruns the whole load: user info first, then countries.
        findViewById<LinearLayout>(R.id.network_connection_layout).findViewById<CustomButton>(R.id.try_again_button)
            .setOnClickListener {
                getUserInfo(dataBinding)
            }
        findViewById<CustomLoadingButton>(R.id.submit_button)
            .setOnClickListener {
                submitOnclick()
            }
        initToolbar()

    }

    private fun initToolbar() {
        findViewById<View>(R.id.toolbar).findViewById<CustomTextView>(R.id.title).text =
            getString(R.string.edit_profile)
        findViewById<View>(R.id.toolbar).findViewById<View>(R.id.right_icon).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Each attempt first hides the network error layout and clears hasError, so a retry starts
     * from a clean state. There are three outcomes. A non-null response with data binds and stores
     * the user and loads countries. A response without data sets hasError and shows the server
     * message. A null response sets hasError and shows the network error layout.
     */
    private fun getUserInfo(dataBinding: EditProfileProfileDataBinding) {
        val networkConnectionLayout = findViewById<LinearLayout>(R.id.network_connection_layout)

        networkConnectionLayout.visibility = View.GONE
        dataBinding.hasError = false
        val userViewModel: UserViewModel = UserViewModel()

        // Without a stored access token the screen closes at once instead of calling the API.
        if (SharedPrefProvider.getAccessToken(this, "") != "") {
            userViewModel.getUserInfo(SharedPrefProvider.getAccessToken(this, ""))
                .observe(this, Observer<ApiResponseModel<UserModel>> { t ->
                    if (t != null) {
                        if (t.data != null) {
                            dataBinding.userModel = t.data
                            // t.data was checked non-null just above, so the non-null assertions
                            // here rely on that check.
                            initGenderLayout(t.data!!)
                            SharedPrefProvider.setUserInfo(this, t.data!!)
                            // Countries are loaded only after the user arrives, so firstCountryId
                            // and the spinner preselection can use the user's country_id.
                            getCountries(t.data!!)
                        } else {
                            dataBinding.hasError = true
                            Toast.makeText(
                                this,
                                t.meta.msg,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // A null response is treated as a connection failure, unlike a response
                        // whose data is missing.
                        dataBinding.hasError = true
                        val networkConnectionLayout =
                            findViewById<LinearLayout>(R.id.network_connection_layout)
                        networkConnectionLayout.visibility = View.VISIBLE
                    }
                })
        } else {
            finish()
        }
    }

    /**
     * Tapping the profile image opens the picker for one image. The result comes back through
     * onActivityResult.
     */
    private fun initProfileImage() {
        findViewById<View>(R.id.profile_image)
            .setOnClickListener {
                ImagePicker.create(this)
                    .single()
                    .start()
            }
    }

    /**
     * The view passed in is a wrapper holding edit_text, clear_text, main_layout and hint_view.
     * The emoji filter replaces any existing filters on the field. Gaining focus shows the clear
     * button, switches the background and colors the hint green; losing focus reverses all three.
     */
    private fun initEditTextLayout(view: View, inputType: Int) {
        val edittext = view.findViewById<CustomEditText>(R.id.edit_text)
        edittext.filters = EmojiFilter.filter
        edittext.inputType = inputType
        val clear_text = view.findViewById<View>(R.id.clear_text)
        edittext.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clear_text.visibility = View.VISIBLE
                view.findViewById<View>(R.id.main_layout)
                    .setBackgroundResource(R.drawable.bc_edit_text_profile)
                view.findViewById<CustomTextView>(R.id.hint_view)
                    .setTextColor(ContextCompat.getColor(this, R.color.green))
            } else {
                clear_text.visibility = View.GONE
                view.findViewById<View>(R.id.main_layout)
                    .setBackgroundResource(R.drawable.bc_search_view)
                view.findViewById<CustomTextView>(R.id.hint_view)
                    .setTextColor(ContextCompat.getColor(this, R.color.hint_color))
            }
        }
        clear_text.setOnClickListener {
            edittext.setText("")
        }

    }

    /**
     * The chosen date string is written into the layout's textView. getBirthDay reads that same
     * text, and validation and submit both use it.
     */
    private fun initBirthDateLayout() {
        findViewById<View>(R.id.birth_date_layout)
            .setOnClickListener {
                DatePickerBottomDialogFragment(object : OnDateSelect {
                    override fun onSelect(date: String) {
                        findViewById<View>(R.id.birth_date_layout).findViewById<CustomTextView>(
                            R.id.textView
                        ).text = date
                    }
                }).show(supportFragmentManager, "")
            }
    }

    /**
     * Position 0 is man and position 1 is woman. Any gender value other than exactly "MALE",
     * including null, selects position 1. This matches getGender, which maps position 1 to FEMALE
     * and everything else to MALE.
     */
    private fun initGenderLayout(userModel: UserModel) {
        val num = arrayOf(getString(R.string.man), getString(R.string.woman))
        val adapter = ArrayAdapter(this, R.layout.item_spinner_text_view, num)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adapter.setDropDownViewResource(R.layout.item_spinner_text_view)

        val spinner = findViewById<View>(R.id.gender_layout).findViewById<Spinner>(R.id.spinner)

        spinner!!.adapter = adapter
        if (userModel.gender == "MALE") {
            spinner!!.setSelection(0)
        } else {
            spinner!!.setSelection(1)

        }

    }

    /**
     * Only image picker results are handled here; every result is still passed on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            loadImage(ImagePicker.getFirstImageOrNull(data).path)

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If the picked file does not exist, nothing changes and avatarPath keeps its previous value.
     * Otherwise a resized JPEG copy named IMG_ plus the current milliseconds is created. Its path
     * becomes avatarPath and it is decoded into the preview image.
     */
    private fun loadImage(path: String) {
        val file = File(path)
        if (file.exists()) {
            val resizer = Resizer(this)
                .setTargetLength(1080)
                .setOutputFilename("IMG_" + System.currentTimeMillis().toString())
                .setOutputFormat("JPEG")
                .setSourceImage(file.absoluteFile)
                .resizedFile
            avatarPath = resizer.path
            val bitmap = BitmapFactory.decodeFile(resizer.absolutePath)
            findViewById<RoundedImageView>(R.id.image).setImageBitmap(bitmap)
        }
    }


    /**
     * Validation runs first and shows its own toast on failure.
     */
    private fun submitOnclick() {

        if (validation()) {
            val countryPosition = findViewById<View>(R.id.country_layout)
                .findViewById<Spinner>(R.id.spinner).selectedItemPosition
            // If countries never loaded, arrayListCountries is empty and has no indices, so any
            // spinner position is rejected here rather than indexing the list. For example, a
            // failed countries call with position 0 leads to the network error toast, not an
            // exception.
            if (countryPosition !in arrayListCountries.indices) {
                Toast.makeText(this, getString(R.string.network_connection_error), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            findViewById<CustomLoadingButton>(R.id.submit_button).startLoading()
            // The change flag is computed before the request, so the observer uses the selection
            // as it was at submit time. For example, firstCountryId "3" with a selected id of "5"
            // gives true, and the child mode state change flag is set on success.
            val isCountryIdChange = firstCountryId != arrayListCountries[findViewById<View>(R.id.country_layout)
                .findViewById<Spinner>(R.id.spinner).selectedItemPosition].id
            isClicked = true
            val observer: Observer<ApiResponseModel<UserModel>> =
                Observer { response ->
                    findViewById<CustomLoadingButton>(R.id.submit_button).stopLoading()
                    if (response != null) {
                        // Only status 200 counts as success. The returned user replaces the stored
                        // one and RESULT_OK tells the caller the profile changed.
                        if (response.meta.status == 200) {
                            if (isCountryIdChange) {
                                SharedPrefProvider.setChildModeStateChange(this, true)
                            }
                            SharedPrefProvider.setUserInfo(this, response.data!!)
                            val returnIntent = Intent()
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        } else {
                            Toast.makeText(this, response.meta.msg, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.network_connection_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    isClicked = false
                }

            // A new UserViewModel is created for each submit. The birth date is converted with
            // NumberFormatHelper.toEnglishNumber before sending, and the country is sent as the id
            // at the selected spinner position.
            UserViewModel().editUserProfile(
                getName(),
                getUserName(),
                NumberFormatHelper.toEnglishNumber(
                    getBirthDay()
                ),
                getEmail(),
                getGender(),
                avatarPath,
                arrayListCountries[findViewById<View>(R.id.country_layout).findViewById<Spinner>(R.id.spinner).selectedItemPosition].id,
                SharedPrefProvider.getAccessToken(this, "")
            ).observe(this, observer)
        }
    }

    /**
     * Checks run in the order birth date, user name, name, then email, and only the first failure
     * shows a toast. Email is optional: an empty email passes, while a non-empty one must match
     * Patterns.EMAIL_ADDRESS. For example, all fields filled with email "abc" shows
     * invalid_email_format and returns false.
     */
    private fun validation(): Boolean {
        if (getBirthDay() == "") {
            Toast.makeText(this, getString(R.string.birth_day_should_insert), Toast.LENGTH_SHORT)
                .show()
        } else if (getUserName() == "") {
            Toast.makeText(this, getString(R.string.user_name_should_insert), Toast.LENGTH_SHORT)
                .show()
        } else if (getName() == "") {
            (Toast.makeText(this, getString(R.string.name_should_insert), Toast.LENGTH_SHORT)).show()
        } else if (getEmail() != "") {
            if (Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
                return true
            } else {
                (Toast.makeText(
                    this,
                    getString(R.string.invalid_email_format),
                    Toast.LENGTH_SHORT
                )).show()
            }
        } else {
            return true
        }
        return false

    }

    private fun getGender(): String {
        val spinner = findViewById<View>(R.id.gender_layout).findViewById<Spinner>(R.id.spinner)
        return if (spinner.selectedItemPosition == 1) {
            "FEMALE"
        } else {
            "MALE"
        }
    }

    private fun getEmail(): String {
        return findViewById<View>(R.id.email_layout).findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    /**
     * Returns whatever text the birth date view currently shows, as set by the layout or the date
     * picker.
     */
    private fun getBirthDay(): String {
        return findViewById<View>(R.id.birth_date_layout).findViewById<CustomTextView>(R.id.textView).text.toString()
    }

    private fun getUserName(): String {
        return findViewById<View>(R.id.user_name_layout).findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    private fun getName(): String {
        return findViewById<View>(R.id.name_layout).findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    /**
     * The base context is wrapped by LocaleHelper.onAttach before the activity uses it, so
     * resources resolve against the context it returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * The override is overwritten with the base context's configuration, but its own uiMode is
     * saved and put back, so the requested night mode survives while everything else comes from
     * the base. On API 21 to 25 the saved app locale, defaulting to "en", is also reapplied.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            if (Build.VERSION.SDK_INT in 21..25) {
                // Re-apply the saved app locale on API 21 to 25
                LocaleHelper.setLocale(
                    this,
                    SharedPrefProvider.getAppLocale(this, "en")
                )
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun getCountries(userModel: UserModel) {
        // Recorded before the request so submit can detect a country change even if this load
        // fails.
        firstCountryId = userModel.country_id
        val viewModel: GetCountriesViewModel = GetCountriesViewModel()
        viewModel.getCountries().observe(
            this,
            Observer<ApiResponseModel<ArrayList<CountryModel>>?> { countriesApiResponseModel ->
                arrayListCountries.clear()
                if (countriesApiResponseModel != null) {
                    if (countriesApiResponseModel.meta.status == 200) {
                        arrayListCountries.addAll(countriesApiResponseModel.data!!)
                        // Names are added in list order, keeping spinner positions aligned with
                        // arrayListCountries.
                        val stringArrayList: ArrayList<String?> = ArrayList()
                        for (item: CountryModel in arrayListCountries) {
                            stringArrayList.add(item.name)
                        }
                        val adapter = ArrayAdapter(
                            this,
                            R.layout.item_spinner_text_view,
                            stringArrayList
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        adapter.setDropDownViewResource(R.layout.item_spinner_text_view)

                        val spinner = findViewById<View>(R.id.country_layout).findViewById<Spinner>(
                            R.id.spinner
                        )

                        spinner!!.adapter = adapter
                        // Select the user's current country, or the first one if not found
                        var selection = 0
                        // For example, if the user's country_id is "7" and that country is at
                        // index 2, selection becomes 2. If no country matches, selection stays 0.
                        for (i in 0 until arrayListCountries.size) {
                            if (arrayListCountries[i].id == userModel.country_id) {
                                selection = i
                                break
                            }
                        }
                        spinner.setSelection(selection)
                    }
                }
            })
    }

}
