package com.lordefen.pinlequ.model

/**
 * Open generic page of items; page numbers arrive as strings and totals as integers.
 */
open class PageListModel<T>(
    val list: List<T>,
    val page: String,
    val page_size: String,
    val total_count: Int,
    val total_page: Int
)
