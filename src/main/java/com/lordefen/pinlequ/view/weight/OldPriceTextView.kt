/*
 * Subclasses the text view only to add strike-through and anti-aliasing to its paint flags, once,
 * at construction.
 */
package com.lordefen.pinlequ.view.weight

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The original price beside a bargain price, struck through.
 */
class OldPriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // OR keeps any flags already set by the style.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
