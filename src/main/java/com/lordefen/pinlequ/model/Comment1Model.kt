/*
 * Holds one comment's text, title, creation time, two user ids, and a nickname and icon.
 */
package com.lordefen.pinlequ.model

data class Comment1Model(
    val comment_user_id : Int,
    val contents : String,
    val created : String,
    val id : Int,
    val title : String,
    val user_id : Int,
    val wx_icon : String,
    val wx_nickname : String
)
