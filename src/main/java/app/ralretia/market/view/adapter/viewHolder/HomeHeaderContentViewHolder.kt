/*
 * Binds the home header row, a LoopingViewPager of FeaturedApp items whose auto-scroll callers
 * pause and resume through stopAnimation and startAnimation. bind sets up the spacing and a
 * HomeHeaderPagerAdapter. Two private helpers observe app-wide LiveData for download progress and
 * purchase state, write each change into the matching FeaturedApp's application and redraw the
 * pager. Both helpers require itemView's context to be a LifecycleOwner, since the cast throws
 * otherwise.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.FeaturedApp
import app.ralretia.market.data.model.PurchaseModel
import app.ralretia.market.view.adapter.HomeHeaderPagerAdapter

import com.asksira.loopingviewpager.LoopingViewPager

import java.util.ArrayList

class HomeHeaderContentViewHolder constructor(itemView: View, private val destination: Int) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(arrayData: ArrayList<FeaturedApp>) {
        val pageMarginPx = itemView.context.resources?.getDimensionPixelOffset(R.dimen.pageMargin)
        val offsetPx = itemView.context.resources?.getDimensionPixelOffset(R.dimen.offset)
        // Turning off child and padding clipping lets neighbouring pages draw into the side
        // padding, so they peek in at the edges.
        itemView.findViewById<LoopingViewPager>(R.id.viewPager).apply {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 3
            adapter =
                HomeHeaderPagerAdapter(itemView.context, arrayData, true, destination)
            // With several items each side gets two offsets of padding, leaving room for the
            // peeking pages, while a single item gets one; an offset of 16px gives 32px or 16px.
            if (arrayData.size > 1) {
                setPadding(offsetPx!! * 2, 0, offsetPx * 2, 0)
            } else {
                setPadding(offsetPx!!, 0, offsetPx, 0)
            }
            // The !! assertions throw if resources are null, and the gap between pages is twice
            // the pageMargin dimension.
            pageMargin = pageMarginPx!! * 2
        }
    }

    private fun initChangeRecyclerItemViewModel(applicationModels: ArrayList<FeaturedApp>) {
        ApplicationClass.applicationInstance?.downloadApplication?.observe(
            itemView.context as LifecycleOwner,
            object : Observer<DownloadResponseModel> {
                override fun onChanged(model: DownloadResponseModel?) {
                    // Null emissions are ignored; only the first application whose id equals
                    // gameId is updated, then the whole adapter is refreshed and the loop stops.
                    model ?: return
                    for (i in 0 until applicationModels.size) {
                        val application = applicationModels[i].application
                        if (application.id != model.gameId) {
                            continue
                        }
                        application.progress = model.progress
                        itemView.findViewById<LoopingViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
                        break
                    }

                }
            })
    }

    private fun initPurchaseLiveData(applicationModels: ArrayList<FeaturedApp>) {
        ApplicationClass.purchaseMutableLiveData.observe(
            itemView.context as LifecycleOwner,
            object : Observer<PurchaseModel> {
                override fun onChanged(model: PurchaseModel?) {
                    model ?: return
                    for (i in 0 until applicationModels.size) {
                        val application = applicationModels[i].application
                        // Matched by package name here, not by id as in the download observer.
                        if (application.package_name != model.packageName) {
                            continue
                        }
                        application.is_purchased = model.isPurchase
                        itemView.findViewById<LoopingViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
                        break
                    }
                }
            })
    }

    fun stopAnimation() {
        itemView.findViewById<LoopingViewPager>(R.id.viewPager).pauseAutoScroll()
    }

    fun startAnimation() {
        itemView.findViewById<LoopingViewPager>(R.id.viewPager).resumeAutoScroll()
    }

}
