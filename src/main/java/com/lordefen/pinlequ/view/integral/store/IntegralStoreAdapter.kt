/*
 * Supplies a fixed five-row list for the store screen. Position 0 reports view type 1 and the rest
 * report type 2, but onCreateViewHolder ignores the type and inflates the same item layout for
 * both.
 */
package com.lordefen.pinlequ.view.integral.store

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class IntegralStoreAdapter: RecyclerViewLoadMoreAdapter() {
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            1
        } else {
            2
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_integral_store_item)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1) {

        } else {

        }
    }
    override fun getItemCount(): Int {
        return 5
    }
}
