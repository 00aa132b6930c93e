package app.ralretia.market.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ralretia.market.R
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.SettingDataBinding
import app.ralretia.market.view.activity.ChildRalretiaSettingActivity

/**
 * Settings reached from the profile: update options, place-based offers, language, dark mode and
 * child mode. Each switch shows its stored preference and saves every change at once.
 */
class SettingFragment : Fragment() {
    private var binding: SettingDataBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: SettingDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_setting,
            container, false
        )
        this.binding = binding
        binding.notifyUpdate = SharedPrefProvider.hasNotifyForUpdate(requireContext())
        binding.automaticUpdate = SharedPrefProvider.hasAutomaticUpdate(requireContext())
        binding.placeBaseOffer = SharedPrefProvider.hasPlaceBaseOffer(requireContext())
        binding.isDarkMode = SharedPrefProvider.isDarkMode(requireContext())
        // The stored values reach the switches before the listeners are set, so showing them
        // saves nothing.
        binding.executePendingBindings()

        initToolbar(binding)
        initNotifyUpdate(binding)
        initAutomaticUpdate(binding)
        initPlaceBaseOffer(binding)
        initDarkMode(binding)
        initChangeLanguage(binding)
        initChildRalretia(binding)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Child mode is changed in its own activity, so the switch is refreshed on return.
        binding?.childRalretiaSwitch?.isChecked = SharedPrefProvider.isChildMode(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initToolbar(binding: SettingDataBinding) {
        binding.title.text = getString(R.string.setting)
        binding.imageView.setOnClickListener {
            if (!findNavController().popBackStack())
                activity?.onBackPressed()
        }
    }

    private fun initNotifyUpdate(binding: SettingDataBinding) {
        binding.notifyUpdatesLayout.switchWidget.setOnCheckedChangeListener { _, b ->
            binding.notifyUpdate = b
            SharedPrefProvider.setHasNotifyForUpdate(requireContext(), b)
        }
    }

    private fun initAutomaticUpdate(binding: SettingDataBinding) {
        binding.automaticUpdateLayout.switchWidget.setOnCheckedChangeListener { _, b ->
            binding.automaticUpdate = b
            SharedPrefProvider.setHasAutomaticUpdate(requireContext(), b)
        }
    }

    private fun initPlaceBaseOffer(binding: SettingDataBinding) {
        binding.placeBaseOfferLayout.switchWidget.setOnCheckedChangeListener { _, b ->
            binding.placeBaseOffer = b
            SharedPrefProvider.setHasPlaceBaseOffer(requireContext(), b)
        }
    }

    /**
     * ApplicationClass reads the same preference on the next launch; setting the default night
     * mode here applies it to the running activities, which recreate themselves.
     */
    private fun initDarkMode(binding: SettingDataBinding) {
        binding.darkMode.switchWidget.setOnCheckedChangeListener { _, b ->
            if (b == SharedPrefProvider.isDarkMode(requireContext()))
                return@setOnCheckedChangeListener
            binding.isDarkMode = b
            SharedPrefProvider.setDarkMode(requireContext(), b)
            AppCompatDelegate.setDefaultNightMode(
                if (b) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }

    private fun initChangeLanguage(binding: SettingDataBinding) {
        binding.changeLanguage.root.setOnClickListener {
            ChangeLanguageBottomDialogFragment().show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun initChildRalretia(binding: SettingDataBinding) {
        binding.childRalretiaLayout.setOnClickListener {
            startActivity(Intent(requireContext(), ChildRalretiaSettingActivity::class.java))
        }
        // The switch only opens the child-mode screen; its shown state is restored in onResume.
        binding.childRalretiaSwitch.setOnClickListener {
            startActivity(Intent(requireContext(), ChildRalretiaSettingActivity::class.java))
        }
    }
}
