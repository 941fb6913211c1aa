/*
 * Keeps at most one loading dialog in a singleton: a new one is always created, after any earlier
 * one has been dismissed, and exceptions thrown while showing or dismissing are ignored.
 */
package com.lordefen.pinlequ.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import com.lordefen.pinlequ.dialog.LoadingDialog

@SuppressLint("StaticFieldLeak")
object LoadingDialogHelper {
    private var dialog: Dialog? = null//声明Dialog

    fun showLoading(context: Context?, text: String = "") {
        if (context == null) return

        hideLoading()

        val loadingDialog = LoadingDialog.Builder(context, text).create()
        try {
            loadingDialog.show()
        } catch (e: Exception) {

        }
        // Stored even if show threw, so a later hideLoading still reaches it.
        dialog = loadingDialog
    }

    fun hideLoading() {
        try {
            dialog?.dismiss()
        } catch (ex: Exception) {

        }
    }
}
