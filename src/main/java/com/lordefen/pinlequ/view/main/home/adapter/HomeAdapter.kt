/*
 * Drives the home screen's RecyclerView: one header row, then the products of the selected tab
 * (Now or History), then the load-more footer from RecyclerViewLoadMoreAdapter. resetTypes must be
 * called first with a HomeModel; until then the list shows nothing. Each tab keeps its own product
 * list and next page number, and listType picks between them through the listProducts and page
 * properties, so a tab click in the header only flips listType and redraws. Footer requests append
 * to the tab they were started for. Countdowns in the header and product rows run on
 * java.util.Timer threads and post their text to the UI thread; each is cancelled before it is
 * replaced.
 */
package com.lordefen.pinlequ.view.main.home.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCRelativeLayout
import com.mimevex.xiangkucun.utils.extension.toDate
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutHomeHeaderBinding
import com.lordefen.pinlequ.databinding.LayoutHomeProductItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.model.HomeModel
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.network.service.PinLeQuApi.ProductStatus
import com.lordefen.pinlequ.network.service.pageSize
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.travel_coupon.TravelCouponActivity
import com.lordefen.pinlequ.view.product.ProductDetailActivity
import com.lordefen.pinlequ.view.weight.IconFontView
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class HomeAdapter : RecyclerViewLoadMoreAdapter() {

    /**
     * Callbacks bound to the header layout; the one implementation is built in setupClickListener
     * and reads homeModel.
     */
    interface OnListInteractionListener {
        fun onClickSpecialOffer(view: View)
        fun onClickTravelCoupon(view: View)
        fun onClickBargain(view: View, index: Int)
    }

    /**
     * typeValue is what getItemViewType returns and what onCreateViewHolder and onBindViewHolder
     * compare against.
     */
    enum class ItemType(val typeValue: Int) {
        Header(1),
        Product(2)
    }

    private lateinit var clickListener: OnListInteractionListener
    private lateinit var homeModel: HomeModel
    /**
     * Rows shown before the products; resetTypes only ever adds Header, so products start at
     * position types.size, which is 1.
     */
    private var types = arrayListOf<ItemType>()
    /**
     * Changed only by the header tab clicks; every read of listProducts and page depends on it.
     */
    var listType: ProductStatus = ProductStatus.Now
        private set
    private var hotPage = 1
    private var historyPage = 1
    /**
     * Reads and writes go to hotPage or historyPage according to listType, so page++ in onLoadMore
     * advances only the current tab.
     */
    var page: Int
        get() {
            if (listType == ProductStatus.Now) {
                return hotPage
            } else {
                return historyPage
            }
        }
        private set(value) {
            if (listType == ProductStatus.Now) {
                hotPage = value
            } else {
                historyPage = value
            }
        }
    /**
     * One countdown for the whole header; setupHeader cancels the previous timer before starting
     * another, so rebinding the header never leaves two running.
     */
    internal var bargainTimer: Timer? = null
    private val hotProducts = arrayListOf<ProductModel>()
    private val historyProducts = arrayListOf<ProductModel>()
    /**
     * Returns the live list of the current tab, not a copy, so addAll on it fills that tab
     * directly.
     */
    val listProducts: ArrayList<ProductModel>
        get() {
            if (listType == ProductStatus.Now) {
                return hotProducts
            } else {
                return historyProducts
            }
        }

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // A page that arrives after a tab switch is dropped; that tab asks for it again
                // when shown. A page of fewer than 10 items means there is nothing more to load.
                val type = listType
                // type and page are read once, before the request; on success page++ therefore
                // advances the same tab that was asked for.
                PinLeQuApi.getProducts(type, page) {
                    if (type != listType) return@getProducts
                    if (it.isSuccess) {
                        val list = it.getOrNull()!!
                        listProducts.addAll(list)
                        page++
                        if (list.size < pageSize) {
                            state = FooterState.nomore
                        } else {
                            state = FooterState.idle
                        }
                        notifyDataSetChanged()
                    }
                    // A failed result marks the footer as error and leaves the list and page
                    // unchanged.
                    if (it.exceptionOrNull() != null) {
                        state = FooterState.error
                    }
                }
            }
        })
        // Must run here, because setupHeader binds clickListener, which is lateinit.
        setupClickListener()
    }

    /**
     * Starts both tabs over: both lists are cleared and both pages reset to 1. Only the current
     * tab gets homeModel.productModels, so the other tab is empty with page 1 until its footer
     * loads it.
     */
    fun resetTypes(homeModel: HomeModel) {
        this.homeModel = homeModel

        hotProducts.clear()
        historyProducts.clear()

        hotPage = 1
        historyPage = 1

        types.clear()
        types.add(ItemType.Header)

        // A first page shorter than pageSize is the whole list, so the footer starts at nomore
        // instead of idle.
        if (homeModel.productModels.size < pageSize) {
            state = FooterState.nomore
        } else {
            state = FooterState.idle
        }
        listProducts.addAll(homeModel.productModels)
        // homeRequest loaded page 1 of the selected tab, so its footer asks for page 2.
        page = 2

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {

        // Header and product rows use data binding layouts; any other type, such as the footer, is
        // created by super.
        if (viewType == ItemType.Header.typeValue) {
            return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_home_header)
        } else if (viewType == ItemType.Product.typeValue) {
            return ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_home_product_item)
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Example with one header row and 3 products: itemCount is 5, so position 0 is Header, 1
        // to 3 are Product, and 4 falls through to super.
        if (types.size > position && position >= 0) {
            return types[position].typeValue
        } else if (types.size <= position && itemCount - 1 > position) {
            return ItemType.Product.typeValue
        }

        // The last position is the load-more footer
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // homeModel is lateinit, so before resetTypes the adapter reports no rows at all, not even
        // the footer.
        if (this::homeModel.isInitialized) {
            return types.size + listProducts.size + 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.getItemViewType()) {
            ItemType.Header.typeValue -> {
                setupHeader(holder)
            }
            ItemType.Product.typeValue -> {
                setupProduct(holder, position)
            }
        }
        // super is called for every position after the row-specific setup, so the base adapter
        // still sees each bind.
        super.onBindViewHolder(holder, position)
    }

    private fun setupProduct(holder: ViewHolderHelper, position: Int) {
        val item = holder.itemView
        // Positions are shifted by the header count: position 1 is listProducts[0].
        val model = listProducts.get(position - types.size)
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.let { binding ->
            binding.product = model
        }
        // itemCount - 2 is the last product, just above the footer; it hides its divider and takes
        // a background with rounded bottom corners. The else branch resets both, because holders
        // are reused.
        if (position == itemCount - 2) {
            item.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            item.setBackgroundResource(R.drawable.bg_white_br12)
        } else {
            item.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            item.setBackgroundColor(item.context.resources.getColor(R.color.white))
        }
        item.setOnSingleClickListener {
            ProductDetailActivity.newInstance(item.context, model?.id ?: -1)
        }
        // Cancels any countdown this model already had, so binding the same product again does not
        // stack timers.
        model?.timer?.cancel()
        if (listType == ProductStatus.Now) {
            item.findViewById<TextView>(R.id.tvPrice).setTextColor(item.context.resources.getColor(R.color.red1))
            item.findViewById<LinearLayout>(R.id.layoutCountDown).visibility = View.VISIBLE
            item.findViewById<LinearLayout>(R.id.layoutEnd).visibility = View.GONE
            if ((model?.bargain_price ?: 0.0) > 0) {
                item.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.VISIBLE
                item.findViewById<TextView>(R.id.tvTag).text = "特价"
                item.findViewById<TextView>(R.id.tvTag).setTextColor(item.resources.getColor(R.color.text6))
                item.findViewById<RCRelativeLayout>(R.id.layoutTag).setBackgroundResource(R.drawable.bg_yellow1_gradient)
            } else {
                item.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.GONE
            }
            // Both times are in whole seconds; a missing or unparsable join_end counts as 0.
            val currentTime = (Date().time / 1000)
            val endTime = (model?.join_end?.toDate()?.time ?: 0L) / 1000
            var diff = endTime - currentTime
            // Only an exact zero skips the timer. An end time in the past gives a negative diff,
            // which is shown once and then stops the timer, because seconds <= 0.
            if (diff == 0L) return
            model?.let {
                // Timer(false) runs a non-daemon thread; the task starts at once and repeats every
                // 1000 ms.
                model.timer = Timer(false)
                model.timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // Show the remaining seconds before counting down by one
                        val seconds = diff--
                        val day = seconds.div(86400)
                        // Example: seconds = 90061 gives day 1, hour 1, minute 1, second 1, shown
                        // as 1天01:01:01.
                        val hour = seconds.rem(86400).div(3600)
                        val minute = seconds.rem(3600).div(60)
                        val second = seconds.rem(60)
                        (item.context as? Activity)?.runOnUiThread {
                            item.findViewById<TextView>(R.id.tvSYTime).text = "${day}天${String.format("%02d", hour)}:${String.format("%02d", minute)}:${String.format("%02d", second)}"
                        }
                        if (seconds <= 0) {
                            model?.timer?.cancel()
                            model?.timer = null
                        }
                    }
                }, 0, 1000)
            }
        } else {
            // History rows show no countdown and no tag, and use the grey price color in place of
            // red.
            item.findViewById<TextView>(R.id.tvPrice).setTextColor(item.context.resources.getColor(R.color.text2))
            item.findViewById<LinearLayout>(R.id.layoutCountDown).visibility = View.GONE
            item.findViewById<LinearLayout>(R.id.layoutEnd).visibility = View.VISIBLE
            item.findViewById<RCRelativeLayout>(R.id.layoutTag).visibility = View.GONE
        }
    }

    /**
     * Rebuilds the header on each bind: tab click handlers, the tab styles, and the countdown for
     * the first bargain item.
     */
    private fun setupHeader(holder: ViewHolderHelper) {
        (holder.dataBinding as? LayoutHomeHeaderBinding)?.let { binding ->
            if (binding.root == null) return

            val root = binding.root!!
            binding.callback = clickListener
            root.findViewById<LinearLayout>(R.id.layoutHot).setOnSingleClickListener {
                // A click on the tab already selected does nothing, so the data and footer state
                // are left alone.
                if (listType == ProductStatus.Now) return@setOnSingleClickListener
                this@HomeAdapter.listType = ProductStatus.Now

                root.findViewById<LinearLayout>(R.id.layoutHot).setBackgroundResource(R.drawable.bg_white_tr12)
                root.findViewById<ImageView>(R.id.ivHot).setImageResource(R.mipmap.ic_hot_hig)
                root.findViewById<TextView>(R.id.tvHot).setTextColor(root.context.resources.getColor(R.color.text2))
                root.findViewById<TextView>(R.id.tvHot).setTypeface(Typeface.DEFAULT_BOLD)
                root.findViewById<LinearLayout>(R.id.layoutHistory).setBackgroundResource(R.drawable.bg_gray2_top_bl_r12)
                root.findViewById<IconFontView>(R.id.iconFontHistory).setTextColor(root.context.resources.getColor(R.color.gray1))
                root.findViewById<TextView>(R.id.tvHistory).setTextColor(root.context.resources.getColor(R.color.text4))
                root.findViewById<TextView>(R.id.tvHistory).setTypeface(Typeface.DEFAULT)

                // The first test always holds, so this is nomore when the list size is not a
                // multiple of pageSize. If pageSize were 10, 25 items give nomore; 0 items, as in
                // a tab not loaded yet, give idle, so the footer can fetch that tab's current
                // page.
                if (listProducts.size % pageSize < pageSize && listProducts.size % pageSize != 0) {
                    state = FooterState.nomore
                } else {
                    state = FooterState.idle
                }

                // Redraws every row from the other tab's list; product rows pick their styling
                // from the new listType.
                notifyDataSetChanged()
            }
            root.findViewById<LinearLayout>(R.id.layoutHistory).setOnSingleClickListener {
                if (listType == ProductStatus.History) return@setOnSingleClickListener
                this@HomeAdapter.listType = ProductStatus.History

                root.findViewById<LinearLayout>(R.id.layoutHot).setBackgroundResource(R.drawable.bg_gray2_top_br_r12)
                root.findViewById<ImageView>(R.id.ivHot).setImageResource(R.mipmap.ic_hot)
                root.findViewById<TextView>(R.id.tvHot).setTextColor(root.context.resources.getColor(R.color.text4))
                root.findViewById<TextView>(R.id.tvHot).setTypeface(Typeface.DEFAULT)
                root.findViewById<LinearLayout>(R.id.layoutHistory).setBackgroundResource(R.drawable.bg_white_tr12)
                root.findViewById<IconFontView>(R.id.iconFontHistory).setTextColor(root.context.resources.getColor(R.color.yellow4))
                root.findViewById<TextView>(R.id.tvHistory).setTextColor(root.context.resources.getColor(R.color.text2))
                root.findViewById<TextView>(R.id.tvHistory).setTypeface(Typeface.DEFAULT_BOLD)

                if (listProducts.size % pageSize < pageSize && listProducts.size % pageSize != 0) {
                    state = FooterState.nomore
                } else {
                    state = FooterState.idle
                }

                notifyDataSetChanged()
            }

            // Runs on each header bind, even when there is no bargain item, so an old countdown
            // stops when the list becomes empty.
            this.bargainTimer?.cancel()
            homeModel.bargainPrices.firstOrNull()?.let {
                binding.bargain1 = it
                var cTime = (Date().time / 1000)
                var endTime = (it.join_end.toDate()?.time ?: 0L) / 1000
                var diff = endTime - cTime
                // As in product rows, only an exact zero difference skips the timer.
                if (diff == 0L) return@let
                this.bargainTimer = Timer(false)
                this.bargainTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // Show the remaining seconds before counting down by one
                        val seconds = diff--
                        val day = seconds.div(86400)
                        val hour = seconds.rem(86400).div(3600)
                        val minute = seconds.rem(3600).div(60)
                        val second = seconds.rem(60)
                        (root.context as? Activity)?.runOnUiThread {
                            root.findViewById<TextView>(R.id.tvDay).text = "${day}"
                            root.findViewById<TextView>(R.id.tvHour).text = String.format("%02d", hour)
                            root.findViewById<TextView>(R.id.tvMinute).text = String.format("%02d", minute)
                            root.findViewById<TextView>(R.id.tvSecond).text = String.format("%02d", second)
                        }
                        if (seconds <= 0) {
                            // The timer cancels itself and clears the field once zero is shown.
                            this@HomeAdapter.bargainTimer?.cancel()
                            this@HomeAdapter.bargainTimer = null
                        }
                    }
                }, 0, 1000)
            }
            // The second and third bargain items are only bound; they have no countdown.
            homeModel.bargainPrices.getOrNull(1)?.let {
                binding.bargain2 = it
            }
            homeModel.bargainPrices.getOrNull(2)?.let {
                binding.bargain3 = it
            }
        }
    }

    /**
     * Stops a recycled product row's countdown and drops its model, so the timer does not keep
     * writing into a view that is about to show another product.
     */
    override fun onViewRecycled(holder: ViewHolderHelper) {
        super.onViewRecycled(holder)
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.let { binding ->
            binding.product?.timer?.cancel()
        }
        (holder.dataBinding as? LayoutHomeProductItemBinding)?.let { binding ->
            binding.product = null
        }
    }

    /**
     * Clicks can only come from a bound header, which needs resetTypes first, so homeModel is set
     * by the time these handlers run.
     */
    private fun setupClickListener() {
        clickListener = object : OnListInteractionListener {
            override fun onClickSpecialOffer(view: View) {
                // Opens the detail page of the first seckill entry with data_type 1; if there is
                // none, shows a toast.
                val item = homeModel.secKillModels.firstOrNull { it?.data_type == 1 } ?: run {
                    view.context.showToast("没有内容")
                    return
                }
                ProductDetailActivity.newInstance(view.context, item.id)
            }

            override fun onClickTravelCoupon(view: View) {
                // item is used only to check that a data_type 2 entry exists; the coupon screen is
                // opened without it.
                val item = homeModel.secKillModels.firstOrNull { it?.data_type == 2 } ?: run {
                    view.context.showToast("没有内容")
                    return
                }
                view.context.startNewActivity(TravelCouponActivity::class.java)
            }

            override fun onClickBargain(view: View, index: Int) {
                // getOrNull turns an index past the end of bargainPrices into the toast, not a
                // crash.
                val item = homeModel.bargainPrices.getOrNull(index)
                if (item == null) {
                    view.context.showToast("没有该产品")
                } else {
                    ProductDetailActivity.newInstance(view.context, item.id)
                }
            }
        }
    }

}
