/*
 * Holds the detail of one question and turns raw server fields into display text. A null contents
 * shows as an empty string. The created string is parsed with toDate and reformatted by DateUtils,
 * and the category string is split on commas.
 */
package com.lordefen.pinlequ.model

import android.util.Log
import com.mimevex.xiangkucun.utils.extension.toDate
import com.linsh.utilseverywhere.DateUtils
import com.lordefen.pinlequ.extension.TAG

data class QuestionDetailModel(
        private val contents: String?,
        val created: String,
        val id: Int,
        val img: String?,
        val total_reply: Int,
        val visits_count: Int,
        private val category: String?,
        val marks: String
) {

    val contentsDisplay: String
        get() = contents ?: ""
    val createDate: String
        get() {
            // If toDate yields null, createDate becomes an empty string instead of failing.
            return created.toDate()?.let {
                DateUtils.getDateStr(it)
            } ?: ""
        }

    /** Comma-separated categories as a list; empty when none are set. */
    val categorys: List<String>
        get() {
            // Logs the raw value at error level every time categorys is read.
            Log.e(TAG, "category: $category")
            // The split keeps empty pieces, so "a,,b" gives ["a", "", "b"].
            return if (category.isNullOrEmpty()) emptyList()
            else category!!.split(",")
        }
}
