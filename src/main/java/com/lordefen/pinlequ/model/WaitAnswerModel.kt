package com.lordefen.pinlequ.model

/**
 * A question still waiting for an answer. category is comma separated; marks is the HTML body.
 */
data class WaitAnswerModel(
        val id: Int,
        val contents: String,
        val marks: String?,
        val category: String?,
        val visits_count: Int
) {
    val totalVisit: String
        get() = "${visits_count}浏览"
}
