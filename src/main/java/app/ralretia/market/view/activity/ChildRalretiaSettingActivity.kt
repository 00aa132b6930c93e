/*
 * Drives the child-mode setup flow as a state machine whose current step is an int held in state.
 * beginTransaction shows the fragment for that step and gives it callbacks. These callbacks change
 * state and call beginTransaction again. The flow runs from intro to the registration check, then
 * to authentication or login depending on whether the number is registered, and finally to
 * settings. Phone number and login model are carried between steps in fields. The activity also
 * applies the stored app locale to its context and configuration.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ralretia.market.R
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.fragment.ChildModeRalretiaLogin
import app.ralretia.market.view.fragment.ChildModeAuthenticateFragment
import app.ralretia.market.view.fragment.ChildModeCheckIsRegisteredFragment
import app.ralretia.market.view.fragment.ChildModeIntroduceFragment
import app.ralretia.market.view.fragment.ChildModeSettingFragment

class ChildRalretiaSettingActivity : AppCompatActivity() {

    /**
     * Step identifiers for state; each selects one branch in beginTransaction.
     */
    private val introduceState=0
    private val   checkIsRegistered=1
    private val  authenticateState = 2
    private val loginState =3

    private val settingState = 4


    private var state= introduceState;

    /**
     * Set by the registration check, or read from preferences when child mode is already on, and
     * passed to the authentication and login fragments.
     */
    private var phoneNumber:String = ""

    /**
     * Filled by the authentication or login step; the settings step requires it to be non-null.
     */
    private var childModeLoginModel:ChildModeLoginModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_ralretia_setting)

        initView()
        // When child mode is already stored, the flow starts at login with the saved number and
        // skips the intro and the registration check.
        state= if(SharedPrefProvider.isChildMode(this)) {
            phoneNumber=SharedPrefProvider.getChildModePhoneNumber(this,"")
            loginState
        } else introduceState
        beginTransaction()
    }

    private fun initView() {
        initToolbar(findViewById<View>(R.id.toolbar))
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.title).setText(getString(R.string.child_ofocado))

        (view.findViewById<View>(R.id.right_icon)).setOnClickListener{ onBackPressed() }
    }


    /**
     * Each call replaces the fragment in fragment_container according to the current state, so
     * callers must update state before calling.
     */
    private fun beginTransaction(){
        when (state) {
            introduceState->{
                val introduceFragment = ChildModeIntroduceFragment()
                introduceFragment.onClickNext = {
                    state= checkIsRegistered
                    beginTransaction()
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, introduceFragment)
                    .commit()

            }
            checkIsRegistered->{
                val checkIsRegisteredFragment = ChildModeCheckIsRegisteredFragment()
                // For example, a registered number moves to loginState and an unregistered one to
                // authenticateState.
                checkIsRegisteredFragment.onClickNext = {  isRegistered,phoneNumber->
                    this.phoneNumber=phoneNumber
                    state= if(isRegistered)      loginState else authenticateState
                    beginTransaction()

                }
                // The state is reset and the intro is shown again. This transaction is not on the
                // back stack, so Prev cannot rely on a back press to return to the intro.
                checkIsRegisteredFragment.onClickPrev = {
                    state=introduceState
                    beginTransaction()
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, checkIsRegisteredFragment)
                    .commit()
            }
            authenticateState->{
                val authenticateFragment=ChildModeAuthenticateFragment(this.phoneNumber)
                authenticateFragment.onClickNext = { it2->
                    childModeLoginModel=it2
                    state= settingState
                    beginTransaction()
                }
                // state is reset before the back press so that it matches the registration-check
                // fragment, which is restored when this step's back-stack entry is popped.
                authenticateFragment.onClickPrev = {
                    state= checkIsRegistered
                    onBackPressed()
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, authenticateFragment)
                    .addToBackStack(null)
                    .commit()
            }
            loginState->{
                val loginFragment=ChildModeRalretiaLogin(this.phoneNumber)
                // In child mode login is the first screen. So the back button is hidden, and below
                // the transaction is kept off the back stack because there is nothing earlier to
                // return to.
                loginFragment.backButtonIsVisible = !SharedPrefProvider.isChildMode(this)

                loginFragment.onClickNext = { it2->
                    childModeLoginModel=it2
                    state=   settingState

                    beginTransaction()
                }
                loginFragment.onClickPrev = {
                    state= checkIsRegistered
                    onBackPressed()
                }

                val beginTransaction=  supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, loginFragment)
                    if(!SharedPrefProvider.isChildMode(this))
                    beginTransaction.addToBackStack(null)
                    beginTransaction.commit()
            }
            settingState->{

                // Clears every back-stack entry so that a back press from settings cannot return
                // to authentication or login.
                supportFragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // The !! relies on the preceding authentication or login callback having stored
                // the model.
                val settingFragment=ChildModeSettingFragment(childModeLoginModel!!)
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, settingFragment)
                        .commit()
            }
            else -> {
                // Not reached with the five defined states; it shows the intro without attaching a
                // next callback, so that screen cannot advance.
                val introduceFragment = ChildModeIntroduceFragment()
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, introduceFragment)
                        .commit()

            }
        }

    }





    override fun attachBaseContext(base: Context?) {
        // Wraps the base context with LocaleHelper before any resources are read through it.
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {

        if(overrideConfiguration != null){
            // Keeps only the override's uiMode and copies every other setting from the base
            // context's current configuration.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            // On API 21 to 25 the stored locale, which defaults to "en", is also applied directly
            // to the activity.
            if (Build.VERSION.SDK_INT in 21..25) {
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this,"en"))
            }
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
