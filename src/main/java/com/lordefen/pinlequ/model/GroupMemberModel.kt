/*
 * Plain holder for one group member's id, mobile, name and wx_icon.
 */
package com.lordefen.pinlequ.model

data class GroupMemberModel(

	val id: Int,
	val mobile: String,
	val name: String,
	val wx_icon: String
)
