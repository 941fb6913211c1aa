/*
 * Shows a paged list of products of one status in a RecyclerView, with a footer row handled by the
 * base load-more adapter. When the base class asks for more, the listener fetches the next page
 * using the current page number and keywords, appends it to listProducts and sets the footer state
 * from the reply size; clear resets the list and paging for a fresh load. Binding fills each row
 * through data binding. For the Now status it starts a per-second countdown whose timer is stored
 * on the product model, and that timer is cancelled before the row is rebound and when the row is
 * recycled.
 */
package com.lordefen.pinlequ.view.product.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCRelativeLayout
import com.mimevex.xiangkucun.utils.extension.toDate
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutHomeProductItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.network.service.pageSize
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.product.ProductDetailActivity
import java.util.Date
import kotlin.concurrent.timer

class ProductAdapter(val type: PinLeQuApi.ProductStatus) : RecyclerViewLoadMoreAdapter() {
    /**
     * Next page to request; it starts at 1 and rises by one after each successful fetch, so
     * changing keywords needs clear() to restart from the first page.
     */
    var page = 1
    val listProducts = ArrayList<ProductModel>()
    /**
     * When false, getItemCount reports no rows at all, not even the footer.
     */
    private var isBeginLoad = true
    /**
     * Search text sent with each page request made by onLoadMore.
     */
    var keywords = ""

    init {
        super.setListener(object :
            RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                PinLeQuApi.getProducts(type, page, keywords) {
                    it.onSuccess {
                        listProducts.addAll(it)
                        page++
                        if (it.size < pageSize) {
                            state = FooterState.nomore
                        } else {
                            state = FooterState.idle
                        }
                        notifyDataSetChanged()
                    }
                    // On failure only the footer state changes and page is not advanced, so the
                    // next load asks for the same page again.
                    it.onFailure {
                        state = FooterState.error
                    }
                }
            }
        })

    }

    /**
     * Empties the list and restarts paging at page 1 with an idle footer, so the next onLoadMore
     * fetches the first page again.
     */
    fun clear() {
        listProducts.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when (viewType) {
            1 -> {
                return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_home_product_item)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Every position except the last is a product row (type 1), and the last, the footer, is left
     * to the base class. With 3 products itemCount is 4, so positions 0 to 2 give 1 and position 3
     * goes to super.
     */
    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        return if (position >= 0 && count - 1 > position) {
            1
        } else super.getItemViewType(position)
    }

    /**
     * One row beyond the products is reserved for the load-more footer.
     */
    override fun getItemCount(): Int {
        if (!isBeginLoad) {
            return 0
        }
        return listProducts.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                setupProduct(holder, position)
            }
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupProduct(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val model = listProducts.get(position)
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.setProduct(model)
        // itemCount - 2 is the last product row, because the footer takes the final slot. That row
        // hides its divider and takes the rounded white background, while other rows get a plain
        // white one.
        if (position == itemCount - 2) {
            itemView.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            itemView.setBackgroundResource(R.drawable.bg_white_br12)
        } else {
            itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
        }
        itemView.setOnSingleClickListener {
            // A null model opens the detail screen with id -1.
            ProductDetailActivity.newInstance(itemView.context, model?.id ?: -1)
        }
        // Stops any countdown the model already has, so rebinding the same product does not leave
        // two timers writing to the row.
        model?.timer?.cancel()
        if (type == PinLeQuApi.ProductStatus.Now) {
            itemView.findViewById<TextView>(R.id.tvPrice)
                .setTextColor(itemView.context.resources.getColor(R.color.red1))
            itemView.findViewById<LinearLayout>(R.id.layoutCountDown).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutEnd).visibility = View.GONE
            // A positive bargain price shows the tag; a null price counts as 0 and hides it.
            if ((model?.bargain_price ?: 0.0) > 0) {
                itemView.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTag).text = "特价"
                itemView.findViewById<TextView>(R.id.tvTag)
                    .setTextColor(itemView.resources.getColor(R.color.text6))
                itemView.findViewById<RCRelativeLayout>(R.id.layoutTag)
                    .setBackgroundResource(R.drawable.bg_yellow1_gradient)
            } else {
                itemView.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.GONE
            }
            val currentTime = Date().time / 1000
            // Both times are in whole seconds; if toDate gives null, the end time is 0.
            val endTime = (model?.join_end?.toDate()?.time ?: 0L) / 1000
            var totalSec = endTime - currentTime
            // Only a remainder of exactly zero skips the timer; a negative remainder still starts
            // one.
            if (totalSec != 0L) {
                // Countdown ticks once per second until the end time is reached
                model?.timer = timer(period = 1000) {
                    // Each tick shows the value before decrementing, and the first tick runs at
                    // once, so it shows the full remainder. For example, 90061 s gives day 1, hh
                    // 1, min 1, sec 1, which is displayed as 1天01:01:01.
                    val sy = totalSec
                    totalSec--
                    val day = sy / (3600 * 24)
                    val hh = sy % (3600 * 24) / 3600
                    val min = sy % 3600 / 60
                    val sec = sy % 60
                    (itemView.context as? Activity)?.runOnUiThread {
                        itemView.findViewById<TextView>(R.id.tvSYTime).text =
                            "${day}天${String.format("%02d", hh)}:${String.format(
                                "%02d", min
                            )}:${String.format("%02d", sec)}"
                    }
                    // The tick that shows zero or less is the last one: the timer cancels itself
                    // and clears the model's reference.
                    if (sy <= 0) {
                        model?.timer?.cancel()
                        model?.timer = null
                    }
                }
            }
        } else {
            // Other statuses use the text2 price colour and show the end layout instead of the
            // countdown, with no tag. No timer is started for them.
            itemView.findViewById<TextView>(R.id.tvPrice)
                .setTextColor(itemView.context.resources.getColor(R.color.text2))
            itemView.findViewById<LinearLayout>(R.id.layoutCountDown).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.layoutEnd).visibility = View.VISIBLE
            itemView.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.GONE
        }
    }

    /**
     * Stops the countdown of the product leaving this view and unbinds it, so the timer no longer
     * writes into a view being reused for another product.
     */
    override fun onViewRecycled(holder: ViewHolderHelper) {
        super.onViewRecycled(holder)
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.product?.timer?.cancel()
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.setProduct(null)

    }

    interface AdapterListener {
        fun onLoadMoreDone()
    }
}
