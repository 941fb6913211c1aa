package com.lordefen.pinlequ.model

data class MessageBodyModel(
    val contents: MessageContentsModel,
    private val top_tips: String,
    val type: Int,
    val wx_icon: String,
    val wx_nickname: String?
) {
    /**
     * A null nickname shows as an empty string; with top tips, nickname and tips are joined with no
     * separator.
     */
    val title get() = if (top_tips.isEmpty()) wx_nickname ?: "" else "${wx_nickname ?: ""}$top_tips"
}
