/*
 * Pairs a completed count with a total count, with no derived values.
 */
package com.lordefen.pinlequ.model

data class MyQuestionStatisticModel(
    val complete_count: Int,
    val total_count: Int
)
