/*
 * Shows a frameless dialog at the bottom of the screen with a delete entry. Tapping the entry
 * opens a confirmation alert and closes the bottom dialog. The private constructor inflates the
 * layout during init, so instances come only from Builder.create(). create() wires the click, then
 * sets the window's animation, position and size.
 */
package com.lordefen.pinlequ.view.travel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.TravelPhotoModel

class DelTravelDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        setupView()
    }

    private fun setupView() {
        setContentView(R.layout.dialog_del_travel)
    }

    class Builder(private val context: Context, private val travel: TravelPhotoModel, private val onPublishSuccess: () -> Unit) {

        private var fileName: String = ""
        private lateinit var dialog: DelTravelDialog

        fun create(): DelTravelDialog {
            // The layout is already inflated by init here, so findViewById below can find iconDel.
            val dialog = DelTravelDialog(context, R.style.noFrameDialog)
            dialog.setCanceledOnTouchOutside(true)

            dialog.findViewById<LinearLayout>(R.id.iconDel).setOnSingleClickListener({
                val builder = AlertDialog.Builder(it.context)
                builder.setTitle("删除旅拍")
                builder.setMessage("确定要删除吗？")
                builder.setPositiveButton("删除") { _, _ ->
                }
                builder.setNegativeButton("取消") { _, _ ->
                }
                val alertDialog = builder.create()
                alertDialog.window?.apply {
                    setWindowAnimations(R.style.dialogWindowAnim)
                }
                alertDialog.show()
                // The bottom dialog is dismissed right after the alert is shown, so only the
                // confirmation stays on screen.
                dialog.dismiss()
            })
            // The click listener above captures the local dialog, not this field.
            this.dialog = dialog

            dialog.window?.apply {
                // The context must be an Activity, or this cast throws ClassCastException.
                val windowManager = (context as Activity).windowManager
                val display = windowManager.defaultDisplay
                setWindowAnimations(R.style.dialogBottomAnim)
                this.attributes = this.attributes.apply {
                    val lp = this
                    lp.x = 0
                    // The vertical offset is 20% of the display height; a 2000 px display gives
                    // 2000 - 1600.0 = 400.
                    lp.y = (display.height - display.height * 0.8).toInt()
                    lp.width = display.width
                    // The width spans the whole display, while the height is a fixed 120 pixels
                    // whatever the display size.
                    lp.height = 120
                }
            }
            return this.dialog
        }


        private fun setDelTravels() {

        }

    }
}
