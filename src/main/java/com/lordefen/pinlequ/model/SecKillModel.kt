/*
 * Pairs an item id with an integer data_type and has no behavior.
 */
package com.lordefen.pinlequ.model

data class SecKillModel(
        val data_type: Int,
        val id: Int
)
