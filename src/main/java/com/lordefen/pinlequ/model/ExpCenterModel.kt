/*
 * Holds level and score values; levelDisplay prefixes the level, so "3" renders as "P3".
 */
package com.lordefen.pinlequ.model

data class ExpCenterModel(

	private val level: String,
	val level_name: String,
	val max_score: String,
	val next_level: Int,
	val score: Int
){

	val levelDisplay: String
		get() = "P$level"
}
