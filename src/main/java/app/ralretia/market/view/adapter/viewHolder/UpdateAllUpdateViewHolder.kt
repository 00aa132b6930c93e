/*
 * Draws the update-all header and queues every pending update when its button is tapped. The count
 * picks the button style: zero gives the cancel-style background with black60 text, any other
 * number the submit style with green2 text. The click handler converts each UpdateGameModel into a
 * DownloadModel and passes the whole list to the application's download queue in one call.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.model.UpdateGameModel
import app.ralretia.market.databinding.UpdateAllDataBinding
import app.ralretia.market.service.DownloadApplicationService
import java.util.ArrayList

class UpdateAllUpdateViewHolder(private val dataBinding: UpdateAllDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(number: Int, arrayData: ArrayList<UpdateGameModel>) {
        dataBinding.number = number
        // Both branches set background and text color, so a recycled holder never keeps the
        // previous style.
        if (number == 0) {
            dataBinding.updateAllButton.background = dataBinding.root.context.getDrawable(R.drawable.bc_cancel_button_login)
            dataBinding.updateAllButton.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.black60))
        } else {
            dataBinding.updateAllButton.background = dataBinding.root.context.getDrawable(R.drawable.bc_submit_button_login_sheet)
            dataBinding.updateAllButton.setTextColor(ContextCompat.getColor(dataBinding.root.context, R.color.green2))
        }
        // The listener reads arrayData when tapped, so later changes to that same list are
        // included; with an empty list an empty queue request is sent.
        dataBinding.updateAllButton.setOnClickListener {
            val downloadList = arrayListOf<DownloadApplicationService.DownloadModel>()
            for (item in arrayData)
                downloadList.add(item.toDownloadModel())
            ApplicationClass.addListToDownloadQueue(downloadList)
        }
    }
}
