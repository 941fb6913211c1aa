/*
 * Holds the WeChat and QQ app identifiers and the WeChat secret.
 */
package com.lordefen.pinlequ.utils

object PLQConstant {

    // wexin
    val wechatAppid = "YOUR_WECHAT_APP_ID"
    val wechatSecret = "YOUR_WECHAT_APP_SECRET"

    // qq
    val qqAppid = "YOUR_QQ_APP_ID"
}
