/*
 * Holds one user comment and derives display text from its fields.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate

data class CommentModel(

    private val contents: String,
    val created: String,
    val id: Int,
    val mobile: String,
    private val name: String?,
    val wx_icon: String,
    private val wx_nickname: String?
){
    fun getContentsDisplay(): String{
        return contents
    }
    fun getNickname(): String{
        // Prefers wx_nickname, then name; if both are null the result is an empty string.
        return wx_nickname ?: name ?: ""
    }

    fun getCreateDate(): String{
        // Empty when toDate returns null.
        return created.toDate()?.let {
            return com.linsh.utilseverywhere.DateUtils.getDateStr(it)
        } ?: ""
    }
}
