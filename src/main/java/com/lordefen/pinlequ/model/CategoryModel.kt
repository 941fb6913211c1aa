/*
 * One category: id, name, image, and integer selected and available fields.
 */
package com.lordefen.pinlequ.model

data class CategoryModel(val id: Int, val name: String, val selected: Int,val available:Int,val img: String)
