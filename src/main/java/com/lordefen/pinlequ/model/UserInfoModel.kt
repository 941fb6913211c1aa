/*
 * Holds one user's profile and derives display values from it: a nickname, a sex category with its
 * label, icon resource and colour resource, and level text. Many counter, money and time fields
 * are typed Any, so the class fixes no type for them, while fans, follows and likes are plain
 * Ints.
 */
package com.lordefen.pinlequ.model

import com.lordefen.pinlequ.R

data class UserInfoModel(
    var city: String,
    val collect_total_count: Any,
    val comment_total_count: Any,
    val id: Int,
    val id_card: Any,
    val last_login_time: Any,
    val mobile: String,
    val money: Any,
    private var name: String?,
    val order_total_money: Any,
    val photo_total_count: Any,
    val province: String,
    val question_total_count: Any,
    val reflow_total_money: Any,
    val register_time: Any,
    val score: Int,
    var sex: String,
    val sign_total_count: Any,
    var wx_icon: String?,
    var wx_nickname: String?,
    val my_fans: Int,
    var my_follows: Int,
    val level: String,
    val level_name: String,
    var is_follow: Int,
    var total_zans: Int
) {
    /**
     * Picks the first non-null of wx_nickname, name and mobile; with wx_nickname null and name
     * "Ann", the result is "Ann".
     */
    val nickname: String get() =  wx_nickname ?: name ?: mobile

    // "1" is male, "2" is female, anything else is treated as secret
    val sexType
        get() = when (sex) {
            "1" -> SexType.Male
            "2" -> SexType.Female
            else -> SexType.Secret
        }

    enum class SexType(val display: String, val icon: Int, val color: Int) {
        Male("男", R.string.ic_male, R.color.blue_male),  // 1
        Female("女", R.string.ic_female, R.color.red15),  // 2
        Secret("保密", R.string.ic_female, R.color.blue_male),
    }

    fun getLevelName(): String = level_name?.toString() ?: ""

    /**
     * A level of "3" displays as "P3".
     */
    fun getLevelDisplay(): String = if (level == null) "" else "P$level"
}
