/*
 * Splits the pull between interception and touch handling. onInterceptTouchEvent takes a downward
 * drag only after it passes the touch slop while no descendant can scroll up; from then on,
 * onTouchEvent owns the gesture. Each move sets offset, which translates every child and notifies
 * the listener. Up or cancel ends the drag and animates offset back to 0. A new drag cancels a
 * running spring-back and continues from the current offset.
 */
package com.lordefen.pinlequ.view.weight

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mimevex.xiangkucun.utils.extension.toPx

/**
 * Lets its content be pulled down past the top. While nothing inside can scroll up any more, a
 * downward drag moves the children down by half the finger's distance and reports the offset
 * through onScroll; letting go further than REFRESH_DISTANCE dp down calls onRefresh. The content
 * then springs back. Children stack vertically unless the layout sets an orientation.
 */
class OverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScroll(scrolledHeight: Int)
        fun onRefresh()
    }

    private var scrollListener: ScrollListener? = null
    /**
     * Minimum finger travel, in px, before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false
    /**
     * Current translation in px, shared by the drag and the spring-back animator.
     */
    private var offset = 0
    private var backAnimator: ValueAnimator? = null

    init {
        if (attrs?.getAttributeValue(ANDROID_NAMESPACE, "orientation") == null) {
            orientation = VERTICAL
        }
    }

    fun setScrollListener(listener: ScrollListener) {
        scrollListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only downward travel counts. Upward drags, and pulls while inner content can
                // still scroll up, stay with the children.
                if (!dragging && ev.y - downY > touchSlop && !canContentScrollUp(this)) {
                    backAnimator?.cancel()
                    dragging = true
                    // Continues from where a running spring-back left the content.
                    downY = ev.y - offset / DAMPING
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true takes over the gesture: the children get a cancel, and later events go to
        // onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                // Returning true on down keeps this view receiving the gesture when no child
                // consumed the touch.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // This runs when no child consumed the down. The slop check is repeated here,
                // without the scroll-up test.
                if (!dragging && event.y - downY > touchSlop) {
                    dragging = true
                    downY = event.y
                }
                if (dragging) {
                    // With DAMPING 0.5, a finger 200 px below downY gives an offset of 100. Moving
                    // above downY clamps the offset to 0 rather than going negative.
                    setOffset(((event.y - downY) * DAMPING).toInt().coerceAtLeast(0))
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // REFRESH_DISTANCE is in dp. At density 2 it is 128 px, which means 256 px of
                    // finger travel. A cancel never refreshes, but it still springs back.
                    if (event.actionMasked == MotionEvent.ACTION_UP && offset >= REFRESH_DISTANCE.toPx()) {
                        scrollListener?.onRefresh()
                    }
                    springBack()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setOffset(value: Int) {
        offset = value
        for (i in 0 until childCount) {
            // Translation moves only the drawing; the children's layout positions stay the same.
            getChildAt(i).translationY = value.toFloat()
        }
        scrollListener?.onScroll(value)
    }

    private fun springBack() {
        if (offset == 0) return
        // Each frame goes through setOffset, so the listener also sees the values falling to 0.
        backAnimator = ValueAnimator.ofInt(offset, 0).apply {
            duration = 300
            addUpdateListener { setOffset(it.animatedValue as Int) }
            start()
        }
    }

    /**
     * True while some visible view inside can still scroll towards its top.
     */
    private fun canContentScrollUp(view: View): Boolean {
        // The layout itself is skipped, so only descendants count. A view that is not visible does
        // not count itself, but its children are still searched.
        if (view !== this && view.visibility == View.VISIBLE && view.canScrollVertically(-1)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (canContentScrollUp(view.getChildAt(i))) return true
            }
        }
        return false
    }

    private companion object {
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
        const val DAMPING = 0.5f
        const val REFRESH_DISTANCE = 64
    }
}
