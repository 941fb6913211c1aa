/*
 * Holds one question list item together with display strings derived from its fields. The var
 * fields can be changed in place, and each getter recomputes its text on every read. zanDisplay
 * reads a string resource through BaseApplication.context.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate
import com.linsh.utilseverywhere.DateUtils
import com.lordefen.pinlequ.BaseApplication
import com.lordefen.pinlequ.R

data class QuestionModel(
        var contents: String,
        var created: String,
        val id: Int,
        val user_id: Int,
        val name: String,
        var replys: ReplyModel?,
        var total_reply: Int,
        var total_zans: Int,
        val wx_icon: String,
        val wx_nickname: String,
        val category: String?
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var isShowAll: Boolean = false
    val contentsDisplay: String
        get() = contents
    /**
     * For example, total_reply 5 gives "5 回答".
     */
    val totalReply: String
        get() = total_reply.toString() + " 回答"
    val createDate: String
        get() {
            return created.toDate()?.let {
                DateUtils.getDateStr(it)
            } ?: ""
        }
    val zanDisplay: String
        get() {
            // The ic_zan resource text is put before the count with a space, for example "<ic_zan>
            // 3".
            val zan = BaseApplication.context.resources.getString(R.string.ic_zan)
            return "$zan $total_zans"
        }
}
