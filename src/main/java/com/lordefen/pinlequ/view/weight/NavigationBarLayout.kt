package com.lordefen.pinlequ.view.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holder of a screen's title bar (the toolbar); BaseToolbarActivity.setNavColor colours it
 * together with the toolbar. Children stack vertically unless the layout sets an orientation.
 */
class NavigationBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        if (attrs?.getAttributeValue(ANDROID_NAMESPACE, "orientation") == null) {
            orientation = VERTICAL
        }
    }

    private companion object {
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
