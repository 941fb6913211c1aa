/*
 * Extension helpers on Context, Activity and View for loading indicators, toasts, debug logs,
 * window and status-bar sizes, and starting activities. showLoading passes its Context to
 * DialogHelper, while hideLoading and showToast never read the receiver. The @JvmName top-level
 * functions give Java callers the same helpers under distinct names.
 */
package com.lordefen.pinlequ.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.utils.DialogHelper

fun Context.showLoading() {
    DialogHelper.showLoading(this)
}


fun Context.hideLoading() {
    DialogHelper.hideLoading()
}

fun Context.showToast(msg: String?) {
    ToastUtils.show(msg)
}
@JvmName("showToastOf") fun showToast(context: Context, msg: String?) = context.showToast(msg)

fun Context.logd(message: String) {
    // The tag is the runtime class's simple name, so a subclass logs under its own name.
    Log.d(javaClass.simpleName, message)
}

/**
 * Falls back to 0 when windowManager or its display is null.
 */
val Activity.windowHeight: Int get() = windowManager?.defaultDisplay?.height ?: 0
@JvmName("windowHeightOf") fun Activity.getWindowHeight(): Int = windowHeight

val Activity.windowWidth: Int get() = windowManager?.defaultDisplay?.width ?: 0
val android.view.View.windowWidth: Int get() = resources.displayMetrics.widthPixels

fun Context.statusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no status_bar_height dimen, and the result is
    // then 0.
    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
}

fun Activity.setSystemBarTheme(pIsDark: Boolean) {
    // Sets a white window background whichever value pIsDark has.
    window.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.white))
}

fun Context.startNewActivity(cls: Class<*>) {
    startActivity(Intent(this, cls))
}
@JvmName("startNewActivityOf") fun startNewActivity(context: Context, cls: Class<*>) = context.startNewActivity(cls)
