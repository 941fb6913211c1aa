package com.lordefen.pinlequ.view.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows an icon glyph; the glyphs are the R.string.ic_* texts set on it. No font file is named by
 * the app, so the text is drawn in the view's own typeface.
 */
class IconFontView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
