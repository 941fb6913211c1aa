/*
 * Lets the list's owner begin dragging a view holder by hand.
 */
package com.lordefen.pinlequ.view.travel.helper

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
