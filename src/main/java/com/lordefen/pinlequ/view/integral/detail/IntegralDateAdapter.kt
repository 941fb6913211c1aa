/*
 * Draws a horizontal strip with one bar per day entry and keeps one entry selected. setData
 * replaces the list, selects the last entry, reports it to the Listener and redraws. A click on an
 * item does the same for that item's position. Each bind sizes the bar from the entry's score,
 * styles the item as selected or not, and sets the item's side margins from its position.
 */
package com.lordefen.pinlequ.view.integral.detail

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.gcssloop.widget.RCRelativeLayout
import com.mimevex.xiangkucun.utils.extension.toPx
import com.mimevex.xiangkucun.utils.extension.toDate
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.toDisplay
import com.lordefen.pinlequ.extension.windowWidth
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.DateScoreModel
import com.lordefen.pinlequ.utils.ViewHolderHelper

import java.util.Date

class IntegralDateAdapter(private val listener:Listener): RecyclerViewLoadMoreAdapter() {
    private var list = listOf<DateScoreModel>()
    /**
     * Index into list of the highlighted item; it starts at 0 while the list is still empty.
     */
    private var selectIndex:Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_integral_date_item)
    }

    fun setData(list: List<DateScoreModel>){
        // An empty list is ignored, so the previous list and selection stay and the listener is
        // not called.
        if (list.isNullOrEmpty()) return
        this.list = list
        // Selects the newest entry at the end, e.g. 7 entries give index 6.
        selectIndex = list.size - 1
        // Reports the selection before the redraw, so the listener also runs on every non-empty
        // load, not only on clicks.
        listener.onClickDate(list[selectIndex])
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val model = list[position]

        itemView.findViewById<TextView>(R.id.tvIntegral).text = model.c
        // Reformats d from yyyy-MM-dd to MM-dd and falls back to an empty label when the
        // conversion yields null.
        val date = model.d.toDate("yyyy-MM-dd")?.toDisplay("MM-dd")?:""
        // Compares month and day only, so any entry with today's MM-dd shows the fixed label
        // instead of its date.
        itemView.findViewById<TextView>(R.id.tvDate).text = if (date == Date().toDisplay("MM-dd")) "今日" else date

        // Bar height grows with the day's score
        val layoutParams = itemView.findViewById<RCRelativeLayout>(R.id.layoutIntegral).layoutParams
        // A score that is not an integer gives height 0; e.g. c "15" gives 15 times 2.toPx().
        layoutParams.height = (model.c.toIntOrNull() ?: 0) * 2.toPx()
        itemView.findViewById<RCRelativeLayout>(R.id.layoutIntegral).layoutParams = layoutParams

        // Both branches set every styled property, because recycled holders would otherwise keep
        // the other state's colours and text size.
        if (position == selectIndex) {
            itemView.findViewById<LinearLayout>(R.id.layoutContainer).setBackgroundResource(R.color.red17)
            itemView.findViewById<TextView>(R.id.tvDate).setTextColor(itemView.context.resources.getColor(R.color.red1))
            itemView.findViewById<TextView>(R.id.tvDate).textSize = 16f
            itemView.findViewById<TextView>(R.id.tvIntegral).setTextColor(itemView.context.resources.getColor(R.color.red1))
            itemView.findViewById<RCRelativeLayout>(R.id.layoutIntegral).setBackgroundResource(R.color.red19)
        } else{
            itemView.findViewById<LinearLayout>(R.id.layoutContainer).setBackgroundResource(R.color.picture_color_transparent)
            itemView.findViewById<TextView>(R.id.tvDate).setTextColor(itemView.context.resources.getColor(R.color.text4))
            itemView.findViewById<TextView>(R.id.tvDate).textSize = 12f
            itemView.findViewById<TextView>(R.id.tvIntegral).setTextColor(itemView.context.resources.getColor(R.color.text4))
            itemView.findViewById<RCRelativeLayout>(R.id.layoutIntegral).setBackgroundResource(R.color.red18)
        }
        // First and last items get half-screen margins so they can sit in the centre, and clear
        // the other side's one that a recycled holder may still carry
        if (position == 0) {
            val layoutParams = itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                // Start margin is half the width left over, e.g. window 1080 and item width 120
                // give 480.
                layoutParams.marginStart = (itemView.windowWidth - layoutParams.width) / 2
                layoutParams.marginEnd = 0
                itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams = layoutParams
            }
        } else if (position == list.size - 1) {
            // With a single entry only the position-0 branch runs, so that item gets a start
            // margin and no end margin.
            val layoutParams = itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.marginEnd = (itemView.windowWidth - layoutParams.width) / 2
                layoutParams.marginStart = 0
                itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams = layoutParams
            }
        } else{
            // Middle items clear both margins, because a recycled holder may still carry an edge
            // item's margin.
            val layoutParams = itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.marginEnd = 0
                layoutParams.marginStart = 0
                itemView.findViewById<LinearLayout>(R.id.layoutContainer).layoutParams = layoutParams
            }
        }
        // The captured position stays valid because every selection change calls
        // notifyDataSetChanged, which rebinds all items; clicking the selected item reports it
        // again.
        itemView.setOnSingleClickListener {
            selectIndex = position
            listener.onClickDate(list[selectIndex])
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the selected entry on each non-empty setData and each item click.
     */
    interface Listener{
        fun onClickDate(date:DateScoreModel)
    }
}
