/*
 * Lists recently downloaded applications and supports deleting a row with undo. onDeleteItem
 * removes the item, remembers it and its index, shows a Snackbar on parentView with the item's
 * name and an undo action, then calls removeItemCallBack. Tapping undo reinserts the item at the
 * remembered index and calls undoItemCallBack. Only the latest deletion is remembered, so a second
 * delete replaces what undo would restore.
 */
package app.ralretia.market.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.interfaces.OnRecyclerViewDeleteItem
import app.ralretia.market.data.model.LastDownloadedApplicationModel
import app.ralretia.market.databinding.LastDownloadedApplicationDataBinding
import app.ralretia.market.view.adapter.viewHolder.LastDownloadedApplicationViewHolder

import com.google.android.material.snackbar.Snackbar

class LastDownloadApplicationRecyclerAdapter (private val parentView: View,
                                              private val arrayData: ArrayList<LastDownloadedApplicationModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnRecyclerViewDeleteItem {
    /**
     * Shared by onDeleteItem, showUndoSnackBar and undoDelete; both fields stay null until the
     * first deletion.
     */
    private var mRecentlyDeletedItem: LastDownloadedApplicationModel? = null
    private var mRecentlyDeletedItemPosition: Int? = null

    /**
     * Both callbacks default to empty lambdas, so the host only assigns the ones it needs.
     */
    var undoItemCallBack : (LastDownloadedApplicationModel) -> Unit = {}
    var removeItemCallBack : (LastDownloadedApplicationModel) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<LastDownloadedApplicationDataBinding>(inflate, R.layout.item_last_downloaded_application, parent,false)
        return LastDownloadedApplicationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LastDownloadedApplicationViewHolder) {
            holder.bind(arrayData[position])
        }
    }

    /**
     * Order matters: the item and index are saved before removal, so the Snackbar text and undo
     * can use them afterwards.
     */
    override fun onDeleteItem(position: Int) {
        mRecentlyDeletedItem = arrayData[position]
        mRecentlyDeletedItemPosition = position

        (mRecentlyDeletedItem as LastDownloadedApplicationModel).let {
            arrayData.removeAt(position)
            notifyItemRemoved(position)
            showUndoSnackBar()
            removeItemCallBack(it)
        }
    }

    private fun showUndoSnackBar() {
        // The message is the deleted item's name and the action label comes from R.string.undo.
        Snackbar.make(parentView, mRecentlyDeletedItem?.name!!, Snackbar.LENGTH_LONG).let {
            it.setAction(parentView.context.getString(R.string.undo)) {
                undoDelete()
            }
            it.show()
        }
    }

    /**
     * Example: deleting position 2 of 5 leaves 4 rows, and undo puts the same item back at index
     * 2.
     */
    private fun undoDelete() {
        mRecentlyDeletedItemPosition?.let {
            mRecentlyDeletedItem?.let {
                // Skipped when the list already holds the item, so it is never inserted twice or
                // reported twice to undoItemCallBack.
                if (!arrayData.contains(it)) {
                    arrayData.add(mRecentlyDeletedItemPosition as Int, mRecentlyDeletedItem as LastDownloadedApplicationModel)
                    notifyItemInserted(mRecentlyDeletedItemPosition as Int)
                    undoItemCallBack(it)
                }
            }
        }
    }
}
