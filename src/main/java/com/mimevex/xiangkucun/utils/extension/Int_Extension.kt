package com.mimevex.xiangkucun.utils.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to px with the system display density, rounded; negative values keep their sign, so
 * (-72).toPx() gives a negative margin.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
