/*
 * Movement method that turns taps on URLSpan links into onLinkClick calls for subclasses. Only
 * finger-up events are examined: the touch point is mapped to a character offset, and the first
 * URLSpan covering that offset is reported.
 */
package com.mimevex.xiangkucun.utils

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 文本视图内链接处理
 */
abstract class TextViewLinkHandler : LinkMovementMethod() {
    abstract fun onLinkClick(url: String)

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Padding is removed and scroll added to convert view coordinates into text-layout
        // coordinates.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val links = buffer.getSpans(off, off, URLSpan::class.java)
        if (links.isNotEmpty()) {
            val link = links[0]
            onLinkClick(link.url)
        }
        // Every finger-up is consumed, with or without a link, so the parent class never handles
        // the click itself.
        return true
    }
}
