package com.lordefen.pinlequ.model

/**
 * The JSON the QQ login returns.
 */
data class QQAuthResultModel(
        val openid: String,
        val access_token: String
)
