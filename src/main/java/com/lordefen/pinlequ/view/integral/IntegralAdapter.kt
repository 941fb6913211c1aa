/*
 * Lists experience tasks passed to setData, binding each one through data binding to the task item
 * layout and styling its status button from is_over. Every position below itemCount gets view type
 * 1, and any other type falls back to RecyclerViewLoadMoreAdapter. setData swaps the whole list
 * and redraws every row. onBindViewHolder fills in the task row and then always calls the base
 * bind.
 */
package com.lordefen.pinlequ.view.integral

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Button
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutIntegralTaskItemBinding
import com.lordefen.pinlequ.model.IntegralTaskModel
import com.lordefen.pinlequ.utils.ViewHolderHelper

class IntegralAdapter : RecyclerViewLoadMoreAdapter() {

    /**
     * Starts empty, so the count is 0 until setData is called.
     */
    private var list: List<IntegralTaskModel> = listOf()

    fun setData(list: List<IntegralTaskModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Type 1 is inflated with data binding so that dataBinding can be cast to
     * LayoutIntegralTaskItemBinding when the row is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when(viewType) {
            1 -> {
                ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_integral_task_item)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Because itemCount equals list.size, every position in the list maps to 1; the else branch is
     * reached only for a position outside it.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            in 0 until itemCount -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when(holder.itemViewType) {
            1 -> {
                val itemView = holder.itemView
                // Safe to index because type 1 is given only to positions below list.size.
                val model = list[position]
                (holder.dataBinding as? LayoutIntegralTaskItemBinding)?.model = model
                // 2 marks a finished task
                if (model.is_over == 2) {
                    itemView.findViewById<Button>(R.id.buttonDone).run {
                        text = "已完成"
                        setBackgroundResource(R.drawable.bg_gray2_r32)
                        setTextColor(itemView.context.resources.getColor(R.color.text3))
                    }
                } else {
                    // Text, background and colour are all reset here because holders are reused,
                    // and a recycled row may still carry the finished styling.
                    itemView.findViewById<Button>(R.id.buttonDone).run {
                        text = "待完成"
                        setBackgroundResource(R.drawable.btn_red_stroke_selector)
                        setTextColor(itemView.context.resources.getColor(R.color.red6))
                    }
                }
            }
        }

        // Runs for every view type, after the task fields are set.
        super.onBindViewHolder(holder, position)
    }
}
