/*
 * Holds one task entry and builds display text from its private fields; isNew is true only when
 * type is 2.
 */
package com.lordefen.pinlequ.model

data class IntegralTaskModel(
    val detail: String,
    val id: Int,
    val is_over: Int,
    val score: Int,
    val sub_title: String,
    private val title: String,
    private val type: Int,
    private val limit_count: Int,
    private val current_count: Int,
) {
    val isNew get() = type == 2

    val scoreDisplay get() = "$score 经验"

    /**
     * With title "Sign in", current_count 1 and limit_count 3, this gives "Sign in(1/3)".
     */
    val titleDisplay get() = "$title($current_count/$limit_count)"
}
