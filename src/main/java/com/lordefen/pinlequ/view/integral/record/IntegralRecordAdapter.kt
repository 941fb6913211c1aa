/*
 * Feeds a fixed-size list to the record screen: position 0 is a header row and every other
 * position is an item row, and each view type inflates its own layout through ViewHolderHelper.
 */
package com.lordefen.pinlequ.view.integral.record

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class IntegralRecordAdapter: RecyclerViewLoadMoreAdapter() {
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            1
        } else {
            2
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return if (viewType == 1) {
            ViewHolderHelper.createViewHolder(parent, R.layout.layout_integral_record_header)
        } else {
            ViewHolderHelper.createViewHolder(parent, R.layout.layout_integral_record_item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1) {

        } else {

        }
    }
    override fun getItemCount(): Int {
        // With a count of 3, positions 0, 1 and 2 give view types 1, 2 and 2, which is one header
        // above two item rows.
        return 3
    }
}
