/*
 * Holds one reply record and turns its raw fields into display strings. Nullable text fields fall
 * back to empty strings, and counts get an icon glyph read from app string resources. The 0/1
 * flags pick between two fixed labels. Icon lookups go through BaseApplication.context, so those
 * getters need that context ready before they run.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate
import com.linsh.utilseverywhere.DateUtils
import com.lordefen.pinlequ.BaseApplication
import com.lordefen.pinlequ.R

import java.io.Serializable

data class ReplyModel(
        private val contents: String?,
        var id: Int,
        var is_follow: Int,
        var is_zan: Int,
        var is_cai: Int,
        private val name: String?,
        val status: Int,
        val total_comment: Int,
        val type: Int,
        val user_id: Int,
        val wx_icon: String,
        private val wx_nickname: String?,
        var zans: Int,
        var cais: Int,
        val reply_time: String,

        private val r: String?,
        val total_reply: Int,
        val created: String,
            //问题内容
        private val q: String?,
        private val level: String,
        val level_name: String,
        val title: String,

    val comment1: List<Comment1Model>,
    val comment: List<Comment1Model>,

        val reply_id: Int,
        val high_quality: Int) : Serializable {
    fun getQuestionDisplay(): String {
        return q ?: ""
    }

    fun getNameAnswer(): String {
        return nickname + "的回答"
    }

    fun getZanStr(): String {
        return " | " + zans + "赞同"
    }


    /**
     * A status of 2 overrides any text. Otherwise contents wins, then r, then an empty string.
     */
    val contentsDisplay: String
        get() {
            if (this.status == 2) {
                return "无效的答案"
            } else {
                return contents ?: r ?: ""
            }
        }

    val zanDisplay: String
        get() {
            val icon = BaseApplication.context.resources.getString(R.string.ic_zan)
            return "$icon " + zans

        }

    fun getTotalComment(): String {
        val icon = BaseApplication.context.resources.getString(R.string.ic_comment)
        return "$icon " + total_comment

    }

    fun getFollowText(): String {
        if (is_follow == 0) {
            return "+关注"
        } else {
            return "已关注"
        }
    }

    fun getZanText(): String {
        val icon = BaseApplication.context.resources.getString(R.string.ic_zan)

        // Any nonzero is_zan counts as liked, e.g. is_zan=1 and zans=5 gives the icon followed by
        // " 已赞 5".
        if (is_zan == 0) {
            //未赞
            return "$icon" + " 赞同 " + zans
        } else {
            return "$icon" + " 已赞 " + zans
        }
    }

    fun getCaiText(): String {
        val icon = BaseApplication.context.resources.getString(R.string.ic_cai)
        return "$icon " + cais
    }


    /**
     * Prefers wx_nickname, then name. getNameAnswer builds on this, so when both are null it
     * returns only the "的回答" suffix.
     */
    val nickname: String
        get() = this.wx_nickname ?: this.name ?: ""

    fun getCreateDate(): String {
        // toDate can return null for a created string it cannot parse. That case returns an empty
        // string instead of formatting.
        val content = created.toDate()
        if (content != null) {
            return DateUtils.getDateStr(content)
        }
        return ""
    }

    fun getLevelDisplay(): String {
        return "P" + this.level
    }

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    var isShowAll: Boolean = false
}
