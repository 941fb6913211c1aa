/*
 * Plain holder of two string values, c and d, with no derived logic.
 */
package com.lordefen.pinlequ.model

data class DateScoreModel(

	val c: String,
	val d: String
)
