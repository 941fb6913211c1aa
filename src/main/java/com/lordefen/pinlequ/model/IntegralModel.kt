/*
 * Holds one score entry and formats its score and time for display.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate

data class IntegralModel(
    val created: String,
    val detail: String,
    private val score: Int,
    val sub_title: String,
    val title: String,
    val type: Int
){
    fun getScoreDisplay():String{
        // A score of 20 renders as "20 经验".
        return "${score} 经验"
    }
    fun isGoneTag() = type == 1

    fun getCreateTime(): String{
        return created.toDate()?.let {
            // Keeps only the time of day, and returns an empty string when toDate returns null.
            return com.linsh.utilseverywhere.DateUtils.format(it,"HH:mm:ss")
        } ?: ""
    }
}
