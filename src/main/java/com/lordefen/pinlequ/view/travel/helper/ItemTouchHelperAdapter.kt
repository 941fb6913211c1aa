package com.lordefen.pinlequ.view.travel.helper

/**
 * What a list must do for drag to reorder and drag to the bin.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)

    fun onClearView()

    /**
     * y is the dragged item's top in window coordinates.
     */
    fun onMoveAtScreen(y: Int, itemHeight: Int)

    fun onMoveItemDone(y: Int, itemHeight: Int)
}
