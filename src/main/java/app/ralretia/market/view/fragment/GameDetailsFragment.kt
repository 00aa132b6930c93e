/*
 * Shows one game's details, looked up by the packages_name argument. onAttach starts the fetch and
 * subscribes to app-wide download, progress, purchase and new-comment streams with the fragment as
 * owner, so those observers outlive the view and check for it before use. onCreateView wires every
 * control, then assignValue fills the page at once if gameDetailsModel is already loaded;
 * otherwise the fetch observer calls it when data arrives. The four lists are owned here and
 * passed by reference to their adapters, so refilling one and calling notify refreshes it.
 * networkState drives the loading and error overlays through manageLayouts.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.DownloadState
import app.ralretia.market.data.model.GameCommentModel
import app.ralretia.market.data.model.GameDetailsModel
import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.NetworkState
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.data.model.ScreenShotModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.databinding.GameDetailsDataBinding
import app.ralretia.market.service.DownloadApplicationService
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.view.adapter.GameAboutViewPagerAdapter
import app.ralretia.market.view.adapter.HomeNormalItemRecyclerAdapter
import app.ralretia.market.view.adapter.HorizontalGameCommentRecyclerAdapter
import app.ralretia.market.view.components.CustomButton
import app.ralretia.market.view.components.CustomTextView
import app.ralretia.market.viewModel.GameDetailsViewModel
import app.ralretia.market.viewModel.GameSubmitCommentViewModel

import java.util.ArrayList

class GameDetailsFragment : Fragment() {

    /**
     * Public for BookMarkClickListener and ShareClickListener, which read and change it. It is
     * null until a fetch succeeds; until then most handlers do nothing, while some throw
     * NullPointerException.
     */
    @JvmField
    var gameDetailsModel: GameDetailsModel? = null

    /**
     * Reset to LOADING on every fetch and set from the reply; manageLayouts reads it.
     */
    private var networkState=NetworkState.LOADING

    /**
     * Filled from the model only while empty, and given at its front the comment delivered by
     * initCommentViewModel.
     */
    private val arrayDataGameComment = ArrayList<GameCommentModel>()
    private val aboutViewPagerData = ArrayList<ScreenShotModel>()
    private val developerGameList = ArrayList<ApplicationModel>()
    private val relatedGameList = ArrayList<ApplicationModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        sharedElementEnterTransition=TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // The binding isn't kept in a field; observers recover it later with
        // DataBindingUtil.findBinding on the root view.
        val gameDetailsDataBinding = DataBindingUtil.inflate<GameDetailsDataBinding>(
            inflater,
            R.layout.fragment_game_details,
            container,
            false
        )!!
        val view = gameDetailsDataBinding.root
        // The two alpha setters come first so the page and the bottom button stay invisible until
        // a model exists; mainLayoutVisible later fades the page in.
        initNestedScrollView(view)
        installButtonBottom(view)
        initAboutViewPager(view)
        initGameComment(view)
        initGameInfo(view)
        initRelatedGameLay(view)
        initDeveloperGameLay(view)
        initCommentButton(view)
        initInstallButton(view,gameDetailsDataBinding)
        initShare(view)
        initBookMark(view,gameDetailsDataBinding)
        initBackIcon(view)
        initNetworkErrorLayout(view)
        goToDeveloperInfo(view)
        // Fills the new view at once when the model survived from an earlier view, and returns
        // early on first creation.
        assignValue(gameDetailsDataBinding, view)
        manageLayouts(view)
        return view
    }

    private fun installButtonBottom(view: View)
    {
        val installButtonBottom=view.findViewById<CustomButton>(R.id.install_button_bottom)
        val mainLayout=view.findViewById<NestedScrollView>(R.id.main_layout)
        if(gameDetailsModel==null)
            // Alpha, not visibility, hides it here; checkIsViewVisibleInScrollViewOrNot later
            // switches alpha between 0 and 1 as the page scrolls.
            installButtonBottom.alpha=0f
        else
            installButtonBottom.alpha=1f

        // Queued with the same DownloadModel fields as the main install button's download
        // branches.
        installButtonBottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                removeBottomInstallButton()
                // If ApplicationClass.mService is null, the safe call skips the whole statement,
                // arguments included, so none of the null checks run. Otherwise a missing id,
                // name, version code or package size throws, while icon and purchase flag fall
                // back to defaults and price is passed as is.
                ApplicationClass.mService?.addToDownloadQueue(DownloadApplicationService.DownloadModel(packageName = gameDetailsModel?.package_name.toString(),
                    gameId = (gameDetailsModel?.id?:throw NullPointerException()),
                    applicationName = (gameDetailsModel?.name?:throw NullPointerException()),
                    versionCode = (gameDetailsModel?.`package`?.version_code?:throw NullPointerException()),
                    applicationSize = (gameDetailsModel?.`package`?.package_size?:throw NullPointerException()),
                    applicationIcon = (gameDetailsModel?.icon?:""),
                    isPurchased = (gameDetailsModel?.is_purchased?:false),
                    price = (gameDetailsModel?.price)
                ))
                mainLayout?.smoothScrollTo(0, 0)
            }
        })

    }

    private fun initNestedScrollView(view: View?)
    {
        val nestedScrollView=view?.findViewById<NestedScrollView>(R.id.main_layout)
        // Hidden by alpha rather than visibility, so the layout keeps its size while empty.
        if(gameDetailsModel==null)
            nestedScrollView?.alpha=0f
        else
            nestedScrollView?.alpha=1f
    }

    private fun initGameInfo(view: View)
    {
        view.findViewById<CustomTextView>(R.id.more_description).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Does nothing until the model has loaded; the whole model goes to the next screen
                // serialized under GameModelKey.
                if (gameDetailsModel!=null) {
                    val bundle = Bundle()
                    bundle.putSerializable("GameModelKey",gameDetailsModel)
                    findNavController().navigate(R.id.action_gameDetailsFragment_to_gameMoreDescriptionFragment,bundle)
                }
            }
        })
    }

    private fun goToDeveloperInfo(view: View) {

        view.findViewById<View>(R.id.developer_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                // Throws if the model or its apps_by_developer is missing. The id passes through
                // toInt(), so the next screen gets a whole-number string.
                bundle.putString("developerId",gameDetailsModel?.apps_by_developer?.developer_id!!.toInt().toString())
                bundle.putString("developerName",gameDetailsModel?.developer)

                findNavController().navigate(R.id.action_gameDetailsFragment_to_appsByDeveloperFragment,bundle)
            }
        })

    }

    private fun initNetworkErrorLayout(view: View?)
    {
        // The retry button reruns the whole fetch, which first resets networkState to LOADING and
        // shows the loading overlay.
        val networkErrorLayout=view?.findViewById<View>(R.id.network_error)
        if(networkErrorLayout!=null) {
            val tryAgain = networkErrorLayout.findViewById<CustomButton>(R.id.try_again)
            if (tryAgain!=null)
            {
                tryAgain.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        initFetchDataViewModel()
                    }
                })
            }
        }
    }

    private fun initShare(view: View) {
        view.findViewById<View>(R.id.share_icon).setOnClickListener(ShareClickListener(this,view))
    }

    private fun initBackIcon(view: View) {
        view.findViewById<View>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // popBackStack returns false when there is nothing to pop; navigateUp is then
                // tried.
                if(!findNavController().popBackStack()) {
                    findNavController().navigateUp()
                }
            }
        })
    }

    private fun initBookMark(view: View,dataBinding: GameDetailsDataBinding) {
        view.findViewById<View>(R.id.book_mark_icon).setOnClickListener(BookMarkClickListener(this,dataBinding))
    }

    private fun initViewModelDownloadProvider() {

        // Observed with the fragment as owner, so events can arrive while no view exists. If
        // mService is null at attach time, nothing is observed at all.
        ApplicationClass.mService?.mutLiveData?.observe(this, object : Observer<DownloadResponseModel> {
            override fun onChanged(it: DownloadResponseModel?) {

                if (view==null)
                    return

                val dataBinding=DataBindingUtil.findBinding<GameDetailsDataBinding>(requireView())

                if(gameDetailsModel==null)
                    return

                // Only events for this game count. If the game heads the service's queue, the
                // event's state is copied to the binding. If it is merely queued it shows PENDING.
                // If it is in neither place, ERROR is shown and the bottom install button comes
                // back.
                if(gameDetailsModel?.id==it!!.gameId) {
                    if (ApplicationClass.mService?.getFirstItem()?.gameId==gameDetailsModel?.id)
                    {
                        when (it.downloadState) {
                            DownloadState.PROGRESS -> {

                                // The percent is written only with PROGRESS; other states leave
                                // the last percent in the binding.
                                dataBinding?.downloadPercent = it.progress

                                dataBinding?.downloadState = DownloadState.PROGRESS
                            }
                            DownloadState.PENDING -> {
                                dataBinding?.downloadState = DownloadState.PENDING
                            }
                            DownloadState.PAUSED -> {
                                // Paused and failed downloads bring the bottom install button
                                // back. COMPLETED and PENDING do not, and any other state is
                                // ignored.
                                attachBottomInstallButton(view)
                                dataBinding?.downloadState = DownloadState.PAUSED
                            }
                            DownloadState.ERROR -> {
                                attachBottomInstallButton(view)
                                dataBinding?.downloadState = DownloadState.ERROR
                            }
                            DownloadState.COMPLETED -> {

                                dataBinding?.downloadState = DownloadState.COMPLETED
                            }
                            else -> {
                            }
                        }
                    }
                    else
                    {
                        // Asks the service whether the id waits in its queue; a null id throws
                        // first.
                        if(ApplicationClass.mService?.isQueueContain((gameDetailsModel?.id?:throw NullPointerException()))!!)
                            dataBinding?.downloadState=DownloadState.PENDING
                        else {
                            dataBinding?.downloadState = DownloadState.ERROR
                            attachBottomInstallButton(view)
                        }

                    }
                }

            }
        })
    }

    private fun initInstallButton(view: View, gameDetailsDataBinding: GameDetailsDataBinding) {

        // If the app is installed and up to date (the case checkApplicationState labels Run), the
        // click starts the app's launch intent if it has one. If it is installed but out of date,
        // or not installed, the click queues a download of the listed version.
        view.findViewById<CustomButton>(R.id.install_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (gameDetailsModel!=null && gameDetailsModel!=null)
                {

                    if(InstallApplicationUtils().isAppInstalledOrNot(requireContext(),(gameDetailsModel?.package_name?:throw NullPointerException()))
                        )
                    {
                        if(InstallApplicationUtils().getInstallAppVersion(requireContext(),(gameDetailsModel?.package_name?:throw NullPointerException()),(gameDetailsModel?.`package`?.version_code?.toLong()?:throw NullPointerException())))
                        {
                            // Without a launch intent the click does nothing.
                            if(InstallApplicationUtils().getApplicationIntent(requireContext(), (gameDetailsModel?.package_name?:throw NullPointerException())) != null)
                            {
                                    requireActivity().startActivity(InstallApplicationUtils().getApplicationIntent(
                                    requireContext(),
                                    (gameDetailsModel?.package_name ?: throw NullPointerException())
                                ))
                            }
                        }
                        else
                        {
                            ApplicationClass.mService?.addToDownloadQueue(DownloadApplicationService.DownloadModel(packageName = gameDetailsModel?.package_name.toString(),
                                gameId = (gameDetailsModel?.id?:throw NullPointerException()),
                                applicationName = (gameDetailsModel?.name?:throw NullPointerException()),
                                versionCode = (gameDetailsModel?.`package`?.version_code?:throw NullPointerException()),
                                applicationSize = (gameDetailsModel?.`package`?.package_size?:throw NullPointerException()),
                                applicationIcon = (gameDetailsModel?.icon?:""),
                                isPurchased = (gameDetailsModel?.is_purchased?:false),
                                price = (gameDetailsModel?.price)))
                        }
                    }
                    else
                        ApplicationClass.mService?.addToDownloadQueue(DownloadApplicationService.DownloadModel(packageName = gameDetailsModel?.package_name.toString(),
                            gameId = (gameDetailsModel?.id?:throw NullPointerException()),
                            applicationName = (gameDetailsModel?.name?:throw NullPointerException()),
                            versionCode = (gameDetailsModel?.`package`?.version_code?:throw NullPointerException()),
                            applicationSize = (gameDetailsModel?.`package`?.package_size?:throw NullPointerException()),
                            applicationIcon = (gameDetailsModel?.icon?:""),
                            isPurchased = (gameDetailsModel?.is_purchased?:false),
                            price = (gameDetailsModel?.price)))


                }

            }
        })


        // Cancel pauses the download when this game heads the queue, or removes it when it is only
        // waiting; either way the binding state becomes COMPLETED. A game in neither place is left
        // alone.
        view.findViewById<CustomTextView>(R.id.download_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (ApplicationClass.mService?.getFirstItem()?.gameId==gameDetailsModel?.id)
                {
                    ApplicationClass.mService?.pauseDownload(ApplicationClass.mService?.getFirstItem()?.downloadId?:throw NullPointerException())
                    gameDetailsDataBinding.downloadState=DownloadState.COMPLETED
                }
                else
                {
                    if(ApplicationClass.mService?.isQueueContain(gameDetailsModel?.id?:throw NullPointerException())!!) {
                        ApplicationClass.mService?.removeFromDownloadQueue(
                            gameDetailsModel?.id ?: throw NullPointerException()
                        )
                        gameDetailsDataBinding.downloadState = DownloadState.COMPLETED
                    }
                }

            }
        })

    }

    private fun initAboutViewPager(view: View)
    {
        val recyclerView=view.findViewById<RecyclerView>(R.id.about_recycler_view)
        // The adapter keeps aboutViewPagerData itself, so assignValue refills that list and
        // notifies instead of building a new adapter.
        val adapter=GameAboutViewPagerAdapter(aboutViewPagerData)
        recyclerView.adapter=adapter
        recyclerView.layoutManager=LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
    }

    private fun initGameComment(view: View)
    {
        val recyclerView=view.findViewById<RecyclerView>(R.id.game_recycler_comment)
        recyclerView.layoutManager=LinearLayoutManager(requireContext())
        // The adapter keeps arrayDataGameComment by reference; initCommentViewModel and
        // assignValue change that list and then notify.
        recyclerView.adapter=HorizontalGameCommentRecyclerAdapter(arrayDataGameComment)
        val moreComments=view.findViewById<View>(R.id.more_comments)
        val notFoundComments=view.findViewById<View>(R.id.not_found_comments)
        moreComments?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                // The key gameIdDetails is the gameId constant that GameCommentsFragment reads;
                // this throws before navigating if the model hasn't loaded.
                bundle.putString("gameIdDetails", (gameDetailsModel?.id?:throw NullPointerException()))
                findNavController().navigate(R.id.action_gameDetailsFragment_to_gameCommentsFragment, bundle)
            }

        })

        // Without a model both views keep their layout visibility; assignValue sets them once data
        // arrives.
        if(gameDetailsModel!=null)
        {
            if(arrayDataGameComment.size==0) {
                notFoundComments?.visibility=View.VISIBLE
                moreComments?.visibility=View.INVISIBLE
            }
            else {
                notFoundComments?.visibility=View.INVISIBLE
                moreComments?.visibility=View.VISIBLE
            }
        }
    }

    private fun initDeveloperGameLay(view: View?)
    {
        val layout=view?.findViewById<View>(R.id.developer_apps_layout)
        val recyclerView=layout?.findViewById<RecyclerView>(R.id.recyclerView)
        layout?.findViewById<CustomTextView>(R.id.title)?.text=getString(R.string.other_developer_game)
        // Shares developerGameList by reference, as the related-games adapter below shares its
        // list.
        val adapter= HomeNormalItemRecyclerAdapter(R.id.action_gameDetailsFragment_self, developerGameList)
        recyclerView?.adapter=adapter
        // Progress and purchase updates call notifyItemChanged often; with no animator, each one
        // redraws without the default change animation.
        recyclerView?.itemAnimator=null
        // A span count of 2 with horizontal orientation gives two rows; for example, 6 apps fill 3
        // columns.
        recyclerView?.layoutManager=GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false)
        val moreItem=layout?.findViewById<CustomTextView>(R.id.more_item)
        moreItem?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val bundle = Bundle()
                bundle.putString("developerId",gameDetailsModel?.apps_by_developer?.developer_id!!.toInt().toString())
                bundle.putString("developerName",gameDetailsModel?.developer)

                findNavController().navigate(R.id.action_gameDetailsFragment_to_appsByDeveloperFragment,bundle)
            }
        })
    }

    private fun initRelatedGameLay(view: View?)
    {
        val layout=view?.findViewById<View>(R.id.related_apps_layout)
        val recyclerView=layout?.findViewById<RecyclerView>(R.id.recyclerView)
        layout?.findViewById<CustomTextView>(R.id.title)?.text=getString(R.string.related_applications)
        val adapter= HomeNormalItemRecyclerAdapter(R.id.action_gameDetailsFragment_self, relatedGameList)
        recyclerView?.adapter=adapter
        recyclerView?.itemAnimator=null
        recyclerView?.layoutManager=GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false)
        val moreItem=layout?.findViewById<CustomTextView>(R.id.more_item)
        moreItem?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                // Throws if related_apps or its category_id is missing; the id goes through
                // toInt() before becoming a string, as with developer_id.
                bundle.putString("category_id", gameDetailsModel?.related_apps?.category_id!!.toInt().toString())
                bundle.putString("category_name", gameDetailsModel?.category)

                findNavController().navigate(R.id.action_gameDetailsFragment_to_selectCategoryFragment, bundle)
            }
        })
    }

    private fun initCommentButton(view: View)
    {

        val addNewComment=view.findViewById<CustomTextView>(R.id.add_new_comment)
        val ratingBar=view.findViewById<RatingBar>(R.id.comment_rating_bar)
        addNewComment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if(SharedPrefProvider.isUserLogin(requireContext()))
                {
                    val bundle = Bundle()
                    bundle.putSerializable("gameModel", gameDetailsModel)
                    // The listener below resets the rating bar to 0 after every change, so the
                    // rating passed here is normally 0.
                    findNavController().navigate(R.id.action_gameDetailsFragment_to_submitGameCommentFragment, bundleOf("rating" to ratingBar.rating, "gameModel" to gameDetailsModel))

                }
                else
                {
                    // The login dialog gets the packages_name argument together with the
                    // Application position.
                    val loginDialogFragment=LoginDialogFragment(LastUserPositionBeforeLoginModel.Application,arguments?.getString("packages_name"))
                    loginDialogFragment.show(requireActivity().supportFragmentManager,"")

                }
            }
        })

        // Any change opens the comment screen with that rating when the user is logged in, or the
        // login dialog otherwise; in both cases the bar is then cleared.
        ratingBar.onRatingBarChangeListener=object : RatingBar.OnRatingBarChangeListener{
            override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
                if(SharedPrefProvider.isUserLogin(requireContext()))
                {
                    findNavController().navigate(
                        R.id.action_gameDetailsFragment_to_submitGameCommentFragment,
                        bundleOf("rating" to rating, "gameModel" to gameDetailsModel)
                    )

                    // The listener is detached while the bar is reset to 0, so the reset doesn't
                    // re-enter this method and navigate or open the dialog a second time.
                    val rateChangeListener = ratingBar.onRatingBarChangeListener
                    ratingBar.onRatingBarChangeListener = null
                    ratingBar.rating = 0f
                    ratingBar.onRatingBarChangeListener = rateChangeListener
                }
                else
                {
                    val rateChangeListener = ratingBar.onRatingBarChangeListener
                    ratingBar.onRatingBarChangeListener = null
                    ratingBar.rating = 0f
                    ratingBar.onRatingBarChangeListener = rateChangeListener
                    val loginDialogFragment=LoginDialogFragment(LastUserPositionBeforeLoginModel.Application,arguments?.getString("packages_name"))
                    loginDialogFragment.show(requireActivity().supportFragmentManager,"")
                }
            }

        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initFetchDataViewModel runs while view is still null, so its manageLayouts call has no
        // effect; onCreateView shows the overlay later. Each observer registered here uses the
        // fragment as owner.
        initFetchDataViewModel()
        initViewModelDownloadProvider()
        initCommentViewModel()
        initChangeRecyclerItemViewModel()
        initPurchaseLiveData()
    }

    private fun initCommentViewModel() {
        // Activity-scoped, so every fragment of this activity gets the same instance and its local
        // comment.
        val model= ViewModelProvider(requireActivity()).get(GameSubmitCommentViewModel::class.java)
        model.getLocalCommentLiveData().observe(
            this,
            object : Observer<GameCommentModel?> {
                override fun onChanged(it: GameCommentModel?) {
                    if (it == null) return
                    val userId = SharedPrefProvider.getUserId(requireContext())
                    // Drops the user's earlier comments before inserting the new one first.
                    // Example: [A by u1, B by u2] plus a new C by u2 gives [C, A]. With an empty
                    // stored user id, nothing is removed.
                    if (userId != "") {
                        val iterator =
                            arrayDataGameComment.iterator()
                        while (iterator.hasNext()) {
                            val commentModel = iterator.next()
                            if (commentModel.user_id.equals(userId)) iterator.remove()
                        }
                    }
                    arrayDataGameComment.add(0, it)
                    (view?.findViewById<RecyclerView>(R.id.game_recycler_comment)?.adapter as HorizontalGameCommentRecyclerAdapter?)?.notifyDataSetChanged()
                    // Now that there is at least one comment, the not-found text is hidden and the
                    // more link is shown, as in assignValue.
                    view?.findViewById<View>(R.id.not_found_comments)?.visibility = View.INVISIBLE
                    view?.findViewById<View>(R.id.more_comments)
                        ?.visibility = View.VISIBLE
                    // Clears the value once handled, so a later subscriber, such as the next
                    // GameDetailsFragment, doesn't add the same comment again; the null check
                    // above ignores the reset.
                    model.getLocalCommentLiveData().postValue(null)
                }
            }
        )
    }

    private fun initFetchDataViewModel()
    {
        networkState=NetworkState.LOADING
        manageLayouts(view)

        val model=GameDetailsViewModel()
        // Throws if the packages_name argument is missing. Every call creates a new
        // GameDetailsViewModel and a new observer.
        model.getGameDetails(arguments?.getString("packages_name")!!, SharedPrefProvider.getAccessToken(requireContext(), "")).observe(this, object : Observer<ApiResponseModel<GameDetailsModel>> {
            override fun onChanged(t: ApiResponseModel<GameDetailsModel>?) {

                // A null reply means NETWORK_ERROR. A reply without data shows its message and
                // means SERVER_ERROR, which manageLayouts treats like DONE by hiding both
                // overlays. Otherwise the model is stored and drawn.
                networkState=NetworkState.DONE

                if (t==null)
                    networkState=NetworkState.NETWORK_ERROR
                else if (t.data==null)
                {
                    Toast.makeText(requireContext(),t.meta.msg,Toast.LENGTH_SHORT).show()
                    networkState=NetworkState.SERVER_ERROR
                }
                else
                {
                    gameDetailsModel=t.data
                    // The model is kept even with no view, so onCreateView can draw it later.
                    // Returning here also skips manageLayouts, which would have nothing to update.
                    if (view==null)
                        return
                    val dataBinding=DataBindingUtil.findBinding<GameDetailsDataBinding>(requireView())
                    // Throws if the current view has no data binding.
                    assignValue(dataBinding!!,view)
                }
                manageLayouts(view)
            }
        })
    }

    private fun assignValue(dataBinding: GameDetailsDataBinding, view: View?) {

        if(gameDetailsModel==null)
            return

        // Comparing with true means only a true result sets PENDING; otherwise the state is left
        // as it was.
        if (ApplicationClass.isGameInDownloadQueue(gameDetailsModel?.id?:throw NullPointerException()) == true)
        dataBinding.downloadState=DownloadState.PENDING
        dataBinding.data=gameDetailsModel
        mainLayoutVisible()
        // Throws if the model has no rates or no average rate.
        view?.findViewById<RatingBar>(R.id.ratingbar)?.rating=(gameDetailsModel?.rates?.avgRate?:throw NullPointerException())

        //Game Comment
        if (arrayDataGameComment.size==0)
        // Server comments are copied only into an empty list, so a refetch or a recreated view
        // doesn't append them twice and a newly posted comment stays on top.
        arrayDataGameComment.addAll(gameDetailsModel?.comments!!)
        (view?.findViewById<RecyclerView>(R.id.game_recycler_comment)?.adapter as HorizontalGameCommentRecyclerAdapter?)?.notifyDataSetChanged()
        val moreComments=view?.findViewById<View>(R.id.more_comments)
        val notFoundComments=view?.findViewById<View>(R.id.not_found_comments)
        if(arrayDataGameComment.size==0) {
            notFoundComments?.visibility=View.VISIBLE
            moreComments?.visibility=View.INVISIBLE
        }
        else {
            notFoundComments?.visibility=View.INVISIBLE
            moreComments?.visibility=View.VISIBLE
        }
        //********** End of Game Comment

        //Developer Game
        developerGameList.clear()
        // The developer list is cleared and refilled on every call, and an empty list hides the
        // whole section with GONE.
        developerGameList.addAll(gameDetailsModel?.apps_by_developer?.applications!!)
        val developLay=view?.findViewById<View>(R.id.developer_apps_layout)
        val developerAppRecyclerView=developLay?.findViewById<RecyclerView>(R.id.recyclerView)
        developerAppRecyclerView?.adapter?.notifyDataSetChanged()
        if(developerGameList.isEmpty()) {
            developLay?.visibility=View.GONE
        }
        else
            developLay?.visibility=View.VISIBLE
        //********** End of Developer Game

        //Related Game
        relatedGameList.clear()
        // Related apps follow the same clear, refill, notify and hide-when-empty steps as
        // developer apps.
        relatedGameList.addAll(gameDetailsModel?.related_apps?.applications!!)
        val relatedLay=view?.findViewById<View>(R.id.related_apps_layout)
        val relatedAppRecyclerView=relatedLay?.findViewById<RecyclerView>(R.id.recyclerView)
        relatedAppRecyclerView?.adapter?.notifyDataSetChanged()
        if(relatedGameList.isEmpty()) {
            relatedLay?.visibility=View.GONE
        }
        else
            relatedLay?.visibility=View.VISIBLE
        //********** End of Related Game

        //About
        aboutViewPagerData.clear()
        // Throws if screenshots is null.
        aboutViewPagerData.addAll(gameDetailsModel?.screenshots!!)
        (view?.findViewById<RecyclerView>(R.id.about_recycler_view)?.adapter)?.notifyDataSetChanged()

        //********** End of About
        checkApplicationState((gameDetailsModel?:throw NullPointerException()),view)
    }

    /**
     * Labels both install buttons: purchased shows Install, otherwise a non-null price shows
     * Payment, otherwise Install. An installed app then overrides this: up to date shows Run and
     * removes the bottom button, while an older version shows Updates on both. Example:
     * unpurchased, priced and not installed gives Payment on both.
     */
    private fun checkApplicationState(model: GameDetailsModel, view: View?) {

        // model and gameDetailsModel are the same object when called from assignValue; the labels
        // read the field, and the install check reads the parameter.
        if(gameDetailsModel==null)
            return

        val installButton=view?.findViewById<CustomButton>(R.id.install_button)
        installButton?.text=if ((gameDetailsModel?.is_purchased)!!) getString(R.string.install) else if ((gameDetailsModel?.price?:null)!=null) getString(R.string.payment) else getString(R.string.install)
        // Attached before the install check, so that an up-to-date app has it removed again just
        // below.
        attachBottomInstallButton(view)
        val installButtonBottom=view?.findViewById<CustomButton>(R.id.install_button_bottom)
        installButtonBottom?.text=if ((gameDetailsModel?.is_purchased)!!) getString(R.string.install) else if ((gameDetailsModel?.price?:null)!=null) getString(R.string.payment) else getString(R.string.install)
        if(InstallApplicationUtils().isAppInstalledOrNot(requireContext(),model.package_name)){
            if(InstallApplicationUtils().getInstallAppVersion(requireContext(),model.package_name,model.`package`.version_code.toLong()))
            {
                installButton?.text=getString(R.string.run)
                removeBottomInstallButton(view)
            }
            else
            {
                installButton?.text=getString(R.string.updates)
                installButtonBottom?.text=getString(R.string.updates)

            }

        }
    }

    /**
     * Overload for click handlers, using the fragment's current view.
     */
    private fun removeBottomInstallButton() {
        removeBottomInstallButton(view)
    }

    private fun removeBottomInstallButton(view: View?) {
        val installButtonBottom=view?.findViewById<CustomButton>(R.id.install_button_bottom)
        val mainLayout=view?.findViewById<NestedScrollView>(R.id.main_layout)
        installButtonBottom?.visibility=View.GONE
        // Undoes the 150-pixel bottom padding that attachBottomInstallButton adds.
        mainLayout?.setPadding(0,0,0,0)
        mainLayout?.viewTreeObserver?.removeOnScrollChangedListener(EmptyScrollChangedListener)
    }

    /**
     * Reserves room for the bottom button and keeps its alpha in step with whether the main
     * install button is on screen, checked now and on every scroll.
     */
    private fun attachBottomInstallButton(view: View?) {

        val mainLayout=view?.findViewById<NestedScrollView>(R.id.main_layout)
        // Holds the main install_button, the view whose on-screen state decides the bottom
        // button's alpha.
        val installButtonBottom=view?.findViewById<CustomButton>(R.id.install_button)
        val model=gameDetailsModel
        // An installed, up-to-date game keeps the bottom button removed; any other gets it back.
        if (view != null && !(model != null && InstallApplicationUtils().getInstallAppVersion(view.context,model.package_name,model.`package`.version_code.toLong())))
            view.findViewById<CustomButton>(R.id.install_button_bottom)?.visibility=View.VISIBLE
        // setPadding takes pixels, so this is 150 px whatever the screen density.
        mainLayout?.setPadding(0,0,0,150)
        checkIsViewVisibleInScrollViewOrNot(installButtonBottom,mainLayout)
        // setOnScrollChangeListener replaces any earlier listener, so repeated calls leave just
        // one.
        mainLayout?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val installButton=v.findViewById<CustomButton>(R.id.install_button)
                checkIsViewVisibleInScrollViewOrNot(installButton,v)
            }

        })

    }

    /**
     * Unlike the comments screen, the overlays here ignore how much is already shown. LOADING
     * always shows the loading layout, NETWORK_ERROR always shows the error layout, and anything
     * else hides both.
     */
    private fun manageLayouts(view: View?)
    {
        val loadingLayout=view?.findViewById<View>(R.id.loading_layout)
        val networkError=view?.findViewById<View>(R.id.network_error)
        when (networkState)
        {
            NetworkState.LOADING -> {
                loadingLayout?.visibility=View.VISIBLE
                networkError?.visibility=View.GONE
            }
            NetworkState.NETWORK_ERROR -> {
                loadingLayout?.visibility=View.GONE
                networkError?.visibility=View.VISIBLE
            }
            else -> {
                loadingLayout?.visibility=View.GONE
                networkError?.visibility=View.GONE
            }
        }
    }

    /**
     * view is the watched main button and installButton is the bottom one. When no part of view
     * lies within the scroll view's visible area, the bottom button goes to alpha 1; otherwise it
     * goes to 0. scrollBounds serves only as an output buffer, overwritten by getHitRect and then
     * by getLocalVisibleRect.
     */
    private fun checkIsViewVisibleInScrollViewOrNot(view: View?, nestedScrollView: NestedScrollView?) {
        val installButton=getView()?.findViewById<CustomButton>(R.id.install_button_bottom)
        if (view != null && nestedScrollView != null) {
            val scrollBounds = Rect(nestedScrollView.scrollX, nestedScrollView.scrollY, nestedScrollView.scrollX+nestedScrollView.width, nestedScrollView.scrollY+nestedScrollView.height)
            nestedScrollView.getHitRect(scrollBounds)
            if (!view.getLocalVisibleRect(scrollBounds)) {
                // Alpha changes only from exactly 0 or exactly 1, so a value in between is left
                // alone.
                if (installButton != null && installButton.alpha==0f)
                    installButton.alpha=1f
            } else {
                if (installButton != null && installButton.alpha==1f)
                    installButton.alpha=0f
            }
        }
    }

    //Action Event
    internal fun reportApplication()
    {
        // If the user isn't logged in, the login dialog opens; otherwise the report screen gets
        // the serialized model.
        if (!SharedPrefProvider.isUserLogin(requireContext())) {
            val loginDialogFragment=LoginDialogFragment(LastUserPositionBeforeLoginModel.Application,arguments?.getString("packages_name"))
            loginDialogFragment.show(requireActivity().supportFragmentManager,"")
        }
        else {
            val bundle = Bundle()
            bundle.putSerializable("gameModel", gameDetailsModel)
            findNavController().navigate(R.id.action_gameDetailsFragment_to_reportGameDialogFragment,bundle)

        }
    }

    internal fun shareApplication()
    {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, gameDetailsModel?.name)
            val shareBody = "${gameDetailsModel?.name}\n${gameDetailsModel?.short_description}\n\n" + """
                    ralretia://app/${arguments?.getString("packages_name")!!}
                    """.trimIndent()
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.choose_one_application)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun mainLayoutVisible() {
        val mainLayout=view?.findViewById<NestedScrollView>(R.id.main_layout)
        // Animates alpha to 1 and translationY to 0 over 300 ms, revealing the page that
        // initNestedScrollView hid.
        mainLayout?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(300)?.start()
    }

    private fun initChangeRecyclerItemViewModel()
    {
        // Copies download progress into the first matching app of each list and redraws just that
        // row; a game listed in both sections is updated in both.
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this, object : Observer<DownloadResponseModel?> {
            override fun onChanged(it: DownloadResponseModel?) {
                if (it == null) return
                for (i in 0 until developerGameList.size)
                {
                    val model=developerGameList[i]
                    if (model.id == it.gameId)
                    {
                        model.progress=it.progress
                        (view?.findViewById<View>(R.id.developer_apps_layout)?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter)?.notifyItemChanged(i)
                        break
                    }
                }

                for (i in 0 until relatedGameList.size)
                {
                    val model=relatedGameList[i]
                    if (model.id == it.gameId)
                    {
                        model.progress=it.progress
                        (view?.findViewById<View>(R.id.related_apps_layout)?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter)?.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
    }

    private fun initPurchaseLiveData() {
        // Purchase events update the shown game's flag and rebind it when its package matches,
        // then do the same for the first matching app in each list.
        ApplicationClass.purchaseMutableLiveData.observe(this, object : Observer<PurchaseModel?> {
            override fun onChanged(it: PurchaseModel?) {

                // Checked first because requireView throws when there is no view.
                if (view == null) return

                val dataBinding = DataBindingUtil.findBinding<GameDetailsDataBinding>(requireView())

                if (it == null) return

                // Matched by package name, whereas the progress updates match by game id.
                if (gameDetailsModel?.package_name == it.packageName) {
                    gameDetailsModel?.is_purchased = it.isPurchase
                    dataBinding?.data=gameDetailsModel
                }
                for (i in 0 until developerGameList.size) {
                    val model = developerGameList[i]
                    if (model.package_name == it.packageName) {
                        model.is_purchased = it.isPurchase
                        (view?.findViewById<View>(R.id.developer_apps_layout)?.findViewById<RecyclerView>(
                            R.id.recyclerView
                        )?.adapter)?.notifyItemChanged(i)
                        break
                    }
                }

                for (i in 0 until relatedGameList.size) {
                    val model = relatedGameList[i]
                    if (model.package_name == it.packageName) {
                        model.is_purchased = it.isPurchase
                        (view?.findViewById<View>(R.id.related_apps_layout)?.findViewById<RecyclerView>(
                            R.id.recyclerView
                        )?.adapter)?.notifyItemChanged(i)
                        break
                    }
                }
            }
        })
    }

}

/**
 * Shared argument keys: GameCommentsFragment reads gameId and the click listeners read
 * gamePackagesName. GameDetailsFragment also uses the same strings as literals, so a change must
 * cover both.
 */
const val gameId = "gameIdDetails"
const val gamePackagesName = "packages_name"
