/*
 * Fills the list with exactly five rows of the fund item layout and binds no data of its own, so
 * every row shows the layout as inflated.
 */
package com.lordefen.pinlequ.view.fund

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

class MyFundAdapter : RecyclerViewLoadMoreAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_my_fund_item)
    }

    override fun getItemCount(): Int {
        return 5
    }
}
