/*
 * Shows a frameless dialog with the fixed `dialog_zan_detail` layout. Its Builder connects both
 * the confirm and close buttons to dismiss, blocks closing on outside taps and sets the window
 * animation.
 */
package com.lordefen.pinlequ.view.main.me

import android.app.Dialog
import android.content.Context
import android.widget.Button
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.view.weight.IconFontButton

class ZanDetailDialog(context: Context, themeStyle: Int): Dialog(context, themeStyle) {

    init {
        setupView()
    }

    /**
     * Runs from `init`, so the content view exists before `Builder.create` looks up the buttons.
     * Called any later, those lookups would find nothing.
     */
    private fun setupView() {
        setContentView(R.layout.dialog_zan_detail)
    }

    class Builder(private val context: Context) {

        fun create(): ZanDetailDialog {
            val dialog = ZanDetailDialog(context, R.style.noFrameDialog)

            dialog.findViewById<Button>(R.id.buttonSure).setOnSingleClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<IconFontButton>(R.id.buttonClose).setOnSingleClickListener {
                dialog.dismiss()
            }
            // Outside taps no longer close the dialog. The back key still does, because cancelable
            // is left at its default.
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setWindowAnimations(R.style.dialogWindowAnim)
            return dialog
        }

    }

}
