/*
 * Provides a fixed grid of six withdrawal amounts with single selection. selectedIndex marks the
 * highlighted cell. A click stores the tapped position and rebinds every cell, so the old cell
 * loses its red border and the new one gains it.
 */
package com.lordefen.pinlequ.view.withdrawal

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.utils.ViewHolderHelper

class WithdrawalPriceAdapter:RecyclerViewLoadMoreAdapter() {

    /**
     * Valid range is 0 to 5. The default 0 highlights the first amount (10元). It is public, so the
     * owner can read the chosen cell.
     */
    var selectedIndex:Int=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent,R.layout.layout_withdrawal_item)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.apply {
            // Both branches set the icon and background because cells are recycled; otherwise a
            // reused cell could keep a stale highlight.
            if (selectedIndex==position){
                findViewById<ImageView>(R.id.ivSelected).visibility=View.VISIBLE
                setBackgroundResource(R.drawable.bg_red6_stroke_r4)

            }else{
                findViewById<ImageView>(R.id.ivSelected).visibility=View.INVISIBLE
                setBackgroundResource(R.drawable.bg_gray2_stroke_r4)
            }
            // Labels come from position alone. Positions above 5 would keep whatever text the cell
            // already had, which is why getItemCount stays at 6.
            when(position){
                0->{
                    findViewById<TextView>(R.id.tvPrice).text="10元"
                }
                1->{
                    findViewById<TextView>(R.id.tvPrice).text="20元"
                }
                2->{
                    findViewById<TextView>(R.id.tvPrice).text="50元"
                }
                3->{
                    findViewById<TextView>(R.id.tvPrice).text="100元"
                }
                4->{
                    findViewById<TextView>(R.id.tvPrice).text="200元"
                }
                5->{
                    findViewById<TextView>(R.id.tvPrice).text="500元"
                }
            }
            // The listener captures this bind's position. Tapping cell 3 sets selectedIndex=3,
            // then notifyDataSetChanged rebinds all six: cell 3 turns red and the rest turn gray.
            setOnSingleClickListener(this){
                selectedIndex=position
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Must equal the number of when branches above.
     */
    override fun getItemCount(): Int {
        return 6
    }
}
