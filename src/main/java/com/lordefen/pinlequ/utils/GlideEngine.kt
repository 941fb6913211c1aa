/*
 * Implements the picture selector's ImageEngine with Glide, covering full images, GIFs, grid
 * thumbnails and album-folder covers. The full-image overloads decode to a Bitmap so they can
 * measure it, then show it either in the plain ImageView or, for long images, in the
 * SubsamplingScaleImageView, and they switch the visibility of the two views to match. The grid
 * and folder loaders shrink images to fixed sizes and show a placeholder while loading. Only the
 * overload that takes a callback reports loading start and end back to the caller.
 */
package com.lordefen.pinlequ.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.lordefen.pinlequ.R

/**
 * Glide加载引擎
 */
class GlideEngine : ImageEngine {
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Loads as a Drawable, not a Bitmap, so the 600 ms cross-fade transition can be applied
        // when the image arrives.
        val options = RequestOptions()
        val builder = Glide.with(context)
            .load(url)

        builder.thumbnail(0.5f)
        builder.apply(options).transition(DrawableTransitionOptions.withCrossFade(600)).into(imageView)
    }


    /**
     * 加载图片
     *
     * @param context        上下文
     * @param url            图片资源url
     * @param imageView      图片承载控件
     * @param longImageView  长图承载控件
     * @param callback       加载回调
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // asBitmap is needed so that setResource receives a Bitmap whose width and height can be
        // checked for the long-image case.
        val options = RequestOptions()
        val builder = Glide.with(context)
            .asBitmap()
            .load(url)

        builder.thumbnail(0.5f)
        builder.apply(options).into(object : ImageViewTarget<Bitmap>(imageView) {
            // The callback is optional; a loading indicator is shown at the start and hidden on
            // failure or once a resource arrives.
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            // Replaces the default target behaviour, so the image is drawn only through the
            // branches below.
            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                if (resource != null) {
                    val isLongImg: Boolean = MediaUtils.isLongImg(resource.width, resource.height)
                    // When both views exist, exactly one of them is left visible: the zoomable
                    // view for long images, the plain ImageView otherwise.
                    longImageView?.visibility = if (isLongImg) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                    if (isLongImg) {
                        longImageView?.apply {
                            // Long images get pinch, quick-scale and pan gestures, a 100 ms
                            // double-tap zoom centred on the tap, and a minimum scale that fills
                            // the view by cropping.
                            isQuickScaleEnabled = true
                            isZoomEnabled = true
                            isPanEnabled = true
                            setDoubleTapZoomDuration(100)
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // The bitmap already in memory is passed to the view, and the
                            // ImageViewState gives its starting scale, centre point and
                            // orientation.
                            setImage(
                                ImageSource.bitmap(resource),
                                ImageViewState(0F, PointF(0F, 0F), 0)
                            )
                        }
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            }
        })
    }

    /**
     * Same routing between the long and normal views as the overload above, but without loading
     * callbacks or a thumbnail.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    if (resource != null) {
                        val isLongImg: Boolean = MediaUtils.isLongImg(resource.width, resource.height)
                        longImageView?.visibility = if (isLongImg) View.VISIBLE else View.GONE
                        imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                        if (isLongImg) {
                            longImageView?.apply {
                                isQuickScaleEnabled = true
                                isZoomEnabled = true
                                isPanEnabled = true
                                setDoubleTapZoomDuration(100)
                                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                                setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                                setImage(
                                    ImageSource.bitmap(resource),
                                    ImageViewState(0F, PointF(0F, 0F), 0)
                                )
                            }
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    /**
     * 加载GIF图片
     */
    override fun loadAsGifImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // asGif keeps the animation playing; the other loaders in this class decode a single
        // frame.
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells are decoded at 200x200 pixels and centre-cropped, with a placeholder and a
        // 600 ms cross-fade.
        val builder = Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()

        builder.thumbnail(0.5f)
        builder.apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade(600)).into(imageView)
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片承载控件
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // sizeMultiplier scales the override size, so the folder cover is decoded at 180 × 0.5 =
        // 90 pixels square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(object : BitmapImageViewTarget(imageView) {
                // Replaces the target's default drawing to show the bitmap with rounded corners of
                // radius 8 pixels.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    circularBitmapDrawable.cornerRadius = 8f
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

}
