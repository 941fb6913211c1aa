/*
 * Shows one loading spinner at a time, held in a shared singleton field. showLoading dismisses any
 * spinner still on screen before building a new one, so repeated calls replace rather than stack
 * dialogs; hideLoading dismisses the current one and drops the reference.
 */
package com.lordefen.pinlequ.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R

object DialogHelper {

    private var dialog: Dialog? = null

    fun showLoading(context: Context?) {
        // A null context returns without touching a spinner that is already showing.
        if (context == null) {
            return
        }
        hideLoading()
        val loadingDialog = Dialog(context, R.style.noFrameDialog)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.loading_layout, null)
        loadingDialog.addContentView(
                inflate,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        )
        loadingDialog.setContentView(inflate)
        // Touches outside the dialog do not dismiss it; only hideLoading or a cancel action does.
        loadingDialog.setCanceledOnTouchOutside(false)
        try {
            loadingDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Stored even if show threw, so a later hideLoading still tries to dismiss it.
        dialog = loadingDialog
    }

    fun hideLoading() {
        try {
            dialog?.dismiss()
            dialog = null
        } catch (e: Exception) {
        }
    }
}
