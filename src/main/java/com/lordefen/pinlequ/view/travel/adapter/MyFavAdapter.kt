/*
 * A fixed list of five product cards that always inflates the home product item layout; tapping
 * any card opens the product detail screen without passing anything about the card that was
 * tapped.
 */
package com.lordefen.pinlequ.view.travel.adapter

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.product.ProductDetailActivity

class MyFavAdapter: RecyclerViewLoadMoreAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_home_product_item)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.setOnSingleClickListener {
            it.context.startNewActivity(ProductDetailActivity::class.java)
        }
    }

    /**
     * The count is a constant and no data list backs the rows, so onBindViewHolder only attaches
     * the click and leaves the layout's own content in place.
     */
    override fun getItemCount(): Int = 5

}
