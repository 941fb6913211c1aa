/*
 * Gives an Activity a full-screen image viewer through default methods. Implementers supply the
 * host activity and a slot for the viewer, and may override overlayView, onPageChange and
 * loadImage. showImages builds a StfalconImageViewer, loads each item through loadImage, passes
 * 1-based page numbers to onPageChange, and stores the shown viewer.
 */
package com.lordefen.pinlequ.view.base

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.lordefen.pinlequ.extension.load
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener

interface ShowImagesInterface {

    val showActivity: Activity

    /**
     * Defaults to no overlay.
     */
    val overlayView: View? get() = null

    /**
     * showImages stores the viewer it opens here.
     */
    var viewer: StfalconImageViewer<Any>?

    fun onPageChange(current: Int) {

    }

    fun loadImage(view: ImageView, img: Any, placeholder: Drawable) {
        // Strings are loaded with FIT_CENTER and the placeholder, and Drawables are set directly;
        // any other type leaves the view unchanged.
        when (img) {
            is String -> view.load(img, ImageView.ScaleType.FIT_CENTER, placeholder)
            is Drawable -> view.setImageDrawable(img)
        }
    }

    /**
     * 查看图片
     */
    fun showImages(
        from: ImageView?,//过渡动画的源视图
        images: Array<out Any>,//图片
        index: Int = 0,//点击了第几张
        onDismissListener: OnDismissListener? = null,//关闭监听
        placeholder: Drawable = ColorDrawable(Color.TRANSPARENT),//占位图
        onImageChangeListener: OnImageChangeListener? = null   //图片变化监听
    ) {
        // One-based page number: tapping index 0 gives page 1. onPageChange hears it only when the
        // page changes, not for the start page.
        var current = index + 1
        val builder = StfalconImageViewer.Builder(showActivity, images) { view, image ->
            loadImage(view, image, placeholder)
        }.withStartPosition(index)
            .withImageChangeListener {
                current = it + 1
                onPageChange(current)
            }
        onDismissListener?.let {
            builder.withDismissListener(it)
        }
        overlayView?.let {
            builder.withOverlayView(it)
        }
        onImageChangeListener?.let { listener ->
            // This setter replaces the listener set above, so it keeps the page count too.
            builder.withImageChangeListener {
                current = it + 1
                onPageChange(current)
                listener.onImageChange(it)
            }
        }
        // With a source view the viewer opens with a transition from it; otherwise it opens
        // without one.
        viewer = if (from != null) {
            builder.withTransitionFrom(from).show()
        } else {
            builder.show()
        }
    }

}
