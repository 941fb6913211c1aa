/*
 * Lists products with status Now page by page: each load request fetches the current page, appends
 * it to list, advances page and sets the footer state from the page size. Rows 0 until list.size
 * are product items bound through data binding, and one extra last row is left to the base
 * adapter.
 */
package com.lordefen.pinlequ.view.product.adapter

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutProductDetailProductItemBinding
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.network.service.pageSize
import com.lordefen.pinlequ.utils.ViewHolderHelper

class ProductDetailProductAdapter: RecyclerViewLoadMoreAdapter() {

    private var list: List<ProductModel> = emptyList()
    /**
     * Advanced only after a successful fetch, so a failed page is requested again on the next
     * load.
     */
    private var page = 1
    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                PinLeQuApi.getProducts(PinLeQuApi.ProductStatus.Now, page) {
                    if (it.isSuccess) {
                        val loadList = it.getOrThrow()
                        list = list + loadList
                        page++
                        if (loadList.size < pageSize) {
                            state = FooterState.nomore
                        } else {
                            state = FooterState.idle
                        }
                        notifyDataSetChanged()
                    }
                    if (it.isFailure) {
                        state = FooterState.error
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when(viewType){
            1 -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_product_detail_product_item)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        // With 3 products itemCount is 4, so positions 0 to 2 are type 1 and position 3 goes to
        // the base adapter.
        if (position in 0 until (count - 1)){
            return 1
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1){
            val binding = holder.dataBinding
            (binding as? LayoutProductDetailProductItemBinding).let {
                it?.product = list[position]
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
