/*
 * A full-screen loading dialog. Builder creates it with the LoadingDialog style, so touching
 * outside does not dismiss it, and sets loading_layout as its content. show() displays it with the
 * status and navigation bars hidden. The window stays unfocusable across super.show(), the
 * immersive flags are then applied to the decor view, and only after that does the window become
 * focusable again.
 */
package com.lordefen.pinlequ.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordefen.pinlequ.R

/**
 * The constructor is private, so instances come only from Builder.create().
 */
class LoadingDialog private constructor(context: Context, themeStyle: Int) : Dialog(context, themeStyle) {

    init {
        setupView()
    }

    private fun setupView() {
        setContentView(R.layout.loading_layout)
    }

    override fun show() {
        // Not focusable while showing so the immersive system UI state is kept
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        super.show()

        window?.decorView?.apply {
            // IMMERSIVE_STICKY lets a swipe reveal the hidden bars for a moment, after which they
            // hide again.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // Restoring focusability after the flags are set lets the dialog take key input, such as
        // Back, again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }


    class Builder(private val context: Context, private val text: String) {

        fun create(): LoadingDialog {
            val dialog = LoadingDialog(context, R.style.LoadingDialog)
            dialog.setCanceledOnTouchOutside(false)

            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.loading_layout, null)

            // Because setContentView runs after addContentView, this inflated layout replaces the
            // one set during construction.
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setContentView(layout)

            return dialog
        }
    }
}
