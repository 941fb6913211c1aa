package com.lordefen.pinlequ.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.lordefen.pinlequ.utils.DialogHelper
import com.lordefen.pinlequ.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Taps closer together than this on one view count as one.
 */
private const val SINGLE_CLICK_INTERVAL = 500L

/**
 * Simple class name of the receiver; also the SharedPreferences file name of several helpers, so it
 * must stay the simple name.
 */
val Any.TAG: String get() = javaClass.simpleName

/**
 * Click listener that drops repeated taps within SINGLE_CLICK_INTERVAL ms of the last accepted one.
 */
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    // Starts one interval back, so the very first tap always passes.
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < SINGLE_CLICK_INTERVAL) return@setOnClickListener
        lastClickTime = now
        block(it)
    }
}

@JvmName("setOnSingleClickListenerOf")
fun setOnSingleClickListener(view: View, block: (View) -> Unit) = view.setOnSingleClickListener(block)

/**
 * Runs block on the times-th tap in a row; a pause longer than SINGLE_CLICK_INTERVAL starts the
 * count again. After firing the count restarts from zero.
 */
fun View.setOnMultiClickListener(times: Int, block: (View) -> Unit) {
    var count = 0
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        count = if (count > 0 && now - lastClickTime < SINGLE_CLICK_INTERVAL) count + 1 else 1
        lastClickTime = now
        if (count >= times) {
            count = 0
            block(it)
        }
    }
}

@BindingAdapter("isGone")
fun View.setIsGone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * The view as drawn at its current size; null before it has been laid out or when no bitmap can
 * be made.
 */
fun View.captureView(): Bitmap? {
    if (width <= 0 || height <= 0) return null
    return try {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        bitmap
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * Long capture for share posters: the view is measured again at its width with room for up to
 * three screen heights (a RecyclerView lays out that many rows), drawn, and then laid out as
 * before. Null when the view has no width or nothing can be drawn.
 */
fun View.captureViewHeight3(): Bitmap? {
    val viewWidth = width
    if (viewWidth <= 0) return null
    val maxHeight = resources.displayMetrics.heightPixels * 3
    return try {
        measure(
            View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        val viewHeight = measuredHeight.coerceAtMost(maxHeight)
        if (viewHeight <= 0) return null
        layout(left, top, left + viewWidth, top + viewHeight)
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        bitmap
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    } finally {
        requestLayout()
    }
}

fun View.showSoftKeyboard() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The Activity behind this context, unwrapping ContextWrappers (dialogs, themed contexts); null
 * when there is none.
 */
fun Context.toActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Downloads every url off the main thread and copies the files into the app's pictures folder
 * (FileUtil.getPhotoFile), announcing each to the media scanner; one toast at the end tells
 * whether all were saved.
 */
fun saveAll(context: Context, urls: Array<String>) {
    DialogHelper.showLoading(context)
    val appContext = context.applicationContext ?: context
    GlobalScope.launch {
        var saved = 0
        urls.forEach { url ->
            try {
                val fileUtil = FileUtil.getInstance(appContext)
                val source = Glide.with(appContext)
                    .downloadOnly()
                    .load(url)
                    .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                    .get()
                val toFile = fileUtil.getPhotoFile(if (fileUtil.isGifFile(source)) ".gif" else ".jpg")
                if (fileUtil.copyFile(source.absolutePath, toFile.absolutePath) >= 0) {
                    appContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                        data = Uri.fromFile(toFile)
                    })
                    saved++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            DialogHelper.hideLoading()
            context.showToast(if (saved == urls.size) "保存成功" else "保存失败")
        }
    }
}
