package com.lordefen.pinlequ.model

/**
 * QQ user info; ret 0 is success, otherwise msg says why.
 */
data class QQUserInfoModel(
        val ret: Int,
        val msg: String?,
        val nickname: String,
        val figureurl_qq: String
)
