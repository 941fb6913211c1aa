/*
 * Parses strings into Calendar or Date with SimpleDateFormat, returning null when parsing throws,
 * and checks whether a string is an 11-digit mobile number.
 */
package com.mimevex.xiangkucun.utils.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

fun String.toCalendar(): Calendar? {
    try {
        SimpleDateFormat("yyyy-MM-dd").parse(this).let {
            if (it != null) {
                Calendar.getInstance()?.let { cal ->
                    cal.time = it
                    return cal
                }
            }
        }
    } catch (ex: Exception) {
    }
    return null
}


fun String.toDate(): Date? {
    // The default pattern expects a date and a time separated by a space, so a date-only string
    // fails to parse and yields null.
    return this.toDate("yyyy-MM-dd HH:mm:ss")
}

fun String.toDate(format: String): Date? {
    try {
        SimpleDateFormat(format).parse(this).let {
            if (it != null) {
                return it
            }
        }
    } catch (ex: Exception) {
    }
    return null
}


fun String.isMobile(): Boolean {
    // "13812345678" matches, while "12812345678" fails because the second digit must be 3 to 9.
    val p = Pattern.compile("^(1[3-9])\\d{9}$")
    val m = p.matcher(this)
    return m.matches()
}
