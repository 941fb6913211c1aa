/*
 * Pairs an IntegralModel list with two further values, c and d.
 */
package com.lordefen.pinlequ.model

data class IntegralSearchModel(

	val c: Int,
	val d: String,
	val list: List<IntegralModel>
)
