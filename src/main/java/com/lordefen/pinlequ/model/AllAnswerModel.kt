/*
 * Holds one answer with its question, author and counts, plus display text for votes and replies.
 */
package com.lordefen.pinlequ.model

data class AllAnswerModel(
    val category: String?,
    val contents: String?,
    val created: String,
    val high_quality: Int,
    val marks: String?,
    val question_contents: String,
    val question_id: Int,
    val reply_id: Int,
    val total_reply: Int,
    val type: Int,
    val user_id: Int,
    val wx_icon: String,
    val wx_nickname: String,
    val zans: Int,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var isShowAll = false //是否显示全部

    fun getZanStr() = " | ${zans}赞同"
    fun getTotalReply() = "$total_reply 回答"
}
