/*
 * Holds one travel photo post and derives display text from it: a fallback nickname, null-safe
 * contents and address flags, a formatted date, and the level, page, follow, zanText, commentText
 * and downloadText labels.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate
import com.linsh.utilseverywhere.DateUtils
import com.lordefen.pinlequ.BaseApplication
import com.lordefen.pinlequ.R

import java.io.Serializable

/**
 * One travel photo post (旅拍). pics arrives as a JSON array of image URLs.
 */
data class TravelPhotoModel(
        val id: Int,
        val user_id: Int,
        var wx_nickname: String?,
        private val name: String?,
        var wx_icon: String,
        var level: String,
        var level_name: String,
        val addr: String?,
        private val contents: String?,
        val created: String,
        val pics: List<String>,
        var total_zans: Int,
        var is_zan: Int,
        var is_follow: Int,
        var total_reply: Int,
        var total_download: Int
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isShowAll: Boolean = false

    /**
     * Prefers wx_nickname, then name, then an empty string.
     */
    val nickname: String
        get() = wx_nickname ?: name ?: ""

    val contentsDisplay: String
        get() = contents ?: ""

    val noContents: Boolean
        get() = contentsDisplay.isEmpty()

    val noAddr: Boolean
        get() = addr.isNullOrEmpty()

    /**
     * Empty when toDate gives null for created.
     */
    val createDate: String
        get() = created.toDate()?.let { DateUtils.getDateStr(it) } ?: ""

    val levelDisplay: String
        get() = "P$level"

    /**
     * Always shows page 1; five pics give 1/5, and an empty list gives 1/0.
     */
    val pageText: String
        get() = "1/${pics.size}"

    /**
     * is_follow 0 picks the first label, and any other value picks the second.
     */
    val followText: String
        get() = if (is_follow == 0) "+关注" else "已关注"

    val zanText: String
        get() = BaseApplication.context.resources.getString(R.string.ic_zan) + " " + total_zans

    val commentText: String
        get() = BaseApplication.context.resources.getString(R.string.ic_comment) + " " + total_reply

    val downloadText: String
        get() = "分享 $total_download"
}
