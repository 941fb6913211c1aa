/*
 * Formats dates with a fresh SimpleDateFormat per call, in the default time zone.
 */
package com.lordefen.pinlequ.extension

import java.text.SimpleDateFormat
import java.util.Date

fun Date.toDisplay(): String = toDisplay("yyyy-MM-dd HH:mm")

fun Date.toDisplay(format: String): String = SimpleDateFormat(format).format(this)
