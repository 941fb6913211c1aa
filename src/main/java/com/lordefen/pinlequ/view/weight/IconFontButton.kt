package com.lordefen.pinlequ.view.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button whose text starts with an icon glyph (R.string.ic_*) followed by a count or label. No
 * font file is named by the app, so the text is drawn in the button's own typeface.
 */
class IconFontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
