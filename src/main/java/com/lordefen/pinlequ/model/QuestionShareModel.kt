package com.lordefen.pinlequ.model

/**
 * The category split keeps spaces, so "a, b" yields "a" and " b".
 */
data class QuestionShareModel(
        val id: Int,
        val title: String,
        val contents: String,
        val qr: String,
        val marks: String,
        private val category: String?
) {

    /** Comma-separated categories as a list; empty when none are set. */
    val categorys: List<String>
        get() = if (category.isNullOrEmpty()) emptyList() else category!!.split(",")
}
