/*
 * Shows a product's itinerary one day per row: every row is type 1, the day model is bound through
 * data binding, the day's HTML description is loaded into the row's web view and a label is set
 * from the position. The list is assigned from outside and no extra base-adapter row is counted.
 */
package com.lordefen.pinlequ.view.product.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutProductDetailTravelDayItemBinding
import com.lordefen.pinlequ.model.TravelDayModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.weight.XKCWebView

class ProductDetailTripAdapter: RecyclerViewLoadMoreAdapter() {

    /**
     * Assigning this does not refresh the view; the caller has to notify the adapter.
     */
    var list: List<TravelDayModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when(viewType) {
            1 -> return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_product_detail_travel_day_item) //rv item
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        val travelData = list[position]
        holder.dataBinding?.let {
            (it as? LayoutProductDetailTravelDayItemBinding).let { binding ->
                binding?.dayModel = travelData
            }
        }
        val web = holder.itemView.findViewById<XKCWebView>(R.id.webView)
        web.loadHtml(travelData.line_desc)
        // Labels are zero-based: the first day shows D0.
        holder.itemView.findViewById<TextView>(R.id.tvDay).text = "D"+position
    }

    interface AdapterListener{
        fun onLoadMoreDone()
    }
}
