/*
 * Hosts the main screen: a bottom navigation bar whose four tabs each have their own navigation
 * graph, plus routing of incoming intents, links and event-bus messages to screens and dialogs.
 * onCreate, or onRestoreInstanceState after a restore, builds the tabs through
 * setupBottomNavigationBar, which keeps navController pointing at the selected tab's controller.
 * goToGameDetails and the update dialog rely on that field to open the game details destination
 * from the home tab. Intent extras are removed once handled so they do not fire again on a later
 * resume. Activity results are forwarded to subscribers through ApplicationEventBus, and this
 * activity's subscriptions are unregistered in onDestroy.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ralretia.market.R
import app.ralretia.market.data.model.RalretiaUpdateModel
import app.ralretia.market.data.model.AuthenticationRXModel
import app.ralretia.market.data.model.FinancialEventBusModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.service.UpdateService
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.singletones.PicassoSingleton
import app.ralretia.market.utils.ConnectionLiveData
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.utils.hideKeyboard
import app.ralretia.market.utils.setupWithNavController
import app.ralretia.market.view.fragment.AlertBottomDialogFragment
import app.ralretia.market.view.fragment.ChoosePaymentMethodFragment
import app.ralretia.market.view.fragment.LoginDialogFragment
import app.ralretia.market.view.fragment.OnAlertDialogClickListener
import app.ralretia.market.view.fragment.PhoneNumberAdvertisementDialogFragment
import app.ralretia.market.view.fragment.Reload
import app.ralretia.market.viewModel.CheckRalretiaUpdateViewModel
import app.ralretia.market.viewModel.PaidApplicationViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity(){
    /**
     * LiveData returned by setupWithNavController for the selected tab's controller;
     * onSupportNavigateUp reads its current value.
     */
    private var currentNavController: LiveData<NavController>? = null
    /**
     * Controller of the selected tab, updated by the observer in setupBottomNavigationBar; while
     * it is null, every navigate call on it is skipped through the safe call.
     */
    private var navController: NavController? = null
    /**
     * One navigation graph per bottom tab; resetBottomNavigation loops over indices 0 to 3, one
     * for each of these four entries.
     */
    private val navGraphIds = listOf(R.navigation.home_navigation,
            R.navigation.category_navigation,
            R.navigation.search_navigation,
            R.navigation.profile_navigation)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Checked only on a fresh start, so a rotation or restored process does not show the
        // advertisement dialog again.
        if (savedInstanceState == null && SharedPrefProvider.isShowAdvertisementDialog(this))
            PhoneNumberAdvertisementDialogFragment().show(supportFragmentManager, "")
        //a restored state sets up the bottom navigation in onRestoreInstanceState
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        if (intent != null) {
            if (intent.hasExtra("showUpdateDialog")) {
                // The cast assumes the extra holds a RalretiaUpdateModel; removing the extra
                // afterwards keeps later reads of this same intent from showing the dialog twice.
                val showUpdateDialog = intent
                        .getSerializableExtra("showUpdateDialog")
                        as RalretiaUpdateModel
                showUpdateDialog(showUpdateDialog)
                intent.removeExtra("showUpdateDialog")
            }
            if (intent.hasExtra("showNewFeatured")) {
                val appLanguageUpdate = intent.getStringExtra("showNewFeatured")
                showNewFeatured(appLanguageUpdate)
                intent.removeExtra("showNewFeatured")
            }
        }
        // Each connected report starts UpdateService, so every reconnect starts it again; a null
        // or disconnected value does nothing.
        ConnectionLiveData(this@MainActivity).observe(this@MainActivity,
                Observer { isConnected ->
                    if (isConnected != null) {
                        if (isConnected) {
                            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            cm.isActiveNetworkMetered
                            val updateServiceIntent = Intent(this@MainActivity, UpdateService::class.java)
                            this@MainActivity.startService(updateServiceIntent)
                        }
                    }
                })

        // Only intents that arrive at creation go through here; intents delivered later reach
        // goToApplicationUtils via onNewIntent.
        clickOnDeepLink(intent)
        val position = SharedPrefProvider.getUserPositionBeforeLogin(this)
        // Only the FeedBack position opens WriteCommentActivity; every other stored position
        // leaves the screen as it is.
        when (position) {
            LastUserPositionBeforeLoginModel.FeedBack -> startActivity(Intent(this, WriteCommentActivity::class.java))
            else -> {}
        }
        // Purchase messages must carry a String, which is handed to ChoosePaymentMethodFragment;
        // payloads of any other type are ignored.
        ApplicationEventBus.subscribe("app.ralretia.market.purchase", this) {
            if (it is String) {
                ChoosePaymentMethodFragment(it).show(supportFragmentManager, "")
            }
        }
        // Login requests must carry an AuthenticationRXModel; its applicationId goes to the login
        // dialog together with the Normal position.
        ApplicationEventBus.subscribe("app.ralretia.market.authenticate.loginRequest", this) {
            if (it is AuthenticationRXModel) {
                LoginDialogFragment(LastUserPositionBeforeLoginModel.Normal, it.applicationId).show(supportFragmentManager, "")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        goToApplicationUtils(intent)
    }

    /**
     * Splits the part of a purchase link after its prefix on slashes: the first segment is the
     * payment id and the second the package name, so 42/com.foo gives 42 and com.foo; a link with
     * only one segment throws and lands in the catch below.
     */
    private fun goToPurchaseApplication(intent: Intent?) {
        val action = intent?.action
        val data = intent?.data
        try {
            if (Intent.ACTION_VIEW == action && data != null) {
                if (data.toString().contains("ralretia://purchase")) {
                    Log.d("MainActivity", data.toString())
                    val paymentId =
                            data.toString().replace("ralretia://purchase/", "").split(
                                    "/")[0]
                    val packageName =
                            data.toString().replace("ralretia://purchase/", "").split(
                                    "/")[1]
                    // Marks the package as paid through the view model and then opens its details
                    // page.
                    ViewModelProvider(this).get<PaidApplicationViewModel>(
                            PaidApplicationViewModel::class.java).paidApplication(packageName)
                    goToGameDetails(packageName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A notification extra takes priority over link data; for a link, the package name is the last
     * path segment, so a link ending in /com.foo opens com.foo.
     */
    private fun goToApplicationUtils(intent: Intent?) {
        if (intent != null) {
            try {
                if (intent.hasExtra("notification_click_package_name")) {
                    // Storing the intent keeps it as the activity's intent; the extra is removed
                    // once handled so onResume does not navigate again.
                    setIntent(intent)
                    goToGameDetails(intent.getStringExtra("notification_click_package_name"))
                    intent.removeExtra("notification_click_package_name")
                } else {
                    val action = intent.action
                    val data = intent.data
                    if (Intent.ACTION_VIEW == action && data != null) {
                        if (data.toString()
                                        .contains("https://market.example/apps/")) {
                            goToGameDetails(data.toString()
                                    .split("/").last())
                        }
                    }
                }

            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike goToApplicationUtils, this takes the first segment after the app-page prefix, so a
     * remainder of com.foo/reviews still yields com.foo.
     */
    private fun clickOnDeepLink(intent: Intent?) {
        val action = intent?.action
        val data = intent?.data
        try {
            if (action == Intent.ACTION_VIEW && data != null) {
                if (data.toString().contains("https://market.example/apps/")) {
                    goToGameDetails(data.toString()
                            .replace("https://market.example/apps/", "").split("/")[0])
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    /**
     * Switches the bar to the home tab before navigating, because the action id starts from the
     * home fragment's graph; the package name travels under the packages_name key.
     */
    private fun goToGameDetails(packagesName: String?) {
        val bottomNavigationView= findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigationView.selectedItemId=R.id.home_navigation
        val arg = Bundle()
        arg.putString("packages_name", packagesName)
        navController?.navigate(
                R.id.action_homeFragment_to_game_details_navigation,
                arg)
    }

    override fun onResume() {
        super.onResume()
        // A notification intent stored by setIntent is handled again here; replaceExtras with an
        // empty Bundle clears every extra, so the next resume skips this branch.
        if (intent.hasExtra("notification_click_package_name")) {
            goToApplicationUtils(intent)
            intent.replaceExtras(Bundle())
        }
        // Rebuilding the tabs happens once per change because the flag is cleared right after.
        if (SharedPrefProvider.isChildModeStateChange(this)) {
            resetBottomNavigation()
            SharedPrefProvider.setChildModeStateChange(this, false)
        }

    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // The framework passes a non-null bundle here, so a restore always rebuilds the tabs from
        // the restored fragments.
        savedInstanceState?.also {
            super.onRestoreInstanceState(it)
            //now that the state is restored we can initialize our back stack
            // this ensures fragments are created and research the back stack
            setupBottomNavigationBar()
        }
    }

    /**
     * keeps the ui mode but re-applies the saved app locale on API 21 to 25
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Copying the base configuration replaces every field of the override, and the saved
            // uiMode is then put back, so only the night-mode setting survives from the override.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25)
                LocaleHelper.setLocale(this, SharedPrefProvider.getAppLocale(this, "en"))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                if (resultCode == RESULT_OK) {
                    ApplicationEventBus.publish("app.ralretia.market.authenticate.isLogin", true)
                }
            }
            // Request code 50000 publishes a purchase result with its success flag; every other
            // code (the payment session's card picker) publishes a card change. Code 0 publishes
            // a login only on RESULT_OK.
            50000 -> {
                // The success flag is resultCode == RESULT_OK; the data intent is passed on even
                // when the result is cancelled.
                ApplicationEventBus.publish("app.ralretia.market.financial.isPurchase",
                        FinancialEventBusModel(resultCode == RESULT_OK, data))
            }
            else -> {
                ApplicationEventBus.publish("app.ralretia.market.financial.changeCard",
                        FinancialEventBusModel(resultCode == RESULT_OK, data))
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context with LocaleHelper makes resources resolve in the saved locale
        // from the first lookup.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Runs on a fresh start, after a restore and after resetBottomNavigation; each run replaces
     * currentNavController with the new LiveData.
     */
    private fun setupBottomNavigationBar() {
        val bottomNavigationView =
                findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val controller = bottomNavigationView.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = supportFragmentManager,
                containerId = R.id.nav_host_fragment,
                intent = intent
        )
        // Each tab switch hides the soft keyboard and makes the new tab's controller current.
        controller.observe(this, Observer<NavController> { navigationcontroller ->
                this.window.decorView.hideKeyboard()
                navController = navigationcontroller
        })
        currentNavController = controller
        // Seeds navController with the current value, since a LiveData observer added in onCreate
        // is only called once the activity is started.
        navController = controller.value
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false while no controller exists yet, leaving up navigation to the default
        // handling.
        return currentNavController?.value?.navigateUp() ?: false
    }

    /**
     * Removes the host fragments of tabs 0 to 2 and rebuilds the bar; tab 3 is left in place with
     * its back stack.
     */
    private fun resetBottomNavigation() {
        for (i in 0..3) {
            // Explicitly remove the fragment from the FragmentManager
            val nav = supportFragmentManager.findFragmentByTag("bottomNavigation#$i") as
                    NavHostFragment?
            if (nav != null && i != 3) {
                // Before removal, the host's first child fragment is asked to reload if it
                // implements Reload.
                if (nav.childFragmentManager.fragments.size > 0) {
                    val homefragment = nav.childFragmentManager.fragments[0]
                    if (homefragment is Reload) {
                        homefragment.reload()
                    }
                }
                // commitNow finishes the removal synchronously, so setupBottomNavigationBar no
                // longer finds the old tagged hosts and creates fresh ones.
                supportFragmentManager.beginTransaction().remove(nav).commitNow()
            }
        }
        setupBottomNavigationBar()
    }

    override fun onBackPressed() {
        //handle the nested fragments
        navController?.apply {
            //handle if the current fragment is the top
            if (!popBackStack())
            //let the activity handle
                super.onBackPressed()
        } ?: kotlin.run {
            //let the system handle
            super.onBackPressed()
        }
    }


    //region check version update responsible functions
    private fun initRalretiaCheckUpdateViewModel() {
        // Acts only on a response whose meta status is 200: when the server version_code matches
        // the current one its changelog is shown as new features, otherwise the update dialog
        // opens.
        CheckRalretiaUpdateViewModel()
                .checkRalretiaUpdate("")
                .observe(this, Observer { checkUpdateModel ->
                    if (checkUpdateModel != null
                            && checkUpdateModel.meta.status == 200) {
                        if (checkUpdateModel.data != null
                                && checkUpdateModel.data!!.version_code == getCurrentVersionCode()) {
                            showNewFeatured(checkUpdateModel.data!!.changelog)
                        } else {
                            showUpdateDialog(checkUpdateModel.data!!)
                        }
                    }
                })
    }

    /**
     * Shows the feature notes once per version: the stored version is compared with the current
     * one and then overwritten, even when the text is null, so the next call does nothing.
     */
    private fun showNewFeatured(newFeatured: String?) {
        val version = SharedPrefProvider.getRalretiaVersion(this)
        if (version == null || version != getCurrentVersionCode()) {
            if (newFeatured != null) {
                showNewFeatureDialog(newFeatured)
            }
            SharedPrefProvider.setRalretiaVersion(this, getCurrentVersionCode())
        }
    }

    /**
     * The dialog is built as a bottom sheet with yes and no buttons; Done opens the game details
     * for the update's id and package name.
     */
    private fun showUpdateDialog(checkUpdateModel: RalretiaUpdateModel) {
        val updates = getString(R.string.updates)
        val new_version = getString(R.string.ralretia_new_version)
        val ok = getString(R.string.yes)
        val no = getString(R.string.no)
        val alertDialog = AlertBottomDialogFragment.newInstance(updates, new_version, ok, no, true)
        alertDialog.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
            override fun onDoneClick() {
                try {
                    val bottomNavigationView =
                            findViewById<BottomNavigationView>(R.id.bottom_navigation)
                    bottomNavigationView.selectedItemId=R.id.home_navigation
                    val arg = Bundle()
                    arg.putString("gameIdDetails", checkUpdateModel.id)
                    arg.putString("packages_name", checkUpdateModel.package_name)
                    navController?.navigate(R.id.action_homeFragment_to_game_details_navigation, arg)
                    // Dismissal sits inside the try, so if navigation throws, the dialog stays
                    // open and the error is only printed.
                    alertDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.show(supportFragmentManager, "")
    }

    /**
     * Both buttons just dismiss the dialog, since it carries no action beyond showing the text.
     */
    private fun showNewFeatureDialog(feature: String) {
        val title = getString(R.string.new_feature)
        val ok = getString(R.string.ok)
        val no = getString(R.string.no)
        val alertDialog =
                AlertBottomDialogFragment.newInstance(title, feature, ok, no, false)
        alertDialog.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
            override fun onDoneClick() {
                alertDialog.dismiss()
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.show(supportFragmentManager, "")
    }

    private fun getCurrentVersionCode(): Int {
        return 26
    }

    /**
     * Unregistering stops event-bus callbacks from reaching this destroyed activity, and the
     * Picasso cache is cleared along with it.
     */
    override fun onDestroy() {
        try {
            ApplicationEventBus.unregister(this)
            PicassoSingleton.clearCache()

            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
