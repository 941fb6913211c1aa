/*
 * Carries a single nullable labels string with no further processing.
 */
package com.lordefen.pinlequ.model

data class MyLabelModel(
        val labels: String?
)
