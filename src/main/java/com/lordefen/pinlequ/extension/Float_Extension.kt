/*
 * Formats amounts to at most two decimals, rounding half up: 3.456f gives 3.46 and 2.0f gives 2.
 */
package com.lordefen.pinlequ.extension

import java.math.RoundingMode
import java.text.DecimalFormat

fun Float.toMoney(): String {
    val df = DecimalFormat("#.##")
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(this)
}

/**
 * The Double is narrowed to Float before formatting.
 */
fun Double.toMoney()=toFloat().toMoney()
