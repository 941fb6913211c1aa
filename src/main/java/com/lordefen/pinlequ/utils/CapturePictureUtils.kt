package com.lordefen.pinlequ.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ScrollView

object CapturePictureUtils {

    /**
     * The whole content of a scroll view, including the part scrolled out of sight; the height is
     * that of its children. Null when the view is not laid out yet or no bitmap can be made.
     */
    fun snapshotByScrollView(scrollView: ScrollView): Bitmap? {
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }
        if (scrollView.width <= 0 || height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
            // Drawn directly (not through the parent), so the content starts at its top whatever
            // the scroll position is.
            scrollView.draw(Canvas(bitmap))
            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
