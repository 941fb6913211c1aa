/*
 * Supplies a fixed number of rows to a RecyclerView, each built from the withdrawal detail item
 * layout through ViewHolderHelper, with binding handed on to the load-more base adapter.
 */
package com.lordefen.pinlequ.view.withdrawal.detail.fragment

import android.view.ViewGroup

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class WithdrawalDetailAdapter : RecyclerViewLoadMoreAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {

        val layoutId = R.layout.layout_withdrawal_detail_item
        return ViewHolderHelper.createViewHolder(parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {

        when (holder.itemViewType) {
            else -> {
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        // Always ten rows, since this adapter keeps no data list of its own.
        return 10
    }

}
