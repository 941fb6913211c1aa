/*
 * Supplies the fixed rows of the city picker, one per CityType entry, with no backing data list.
 * Each position maps to an entry's typeValue through getItemViewType, and onBindViewHolder
 * switches on that view type to fill the shared item layout with the name, romanized name,
 * colours, background and image. ChongQing is drawn as the selected row, in red with a highlighted
 * stroke and its tvWill text hidden. The other entries share a grey style.
 */
package com.lordefen.pinlequ.view.main.city

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper

/**
 *
 * 城市选择Adapter
 */
class CityAdapter : RecyclerViewLoadMoreAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        // Every view type inflates the same item layout; the type only steers what
        // onBindViewHolder writes into it.
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_city_item)
    }

    /**
     * Position indexes the enum in declaration order, so position 0 gives ChongQing and type 1,
     * and position 3 gives TianJin and type 4.
     */
    override fun getItemViewType(position: Int): Int {
        return CityType.values()[position].typeValue
    }

    /**
     * The count is the number of enum entries, four here.
     */
    override fun getItemCount(): Int {
        return CityType.values().size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        val layout = holder.itemView
        // This is set on every bind so each row starts with tvWill shown; only the ChongQing
        // branch then hides it.
        layout.findViewById<TextView>(R.id.tvWill).visibility = View.VISIBLE

        // Branches on the view type, not the position; an entry whose typeValue has no branch here
        // keeps whatever the layout or earlier binds of that type left in the views.
        when (holder.itemViewType) {
            CityType.ChongQing.typeValue -> {
                // INVISIBLE rather than GONE keeps the space for this text, so the row stays the
                // same size as the others.
                layout.findViewById<TextView>(R.id.tvWill).visibility = View.INVISIBLE
                layout.findViewById<LinearLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_city_stroke_select)
                layout.findViewById<TextView>(R.id.tvCityName).text = "重庆"
                layout.findViewById<TextView>(R.id.tvCityName)
                    .setTextColor(layout.context.resources.getColor(R.color.red6))
                layout.findViewById<TextView>(R.id.tvCityPingYin).text = "CHONG QING"
                layout.findViewById<TextView>(R.id.tvCityPingYin)
                    .setTextColor(layout.context.resources.getColor(R.color.red6))
                layout.findViewById<ImageView>(R.id.ivCity).setImageResource(R.mipmap.ic_chongqing)
            }
            CityType.XiAn.typeValue -> {
                layout.findViewById<LinearLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_stroke_text4_r2)
                layout.findViewById<TextView>(R.id.tvCityName).text = "西安"
                layout.findViewById<TextView>(R.id.tvCityName)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<TextView>(R.id.tvCityPingYin).text = "XI AN"
                layout.findViewById<TextView>(R.id.tvCityPingYin)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<ImageView>(R.id.ivCity).setImageResource(R.mipmap.ic_xi_an)
            }
            CityType.ChengDu.typeValue -> {
                layout.findViewById<LinearLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_stroke_text4_r2)
                layout.findViewById<TextView>(R.id.tvCityName).text = "成都"
                layout.findViewById<TextView>(R.id.tvCityName)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<TextView>(R.id.tvCityPingYin).text = "CHENG DU"
                layout.findViewById<TextView>(R.id.tvCityPingYin)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<ImageView>(R.id.ivCity).setImageResource(R.mipmap.ic_cheng_du)
            }
            CityType.TianJin.typeValue -> {
                layout.findViewById<LinearLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_stroke_text4_r2)
                layout.findViewById<TextView>(R.id.tvCityName).text = "天津"
                layout.findViewById<TextView>(R.id.tvCityName)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<TextView>(R.id.tvCityPingYin).text = "TIAN JIN"
                layout.findViewById<TextView>(R.id.tvCityPingYin)
                    .setTextColor(layout.context.resources.getColor(R.color.text2))
                layout.findViewById<ImageView>(R.id.ivCity).setImageResource(R.mipmap.ic_tian_jin)
            }
        }
    }

    /**
     * Each typeValue must stay distinct, because it is both the RecyclerView view type and the key
     * matched in onBindViewHolder.
     */
    enum class CityType(val typeValue: Int) {
        ChongQing(1),
        XiAn(2),
        ChengDu(3),
        TianJin(4)
    }
}
