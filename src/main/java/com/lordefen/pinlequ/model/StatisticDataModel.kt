/*
 * Holds two reply counts, all_reply and unreply_count, with no derived logic.
 */
package com.lordefen.pinlequ.model

data class StatisticDataModel(
        val all_reply: Int,
        val unreply_count: Int
)
