/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter for drag-only reordering.
 * Swipe is off and long-press drag is off, so a drag begins only when the owner starts one. While
 * the finger is down, each drawn frame records the item's window top and height and reports them.
 * On release, clearView sends the last recorded values to onMoveItemDone and then calls
 * onClearView.
 */
package com.lordefen.pinlequ.view.travel.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags start by hand (OnStartDragListener), never on long press. Moves, the item's position on
 * screen and the drop are handed to the adapter; an item only drops over items of its own type.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * Kept because clearView gets no dY. If no active drag frame was drawn, these still hold the
     * previous drag's values.
     */
    private var lastY = 0
    private var lastHeight = 0

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe flags are 0, which matches isItemViewSwipeEnabled returning false.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * If this returns false, onMove is never asked for that target, so items of different view
     * types never swap.
     */
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        current.itemViewType == target.itemViewType

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            val location = IntArray(2)
            recyclerView.getLocationInWindow(location)
            // Window top of the list plus the item's layout top plus the drag offset. For example,
            // 200 + 50 + 30 gives 280.
            lastY = location[1] + viewHolder.itemView.top + dY.toInt()
            lastHeight = viewHolder.itemView.height
            adapter.onMoveAtScreen(lastY, lastHeight)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The drop is reported before onClearView, using the values from the last active drag
        // frame.
        adapter.onMoveItemDone(lastY, lastHeight)
        adapter.onClearView()
    }
}
