/*
 * Collects a new user's profile (name, user name, optional email, gender, birth date, country and
 * optional avatar) and submits it through UserViewModel. onCreate wires each input and then starts
 * the country request. That request fills both the country spinner and arrayListCountries in the
 * same order, because on submit the spinner position is used as an index into the list. A picked
 * avatar comes back through ImagePicker in onActivityResult, is resized to a JPEG, and its path is
 * held in avatarPath for the request. On a status-200 reply the user data and the pre-login
 * position are saved in SharedPrefProvider, and the task restarts at SplashActivity.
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
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.CountryModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.UserModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.CreateProfileDataBinding
import app.ralretia.market.utils.EmojiFilter
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.NumberFormatHelper
import app.ralretia.market.view.components.CustomEditText
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.view.fragment.DatePickerBottomDialogFragment
import app.ralretia.market.view.fragment.OnDateSelect
import app.ralretia.market.viewModel.GetCountriesViewModel
import app.ralretia.market.viewModel.UserViewModel

import com.esafirm.imagepicker.features.ImagePicker

import java.io.File

import kotlinx.android.synthetic.main.activity_create_profile.*

import me.echodev.resizer.Resizer

class CreateProfileActivity : AppCompatActivity() {

    private var genderSpinner : Spinner?=null
    /**
     * Set to true when a profile request starts and reset to false after its observer has handled
     * any reply.
     */
    private var isClicked = false
    /**
     * Cleared on every countries reply and refilled only on status 200; item i here matches
     * spinner item i.
     */
    private  var arrayListCountries: ArrayList<CountryModel> = ArrayList()
    private var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    /**
     * Stays empty until an image is resized, so an empty avatar is sent when no picture was
     * chosen.
     */
    private var avatarPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CreateProfileDataBinding>(
            this,
            R.layout.activity_create_profile
        )
        initProfileImage()
        initEditTextLayout(name_layout, InputType.TYPE_CLASS_TEXT)
        initEditTextLayout(user_name_layout, InputType.TYPE_CLASS_TEXT)
        initEditTextLayout(email_layout, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        initGenderLayout()
        initBirthDateLayout()
        initToolbar()

        submit_button.setOnClickListener {
            submitOnclick()
        }
            // Countries arrive asynchronously; until they do, the list is empty and submitOnclick
            // stops at its index check with a network_error toast.
            getCountries()

    }

    private fun initToolbar() {
        toolbar.findViewById<CustomTextView>(R.id.title).text = getString(R.string.create_profile)
        toolbar.findViewById<ImageView>(R.id.right_icon).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initProfileImage() {
        profile_image.setOnClickListener {
            ImagePicker.create(this) // Activity or Fragment
                .single() // single mode
                .start()

        }
    }

    /**
     * The layout passed in must contain edit_text, clear_text, main_layout and hint_view children.
     * On focus, the clear button is shown and the green profile background and hint colour are
     * applied; losing focus hides the button and restores the search-view style.
     */
    private fun initEditTextLayout(inputLayout: View, inputType: Int) {
        val edittext = inputLayout.findViewById<CustomEditText>(R.id.edit_text)
        // Assigning the array replaces any input filters the edit text had before.
        edittext.filters = EmojiFilter.filter
        edittext.inputType = inputType
        val clearText = inputLayout.findViewById<View>(R.id.clear_text)
        edittext.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    clearText.visibility = View.VISIBLE
                    inputLayout.findViewById<View>(R.id.main_layout).setBackgroundResource(R.drawable.bc_edit_text_profile)
                    inputLayout.findViewById<CustomTextView>(R.id.hint_view).setTextColor(ContextCompat.getColor(this, R.color.green))

                } else {
                    clearText.visibility = View.GONE
                    inputLayout.findViewById<View>(R.id.main_layout).setBackgroundResource(R.drawable.bc_search_view)
                    inputLayout.findViewById<CustomTextView>(R.id.hint_view).setTextColor(ContextCompat.getColor(this, R.color.black60))

                }
            }

        clearText.setOnClickListener {
            edittext.setText("")
        }
    }

    /**
     * The date string from the picker is written into textView, which getBirthDay reads back.
     * Validation treats empty text as a missing birth date.
     */
    private fun initBirthDateLayout() {
        birth_date_layout.setOnClickListener {
            DatePickerBottomDialogFragment(object : OnDateSelect {
                override fun onSelect(date: String) {
                    birth_date_layout.findViewById<CustomTextView>(R.id.textView).text = date
                }

            }).show(supportFragmentManager, "")
        }
    }

    private fun initGenderLayout() {
        genderSpinner = gender_layout.findViewById<Spinner>(R.id.spinner)

        // Position 0 is man and 1 is woman; getGender depends on this order.
        val gender = arrayOf(getString(R.string.man), getString(R.string.woman))
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gender)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        genderSpinner!!.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // shouldHandle limits this to ImagePicker's own results; any other result only reaches
        // super.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val image = ImagePicker.getFirstImageOrNull(data)
            val imagePath = image.path
            loadImage(imagePath)


        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when the file is missing, so avatarPath keeps its earlier value. Otherwise the
     * resized file's path replaces avatarPath and its decoded bitmap is shown as the preview.
     */
    private fun loadImage(imagePath: String) {
        val file = File(imagePath)

        if (file.exists()) {

            val resizer = Resizer(this)
                .setTargetLength(1080)
                .setOutputFilename("IMG_${System.currentTimeMillis()}")
                .setOutputFormat("JPEG")
                .setSourceImage(file.absoluteFile)


            val d = resizer.resizedFile

            avatarPath = d.path
            val bmp = BitmapFactory.decodeFile(d.absolutePath);


            image.setImageBitmap(bmp)

        }


    }

    private fun submitOnclick() {
        // Checks run in order: field validation, then the country index, and only then is loading
        // started. With no countries loaded, selectedItemPosition is -1, which is outside indices,
        // so a toast is shown instead.
        if (!validation()) return
        val countryPosition = country_layout.findViewById<Spinner>(R.id.spinner).selectedItemPosition
        if (countryPosition !in arrayListCountries.indices) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }
        submit_button.startLoading()
        isClicked = true
        // Every reply stops the loading state. A null reply shows network_error, a non-200 status
        // shows the server's meta.msg, and 200 stores the user and leaves.
        val responseModelObserver = Observer<ApiResponseModel<UserModel>> {
            submit_button.stopLoading()

            if (it != null) {
                if (it.meta.status == 200) {
                    SharedPrefProvider.setChildModeStateChange(this, true)
                    SharedPrefProvider.setUserInfo(this, it.data!!)
                    val output: Intent = Intent()
                    setResult(Activity.RESULT_OK, output)
                    // The pre-login position and, when present, the package name are stored before
                    // the task is restarted.
                    SharedPrefProvider.setUserPositionBeforeLogin(this,intent.getSerializableExtra(LAST_POSITION_BEFORE_LOGIN) as LastUserPositionBeforeLoginModel)
                    if (intent.hasExtra("packages_name")) SharedPrefProvider.setLastApplicationBeforeLogin(this,intent.getStringExtra("packages_name") ?: "")
                    val intent = Intent(this, SplashActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes this activity and everything below
                    // it, so SplashActivity starts a fresh task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this, it.meta.msg, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            }
            isClicked = false
        }

        // A new view model is built on each submit, and its LiveData is observed with this
        // activity's lifecycle. The birthday text is passed through toEnglishNumber before it is
        // sent.
        UserViewModel().createProfile(
            name = getName(),
            userName = getUserName(),
            birthday = NumberFormatHelper.toEnglishNumber(getBirthDay()),
            email = getEmail(),
            gender = getGender(),
            avatar = avatarPath,
            fcmToken = SharedPrefProvider.getFcmToken(this, "")!!,
            countryId = arrayListCountries[countryPosition].id,
            accessToken = SharedPrefProvider.getAccessToken(this, "")
        ).observe(this, responseModelObserver)
    }

    private fun validation(): Boolean {
        if (getBirthDay() == "") {
            Toast.makeText(this, getString(R.string.birth_day_should_insert), Toast.LENGTH_SHORT)
                .show()
        } else if (getUserName() == "") {
            Toast.makeText(this, getString(R.string.user_name_should_insert), Toast.LENGTH_SHORT)
                .show()
        } else if (getName() == "") {
            Toast.makeText(this, getString(R.string.name_should_insert), Toast.LENGTH_SHORT).show()
        } else if ((getEmail() != "" && !Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches())) {
            Toast.makeText(this, getString(R.string.invalid_email_format), Toast.LENGTH_SHORT)
                .show()
        } else {
            return true
        }

        return false
    }

    private fun getGender(): String {
        // Only position 1 maps to FEMALE; a null spinner or any other position gives MALE.
        return if (genderSpinner != null && genderSpinner!!.selectedItemPosition == 1) {
            FEMALE
        } else {
            MALE
        }
    }

    private fun getEmail(): String {
        return email_layout.findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    private fun getBirthDay(): String {
        return birth_date_layout.findViewById<CustomTextView>(R.id.textView).text.toString()
    }

    private fun getUserName(): String {
        return user_name_layout.findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    private fun getName(): String {
        return name_layout.findViewById<CustomEditText>(R.id.edit_text).text.toString()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with LocaleHelper so resources load in the app's chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun applyOverrideConfiguration( overrideConfiguration:  Configuration?) {
        if (overrideConfiguration != null) {
            // The incoming uiMode is saved first because setTo overwrites every field with the
            // base configuration. It is then put back so the night-mode setting survives.
            val uiMode = overrideConfiguration . uiMode
            overrideConfiguration.setTo(baseContext . resources . configuration)
            overrideConfiguration.uiMode = uiMode

        if (Build.VERSION.SDK_INT < 21) {

        } else if (Build.VERSION.SDK_INT <= 25) {
            // Only on SDK 21 to 25 is the stored locale applied again, with "en" as the default.
            LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this,"en"))
        }
    }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun getCountries(){
        GetCountriesViewModel().getCountries().observe(this,object:Observer<ApiResponseModel<ArrayList<CountryModel>>>{
            override fun onChanged(t: ApiResponseModel<ArrayList<CountryModel>>?) {
                // Clearing before the status check means a failed or null reply leaves the list
                // empty, which blocks submit.
                arrayListCountries.clear()
                if(t!=null){
                    if(t.meta.status==200){
                        arrayListCountries.addAll(t.data!!)
                        val countries=ArrayList<String>()
                        arrayListCountries.forEach{
                            countries.add(it.name)
                        }
                        val adapter = ArrayAdapter(this@CreateProfileActivity, R.layout.item_spinner_text_view, countries)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        adapter.setDropDownViewResource(R.layout.item_spinner_text_view)
                        val spinner=country_layout.findViewById<Spinner>(R.id.spinner)
                        spinner.adapter = adapter
                        // Selects the first country so a valid index exists as soon as the list
                        // loads.
                        spinner.setSelection(0)

                    }
                }
            }

        })

    }
}
