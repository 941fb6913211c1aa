package com.lordefen.pinlequ.layout

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Lays items (tag chips) out line by line: each goes to the right of the previous one and wraps to
 * a new line when it no longer fits. With isReverse each line fills from the right instead. Every
 * item is laid out (tag lists are short); a list taller than the view scrolls vertically, and with
 * wrap_content the view takes the height of all lines.
 */
class FlowLayoutManager(context: Context, private val isReverse: Boolean) : RecyclerView.LayoutManager() {

    private var verticalOffset = 0
    private var totalHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            verticalOffset = 0
            totalHeight = 0
            return
        }
        val left = paddingLeft
        // An unspecified width (measuring) puts everything on one line.
        val right = if (width > 0) width - paddingRight else Int.MAX_VALUE
        var x = left
        var y = paddingTop
        var lineHeight = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val itemWidth = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val itemHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            if (x + itemWidth > right && x > left) {
                x = left
                y += lineHeight
                lineHeight = 0
            }
            val itemLeft = if (isReverse && right != Int.MAX_VALUE) right - (x - left) - itemWidth else x
            layoutDecoratedWithMargins(
                view, itemLeft, y - verticalOffset, itemLeft + itemWidth, y + itemHeight - verticalOffset
            )
            x += itemWidth
            lineHeight = max(lineHeight, itemHeight)
        }
        totalHeight = y + lineHeight + paddingBottom
        // After items are removed the old offset may point past the end.
        val maxOffset = max(0, totalHeight - height)
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset)
            verticalOffset = maxOffset
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = max(0, totalHeight - height)
        val consumed = (verticalOffset + dy).coerceIn(0, maxOffset) - verticalOffset
        verticalOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
