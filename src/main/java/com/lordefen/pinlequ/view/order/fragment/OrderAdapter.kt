/*
 * Supplies the rows of an order list. Each row is inflated from layout_order_item through
 * ViewHolderHelper, binding is left to the base adapter, and the item count is fixed at ten.
 */
package com.lordefen.pinlequ.view.order.fragment

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class OrderAdapter : RecyclerViewLoadMoreAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper =
        ViewHolderHelper.createViewHolder(parent, R.layout.layout_order_item)

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int = 10
}
