package com.lordefen.pinlequ.model

/**
 * Unread message counts.
 */
data class UnreadMessageModel(
        val zan: Int,
        val reply: Int,
        val notice: Int,
        val total: Int
)
