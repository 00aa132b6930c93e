/*
 * Builds the signed-in user's profile screen. It inflates a data-bound layout, fills it from the
 * login state, name and avatar kept in shared preferences, and gives each menu row a navigation
 * action or an activity launch. Login state lives in both isLogin and the binding, and initLayout
 * updates both together. It is called on creation, after logout, on login events from the
 * application event bus, and after user info loads. A login event fetches user info with the
 * stored access token, saves it to preferences and then re-reads the layout. The application-wide
 * update list drives an update counter and a shaking icon.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.ProfileDataBinding
import app.ralretia.market.singletones.ApplicationEventBus
import app.ralretia.market.view.activity.EditProfileActivity
import app.ralretia.market.view.activity.FeedBackHistoryActivity
import app.ralretia.market.view.activity.WriteCommentActivity
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.viewModel.UserViewModel

class ProfileFragment : Fragment() {
    /**
     * Holds the value most recently passed to initLayout; the login button reads it to choose
     * between the login dialog and profile editing.
     */
    private var isLogin = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept in a field; initLayout and the update observer get it back from
        // the root view through findBinding.
        val binding: ProfileDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_profile,
            container, false
        )
        val view = binding.root
        // Runs after inflation so findBinding can locate the binding on this view; the stored
        // login flag picks which state the layout shows.
        initLayout(SharedPrefProvider.isUserLogin(requireContext()), view)
        initToolbar(view)
        loginButton(view)
        exitButton(view)
        initLastDownloadApplication(view)
        initSettingItem(view)
        initMyGamesLayoutItem(view)
        initUserBookMark(view)
        initMyReaction(view)
        initMyTransactionItem(view)
        initSubmitReaction(view)
        initApplicationLink(view)
        initPrivacy(view)
        initFAQ(view)
        initHelpLayout(view)
        initUpdatesLayoutItem(view)
        // Runs last because the observer uses viewLifecycleOwner, which only exists once
        // onCreateView has started.
        initUpdateViewModel()
        return view
    }

    private fun initFAQ(view: View) {
        view.findViewById<View>(R.id.faq_layout_item).setOnClickListener {
            findNavController().navigate(
                R.id.action_profileFragment_to_FAQFragment
            )
        }
    }

    private fun initHelpLayout(view: View) {
        view.findViewById<View>(R.id.help_layout_item).setOnClickListener {
            findNavController().navigate(
                R.id.action_profileFragment_to_helpFragment
            )
        }
    }

    /**
     * If the view is null or carries no binding, only the flag is stored. This covers login events
     * that arrive while no view exists. Name and avatar are re-read from preferences on every
     * call, with empty strings as defaults.
     */
    fun initLayout(isLogin: Boolean, view: View?) {
        this.isLogin = isLogin
        val binding =
            view?.let { DataBindingUtil.findBinding<ProfileDataBinding>(it) } ?: return
        binding?.isLogin = isLogin
        binding?.userName = SharedPrefProvider.getUserName(requireContext(), "")
        binding?.userImage = SharedPrefProvider.getUserAvatar(requireContext(), "")
    }

    private fun initLastDownloadApplication(view: View) {
        view.findViewById<View>(R.id.last_downloaded_application_item)
            .setOnClickListener {
                try {
                    // navigate throws IllegalArgumentException when the action is not valid from
                    // the current destination, for example on a second tap after navigation has
                    // started; the catch only logs it, so the tap does nothing.
                    findNavController().navigate(R.id.action_profileFragment_to_lastDownloadedApplicationFragment)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun loginButton(view: View) {
        // Looked up as nullable, so a layout without this button simply gets no listener.
        val loginButton = view.findViewById<CustomButton?>(R.id.login)
        if (loginButton != null)
            loginButton.setOnClickListener {
                if (!isLogin) {
                    val fragment: LoginDialogFragment = LoginDialogFragment(LastUserPositionBeforeLoginModel.Normal)
                    fragment.show(requireActivity().supportFragmentManager, "")
                } else {
                    // Started through the activity, so the result for request code 0 goes to the
                    // activity's onActivityResult, not this fragment's.
                    requireActivity().startActivityForResult(
                        Intent(
                            requireContext(), EditProfileActivity::class.java
                        ), 0
                    )
                }
            }
    }

    private fun exitButton(view: View) {
        val exit = view.findViewById<View>(R.id.exit)
        exit.setOnClickListener(View.OnClickListener {
            val fragment = AlertBottomDialogFragment.newInstance(
                getString(R.string.exit),
                getString(R.string.sure_exit_account),
                getString(R.string.yes),
                getString(R.string.no), true
            )
            fragment.setOnAlertDialogClickListener(object : OnAlertDialogClickListener {
                override fun onDoneClick() {
                    // Preferences are cleared before initLayout, so the name and avatar it
                    // re-reads reflect the logged-out state.
                    SharedPrefProvider.logoutUser(requireContext())
                    initLayout(false, view)
                    fragment.dismiss()
                }

                override fun onCancelClick() {
                    fragment.dismiss()
                }
            })
            fragment.show(requireActivity().supportFragmentManager, "")
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Refresh the profile whenever the login state changes elsewhere in the app
        ApplicationEventBus.subscribe(
            "app.ralretia.market.authenticate.isLogin", this
        ) { isLogin ->
            if (isLogin is Boolean) {
                initLayout(isLogin, view)
                if (isLogin) {
                    // Only a login triggers a fetch of user info; a logout just resets the layout.
                    initViewModel()
                }
            }
        }
    }

    private fun initUpdateViewModel() {
        // The observer is tied to the view's lifecycle, so it is removed with the view; the early
        // return guards against a missing view.
        ApplicationClass.updateList?.observe(viewLifecycleOwner, Observer { list: ArrayList<UpdateGameModel> ->
            val view = view ?: return@Observer
            val binding = DataBindingUtil.findBinding<ProfileDataBinding>(
                requireView()
            )
            binding?.updateNumber = list.size
            val updateLayout = getView()?.findViewById<View>(R.id.updates_layout_item)
            val imageView = updateLayout?.findViewById<ImageView>(R.id.icon)
            if (imageView != null) {
                // For example, a list of 3 sets updateNumber to 3 and starts the shake; an empty
                // list sets 0 and stops any running shake.
                if (list.size > 0) {
                    setAnimation(imageView)
                } else {
                    cancelAnimation(imageView)
                }
            }
        })
    }


    private fun initUpdatesLayoutItem(view: View) {
        view.findViewById<View>(R.id.updates_layout_item)
            .setOnClickListener {
                try {
                    findNavController().navigate(
                        R.id.action_profileFragment_to_updatesFragment
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initMyGamesLayoutItem(view: View) {
        view.findViewById<View>(R.id.my_games_item)
            .setOnClickListener {
                try {
                    findNavController().navigate(R.id.action_profileFragment_to_installedApplicationFragment2)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initMyTransactionItem(view: View) {
        view.findViewById<View>(R.id.my_financial_item)
            .setOnClickListener {
                try {
                    findNavController().navigate(R.id.action_profileFragment_to_financialFragment)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initSettingItem(view: View) {
        view.findViewById<View>(R.id.setting_item)
            .setOnClickListener {
                try {
                    findNavController().navigate(R.id.action_profileFragment_to_settingFragment)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initSubmitReaction(view: View) {
        view.findViewById<View>(R.id.submit_reaction_item)
            .setOnClickListener {
                try {
                    // Opens comment writing as a separate activity, not as a navigation
                    // destination.
                    startActivity(
                        Intent(
                            context, WriteCommentActivity::class.java
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initToolbar(view: View) {
        (view.findViewById<View>(R.id.title) as TextView).text = getString(R.string.my_ralretia)
    }

    override fun onDestroy() {
        // The only place the event-bus subscription from onAttach is removed.
        ApplicationEventBus.unregister(this)
        super.onDestroy()
    }

    private fun initUserBookMark(view: View) {
        view.findViewById<View>(R.id.bookmark_games_item)
            .setOnClickListener {
                try {
                    findNavController().navigate(R.id.action_profileFragment_to_userBookMarkFragment)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initMyReaction(view: View) {
        view.findViewById<View>(R.id.my_reactions_item)
            .setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            requireContext(), FeedBackHistoryActivity::class.java
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initApplicationLink(view: View) {
        view.findViewById<View>(R.id.application_link)
            .setOnClickListener {
                try {
                    // ACTION_VIEW hands the fixed address to whichever installed app handles it.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://market.example/")
                    )
                    startActivity(intent)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initPrivacy(view: View) {
        view.findViewById<View>(R.id.privacy)
            .setOnClickListener {
                try {
                    findNavController().navigate(R.id.action_profileFragment_to_privacyAndPolicyFragment)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    private fun initViewModel() {
        // A new view model is created on each login event; nothing is shared between fetches.
        val userViewModel = UserViewModel()
        val access_token = SharedPrefProvider.getAccessToken(requireContext(), "")
        // A null or empty token gives size 0 and skips the request, so the login event only
        // updates the layout.
        val size = access_token?.length ?: 0
        if (size > 0) {
            // Observed with the fragment, not viewLifecycleOwner, as owner, so a result can arrive
            // while the view is gone; initLayout then only updates isLogin.
            userViewModel.getUserInfo(access_token!!).observe(this, Observer { userModelApiResponseModel ->
                try {
                    userModelApiResponseModel?.data?.let {
                        SharedPrefProvider.setUserInfo(requireContext(), it)
                    } ?: throw NullPointerException()
                    initLayout(true, view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

    private fun setAnimation(imageView: ImageView) {
        // The animation is loaded again on every list change; startAnimation replaces any
        // animation already running on the icon.
        val shake = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.anim_shake_icon
        )
        imageView.startAnimation(shake)
    }

    private fun cancelAnimation(imageView: ImageView) {
        val animation = imageView.animation
        if (animation != null) {
            // cancel stops the shake, and reset returns the animation to its start so the icon is
            // not left partway through.
            animation.cancel()
            animation.reset()
        }
    }


}
