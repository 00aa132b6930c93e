/*
 * Lets the user swipe a list row toward the end side to delete it, painting a red background and a
 * delete icon behind the row while it moves. ItemTouchHelper drives the callback: onChildDraw
 * paints behind the translated row on each frame, and onSwiped passes the row's adapter position
 * to the adapter when it implements OnRecyclerViewDeleteItem, doing nothing otherwise.
 */
package app.ralretia.market.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.R
import app.ralretia.market.data.interfaces.OnRecyclerViewDeleteItem
import app.ralretia.market.view.adapter.viewHolder.LinearApplicationListViewHolder

class SwipeToDeleteCallback(
    context: Context,
    private val recyclerViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {

    private var icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_32)
    private var background: ColorDrawable? = ColorDrawable(Color.RED)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return target is LinearApplicationListViewHolder
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        (recyclerViewAdapter as? OnRecyclerViewDeleteItem)?.onDeleteItem(position)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        // This runs from the RecyclerView's own draw pass, so the shapes drawn below end up
        // beneath the row view that super has just moved.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        // The same gap centres the icon vertically and sets it in from the side edge; a 100 px row
        // with a 32 px icon gives a margin of 34, so the icon spans 34 to 66 px.
        val iconMargin = (itemHeight - icon!!.intrinsicHeight) / 2
        val iconTop = itemView.top + (itemView.height - icon!!.intrinsicHeight) / 2
        val iconBottom = iconTop + icon!!.intrinsicHeight

        if (dX > 0) {
            icon!!.setBounds(
                itemView.left + iconMargin, iconTop,
                itemView.left + iconMargin + icon!!.intrinsicWidth, iconBottom
            )
            // The background runs 20 px beyond the swipe distance; with dX 150 it spans left to
            // left + 170.
            background!!.setBounds(
                itemView.left, itemView.top, itemView.left + dX.toInt() + 20,
                itemView.bottom
            )
        } else if (dX < 0) {
            icon!!.setBounds(
                itemView.right - iconMargin - icon!!.intrinsicWidth, iconTop,
                itemView.right - iconMargin, iconBottom
            )
            background!!.setBounds(
                itemView.right + dX.toInt() - 20, itemView.top, itemView.right,
                itemView.bottom
            )
        } else {
            background!!.setBounds(0, 0, 0, 0)
        }

        background!!.draw(c)
        icon!!.draw(c)
    }
}
