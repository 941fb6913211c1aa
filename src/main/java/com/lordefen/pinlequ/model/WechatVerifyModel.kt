package com.lordefen.pinlequ.model

/**
 * Answer of VerifyWXId / VerifyQQId. register_status 0 means no phone is bound to open_id yet.
 */
data class WechatVerifyModel(
        val register_status: Int,
        val mobile: String,
        val open_id: String
)
