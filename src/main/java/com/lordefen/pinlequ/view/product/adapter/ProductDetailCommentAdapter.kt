/*
 * Lists the comments of one product in pages, with a load-more footer supplied by the base
 * adapter. On each load request it fetches the current page for pid, appends the comments and
 * stores the server's total count. It then reports that total to the listener, refreshes the list,
 * and either advances the page or marks the footer as having no more.
 */
package com.lordefen.pinlequ.view.product.adapter

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutCommentItemBinding
import com.lordefen.pinlequ.model.CommentModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.utils.ViewHolderHelper

class ProductDetailCommentAdapter(val listener: AdapterListener) : RecyclerViewLoadMoreAdapter() {
    /**
     * Total comment count from the last successful reply; getCount and setCount read and override
     * it.
     */
    private var count = 0
    var list = ArrayList<CommentModel>()
    /**
     * Product whose comments are requested; the -1 default is sent as is if onLoadMore runs before
     * it is set.
     */
    var pid = -1
    var page = 1

    init {
        super.setListener(object :
            RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                PinLeQuApi.getComments(pid, page) {
                    it.onSuccess {
                        count = it.total_count
                        list.addAll(it.list)
                        listener.onLoadMoreDone(it.total_count)
                        notifyDataSetChanged()
                        // page advances only while more pages remain. With total_page 3, the
                        // replies for pages 1 and 2 leave the footer idle, and page 3 sets nomore
                        // without advancing.
                        if (page < it.total_page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }

                    }
                    // A failed request leaves page unchanged, so a later load asks for the same
                    // page.
                    it.onFailure {
                        state = FooterState.error
                    }
                }
            }
        })

    }

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when (viewType) {
            1 -> {
                return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_comment_item)

            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Rows before the last are comments (type 1); the last row is the footer, handled by the base
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        return if (position >= 0 && count - 1 > position) {
            1
        } else super.getItemViewType(position)
    }

    /**
     * One row beyond the comments for the footer, so an empty list still has one row.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                (holder.dataBinding as? LayoutCommentItemBinding)?.setComment(list[position])

            }
        }
        super.onBindViewHolder(holder, position)
    }

    interface AdapterListener {
        fun onLoadMoreDone(num: Int)
    }
}
