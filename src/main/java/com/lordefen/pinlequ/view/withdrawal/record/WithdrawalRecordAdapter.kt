/*
 * Supplies three rows to a RecyclerView, each built from the withdrawal record item layout through
 * ViewHolderHelper.
 */
package com.lordefen.pinlequ.view.withdrawal.record

import android.view.ViewGroup

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class WithdrawalRecordAdapter : RecyclerViewLoadMoreAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {

        val layoutId = R.layout.layout_withrawal_record_item
        return ViewHolderHelper.createViewHolder(parent, layoutId)
    }

    /**
     * Every view type falls into the empty else branch and super is not called, so rows keep the
     * content of the inflated layout.
     */
    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {

        when (holder.itemViewType) {

            else -> {


            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
