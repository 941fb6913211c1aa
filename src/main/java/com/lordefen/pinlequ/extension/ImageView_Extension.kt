/*
 * Loads images into an ImageView with Glide and is usable from data binding through imageUrl and
 * avatarUrl. Each call sets the scale type and shows the placeholder while loading and on error.
 * It also requests a half-size thumbnail first and cross-fades the image in over 600 ms. The round
 * overload also rounds the corners.
 */
package com.lordefen.pinlequ.extension

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.mimevex.xiangkucun.utils.extension.toPx
import com.lordefen.pinlequ.R

@BindingAdapter("imageUrl")
fun ImageView.load(url: String?) = this.load(url, ImageView.ScaleType.CENTER_CROP)

@BindingAdapter("avatarUrl")
fun ImageView.loadAvatar(url: String?) = load(url, ImageView.ScaleType.FIT_CENTER, resources.getDrawable(R.mipmap.ic_avatar))


fun ImageView.load(
    url: String?,
    ivScaleType: ImageView.ScaleType,
    placeholder: Drawable = ColorDrawable(Color.GRAY)
) {
    // With a null url, Glide shows the error drawable, which here is the placeholder as well.
    val options = RequestOptions()
        .placeholder(placeholder) //加载成功之前占位图
        .error(placeholder)

    val builder = Glide.with(context)
        .load(url)
        .thumbnail(0.5f)
        .apply(options)
    scaleType = ivScaleType
    builder.transition(DrawableTransitionOptions.withCrossFade(600))
    builder.into(this)
}

fun ImageView.load(
    url: String?,
    round: Int,
    ivScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholder: Drawable = ColorDrawable(Color.GRAY)
) {
    val options = RequestOptions()
        .placeholder(placeholder) //加载成功之前占位图
        .error(placeholder)
        .transform(RoundedCorners(round.toPx()))

    val builder = Glide.with(context)
        .load(url)
        .thumbnail(0.5f)
        .apply(options)
    scaleType = ivScaleType
    builder.transition(DrawableTransitionOptions.withCrossFade(600))
    builder.into(this)
}
