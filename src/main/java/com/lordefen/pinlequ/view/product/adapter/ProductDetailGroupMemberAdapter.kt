/*
 * Shows the group members of one product: when the base adapter asks for more, it fetches all
 * members for pid in one request, replaces the list, tells the listener and redraws. Until that
 * succeeds the adapter reports a single row typed by the base adapter; afterwards every row is
 * type 1.
 */
package com.lordefen.pinlequ.view.product.adapter

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.model.GroupMemberModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.utils.ViewHolderHelper

class ProductDetailGroupMemberAdapter(val listener: AdapterListener): RecyclerViewLoadMoreAdapter() {

    private var list: List<GroupMemberModel> = emptyList()
    /**
     * Sent as a string with the request, so set it before a load starts; otherwise the default -1
     * is what gets sent.
     */
    var pid = -1
    private var isLoaded = false

    init {
        setListener(object : RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                PinLeQuApi.getGroupMembers(pid.toString()) {
                    if (it.isSuccess) {
                        val memberList = it.getOrThrow()
                        // Set before notifyDataSetChanged so the refresh sees the new item count
                        // and row type.
                        isLoaded = true
                        list = memberList
                        listener.onLoadMoreDone()
                        notifyDataSetChanged()
                    }
                    if (it.isFailure) {
                        // isLoaded stays false here, so the single base-adapter row remains.
                        state = FooterState.error
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when(viewType) {
            1 -> return ViewHolderHelper.createViewHolder(parent, R.layout.layout_group_member_item) //rv item
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isLoaded){
            return 1
        }
        return super.getItemViewType(position);
    }

    override fun getItemCount(): Int {
        if(!isLoaded){
            return 1
        }
        // An empty successful result gives zero rows, so no base-adapter row is left either.
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
            }
        }
        super.onBindViewHolder(holder, position)
    }

    interface AdapterListener{
        fun onLoadMoreDone()
    }
}
