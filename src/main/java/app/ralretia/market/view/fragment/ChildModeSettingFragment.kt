/*
 * Lets the user view and edit child-mode restrictions: an on/off switch, an age limit set from a
 * birth date, and the blocked games and categories. onCreateView inflates the binding and calls
 * initView, which fills each row from the optional ChildModeLoginModel and attaches its handlers.
 * A saved birth date goes through ChildModeRalretiaViewModel.blockBirthDate. A successful reply
 * posts true to the activity-scoped isBlockListChange value. The observer registered in onAttach
 * then reloads the lists with getBlockLists and reruns initView. Shared preferences hold the
 * child-mode flag, the state-change flag and the token between these steps.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ChildModeLoginModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.ChildModeSettingDataBinding
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.ChildModeRalretiaViewModel
import java.util.Calendar

/**
 * Current restrictions for the child; while it is null every row shows not_set, and getChildInfo
 * replaces it after each successful reload.
 */
class ChildModeSettingFragment(private var childModeLoginModel: ChildModeLoginModel? = null): Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ChildModeSettingDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_mode_setting, container, false)
        binding.childOfocado = SharedPrefProvider.isChildMode(requireContext())

        val root = binding.root
        initView(root)

        return root
    }

    private fun initView(view: View){
        initActiveChildMode(view)
        initRestrictAge(view)
        initRestrictGames(view)
        initRestrictCategories(view)
    }

    private fun initActiveChildMode(view: View){
        val switchWidget: Switch = view.findViewById(R.id.switch_widget)
        switchWidget.isChecked = SharedPrefProvider.isChildMode(requireContext())

        // Returns early when the new state equals the stored flag, so a later initView, which sets
        // isChecked to the stored value while this listener is still attached, does not mark a
        // state change.
        switchWidget.setOnCheckedChangeListener { compoundButton, b ->
            if (b == SharedPrefProvider.isChildMode(requireContext()))
                return@setOnCheckedChangeListener

            SharedPrefProvider.setIsChildMode(requireContext(), b)
            // The state-change flag is set only for a real toggle, together with the new
            // child-mode value.
            SharedPrefProvider.setChildModeStateChange(requireContext(), true)
        }
    }

    private fun initRestrictAge(view: View){
        val restrictAgeView = view.findViewById<View>(R.id.restrict_birth_date)
        // The model's age field holds a birth date string, which initAgeRestrictHint turns into a
        // years hint.
        childModeLoginModel?.let {
            initAgeRestrictHint(it.age, view)
        }

        restrictAgeView.setOnClickListener {
            val datePicker = DatePickerBottomDialogFragment(object : OnDateSelect{
                override fun onSelect(date: String) {
                    // The picker's date is split as year-month-day; for "2015-07-20", getAge gets
                    // (2015, 6, 20) because Calendar months start at zero.
                    val birthDate = date.split("-")
                    (restrictAgeView.findViewById<View>(R.id.hint) as CustomTextView)
                        .text = "-" + getAge(birthDate[0].toInt(), birthDate[1].toInt() -1, birthDate[2].toInt())

                    // The unsplit date string is what gets sent to the server.
                    initRestrictAgeViewModel(date)
                }
            })
            datePicker.show(childFragmentManager, "")
        }

        // Returning true consumes the long press, so the plain click handler does not also open
        // the date picker.
        restrictAgeView.setOnLongClickListener {
            showRemoveRestrictAgeDialog()
            return@setOnLongClickListener true
        }
    }

    private fun initRestrictGames(view: View){
        val prohibitedGames = view.findViewById<View>(R.id.prohibited_games)
        var hint = ""
        childModeLoginModel?.let {
            // Names are joined with " - " after each one, so ["A", "B"] becomes "A - B - " before
            // the last three characters are cut. blocked_apps must be non-null whenever a model is
            // present, or !! throws.
            it.blocked_apps!!.forEach {app ->
                hint += app.name + " - "
            }
        }

        // drop the trailing " - " separator
        hint = if (hint == "")
            getString(R.string.not_set)
        else hint.removeRange(hint.length - 3, hint.length)

        (prohibitedGames.findViewById<View>(R.id.hint) as CustomTextView)
            .text = hint

        // Opens the games screen in fragment_container and adds it to the back stack, so Back
        // returns here; nothing happens when the fragment is detached.
        prohibitedGames.setOnClickListener {
            val fragment = ChildModeRestrictGamesFragment()
            activity?.apply {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
            }
        }
    }

    private fun initRestrictCategories(view: View){
        val prohibitedCategories = view.findViewById<View>(R.id.prohibited_categories)
        var hint = ""
        childModeLoginModel?.let {
            // Same joining as the games row; blocked_categories must be non-null whenever a model
            // is present.
            it.blocked_categories!!.forEach {cat ->
                hint += cat.name + " - "
            }
        }

        // drop the trailing " - " separator
        hint = if (hint == "")
            getString(R.string.not_set)
        else hint.removeRange(hint.length - 3, hint.length)

        (prohibitedCategories.findViewById<View>(R.id.hint) as CustomTextView)
            .text = hint

        prohibitedCategories.setOnClickListener {
            val fragment = ChildModeRestrictCategoriesFragment()
            activity?.apply {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
            }
        }
    }

    /**
     * Whole years from the given date to now. For a birth date of 2015-07-20 (month 6) and today
     * 2024-05-01, the difference is 9, and May comes before July, so the result is 8.
     */
    internal fun getAge(year: Int, month: Int, day: Int): String {
        var age: String
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        // Sets year, zero-based month and day, keeping the current time of day; only the date
        // fields are compared.
        dob[year, month] = day

        var ageInt = today[Calendar.YEAR] - dob[Calendar.YEAR]

        // If this year's birthday is still ahead, subtract one. For example, a birthday in July
        // with today in May gives one year less. Month and day are compared, so leap years do not
        // shift the result.
        if (today[Calendar.MONTH] < dob[Calendar.MONTH] ||
            (today[Calendar.MONTH] == dob[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < dob[Calendar.DAY_OF_MONTH])) {
            ageInt--
        }

        age = ageInt.toString()

        return age
    }

    /**
     * Sends the birth date with the stored child-mode token. An empty string is what the removal
     * dialog passes. A new view model instance is made on each call, and the fragment is the
     * lifecycle owner of the reply.
     */
    internal fun initRestrictAgeViewModel(birthDate: String) {
        val ralretiaModel = ChildModeRalretiaViewModel()
        // !! throws if ApplicationClass.applicationInstance is null.
        ralretiaModel.blockBirthDate(SharedPrefProvider.getChildModeToken(ApplicationClass.applicationInstance?.applicationContext!!, ""), birthDate)
            .observe(this, object : Observer<ApiResponseModel<ChildModeLoginModel>?> {

                override fun onChanged(loginModel: ApiResponseModel<ChildModeLoginModel>?) {
                    // A null reply means a network error toast; status 200 updates the hint; any
                    // other status shows the server's message.
                    loginModel?.run {
                        return if (loginModel.meta.status == 200) {
                            // Posting to the activity-scoped value wakes the observer from
                            // initBlockListChanges, which reloads all lists.
                            val isBlockListChange = ViewModelProvider(requireActivity())[ChildModeRalretiaViewModel::class.java].isBlockListChange()
                            isBlockListChange.postValue(true)

                            initAgeRestrictHint(loginModel.data?.age, requireView())

                            Toast.makeText(
                                activity, getString(R.string.age_restrict_changed),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else Toast.makeText(
                            activity,
                            loginModel.meta.msg,
                            Toast.LENGTH_SHORT).show()
                    }?: run {
                        Toast.makeText(
                            activity,
                            getString(R.string.network_connection_error),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
    }

    private fun initBlockListChanges(){
        // Registered from onAttach with the fragment as owner. Every posted value, true, false or
        // null, triggers a reload and sets the state-change flag.
        val isBlockListChange = ViewModelProvider(requireActivity())[ChildModeRalretiaViewModel::class.java].isBlockListChange()
        isBlockListChange.observe(this, object : Observer<Boolean?>{
            override fun onChanged(isChange: Boolean?) {
                getChildInfo()
                SharedPrefProvider.setChildModeStateChange(requireContext(), true)
            }
        })
    }

    /**
     * Fetches the current block lists with the stored token. A reply is used only on status 200.
     */
    private fun getChildInfo(){
        val ralretiaViewModel = ChildModeRalretiaViewModel()
        ralretiaViewModel.getBlockLists(SharedPrefProvider.getChildModeToken(requireContext(), "")).observe(this, object : Observer<ApiResponseModel<ChildModeLoginModel>?>{
            override fun onChanged(listsModel: ApiResponseModel<ChildModeLoginModel>?) {
                if (listsModel != null && listsModel.meta.status == 200) {
                    // requireView throws when there is no view, so the model is replaced and the
                    // rows rebuilt only while the view exists.
                    if (view != null) {
                        childModeLoginModel = listsModel.data

                        // Rebuilding reruns every init step and attaches new listeners to the same
                        // rows.
                        initView(requireView())
                    }
                }
            }

        })
    }

    private fun showRemoveRestrictAgeDialog(){
        // The final true is passed to AlertBottomDialogFragment.newInstance along with the warning
        // title, text and yes/no labels.
        val alertDialog = AlertBottomDialogFragment.newInstance(getString(R.string.warning), getString(R.string.warning_restric_age), getString(R.string.yes), getString(R.string.no), true)
        alertDialog.show(childFragmentManager, "")
        alertDialog.setOnAlertDialogClickListener(object : OnAlertDialogClickListener{
            override fun onDoneClick() {
                // An empty birth date is sent to drop the age limit; the hint then follows the
                // server's reply.
                initRestrictAgeViewModel("")

                alertDialog.dismiss()
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
    }

    /**
     * The hint argument is a year-month-day birth date. Null or empty shows not_set. Otherwise the
     * age from getAge is put into the less_thar_years string; "2015-07-20" seen on 2024-05-01
     * gives 8.
     */
    private fun initAgeRestrictHint(hint: String?, view: View) {
        val restrictAgeView = view.findViewById<View>(R.id.restrict_birth_date)

        if (hint == null || hint == "") {
            restrictAgeView?.findViewById<CustomTextView>(R.id.hint)?.text =
                getString(R.string.not_set)
            return
        }

        // The years are computed from the hint argument.
        if (hint == "") return

        val birthDate = hint.split("-")

        if (birthDate == null || restrictAgeView == null) return

        val hintView = restrictAgeView.findViewById<CustomTextView>(R.id.hint) ?: return
        hintView.text = String.format(getString(R.string.less_thar_years),
            getAge(birthDate[0].toInt(), birthDate[1].toInt() - 1, birthDate[2].toInt()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before any view exists, so the fragment sees block-list changes
        // posted during its whole life.
        initBlockListChanges()
    }

    override fun onDestroy() {
        // The stored token is cleared only when child mode is off as the fragment is destroyed;
        // with child mode on it is kept.
        if (!SharedPrefProvider.isChildMode(requireContext())) {
            SharedPrefProvider.setChildModeToken(requireContext(), "")
        }

        super.onDestroy()
    }
}
