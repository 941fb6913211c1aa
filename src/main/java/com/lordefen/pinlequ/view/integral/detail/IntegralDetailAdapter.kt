/*
 * Lists one day's records and shows a single placeholder row when there are none. getItemCount and
 * getItemViewType both check whether the list is empty. An empty list gives one row of type 3;
 * otherwise there is one type-2 row per record, bound through data binding.
 */
package com.lordefen.pinlequ.view.integral.detail

import android.view.ViewGroup

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutIntegralDetailItemBinding
import com.lordefen.pinlequ.model.IntegralModel
import com.lordefen.pinlequ.utils.ViewHolderHelper

class IntegralDetailAdapter: RecyclerViewLoadMoreAdapter() {
    private var list = listOf<IntegralModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when(viewType){
            3 -> {
                return ViewHolderHelper.createViewHolder(parent, R.layout.layout_empty)
            }
            // Data rows use a binding holder so onBindViewHolder can hand the record to the
            // layout.
            2 -> {
                return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_integral_detail_item)
            }
            else -> return super.createViewHolder(parent, viewType)
        }
    }

    /**
     * Replaces the whole list and redraws all rows; an empty list switches the adapter to the
     * placeholder.
     */
    fun setData(list: List<IntegralModel>){
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One row is kept for the placeholder.
        if (list.isEmpty()) return 1
        return list.size
    }

    // 3 shows the empty placeholder, 2 a data row
    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) return 3
        return 2
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when(holder.itemViewType){
            // The placeholder type has no binding step, and a holder whose binding is not this
            // layout's type is left unbound.
            2 -> (holder.dataBinding as? LayoutIntegralDetailItemBinding)?.model = list[position]
        }
    }
}
