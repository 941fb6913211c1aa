/*
 * Shows one product's detail screen. The launching intent carries a product id, onCreate fetches
 * that product through PinLeQuApi, and only on success is it stored, bound to the layout and
 * passed to setup. Setup fills the header countdown and photo banner, the member and comment
 * lists, the intro web views and the related-product grid. Every setup helper reads the lateinit
 * product, so none may run before the fetch succeeds. A background timer counts down to the join
 * deadline, and three tabs stay in step with the scroll view.
 */
package com.lordefen.pinlequ.view.product

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mimevex.xiangkucun.utils.extension.toDate
import com.mimevex.xiangkucun.utils.extension.toPx
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.databinding.ActivityProductDetailBinding
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.layout.GridSpacingItemDecoration
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.product.adapter.ProductDetailCommentAdapter
import com.lordefen.pinlequ.view.product.adapter.ProductDetailGroupMemberAdapter
import com.lordefen.pinlequ.view.product.adapter.ProductDetailProductAdapter
import com.lordefen.pinlequ.view.product.adapter.ProductDetailTripAdapter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_product_detail.*
import java.util.Date
import kotlin.concurrent.timer

class ProductDetailActivity : BaseActivity() {

    companion object {
        private const val PID_KEY = "PID_KEY"
        /**
         * Starts the screen instead of returning an instance; the new-task flag lets a
         * non-activity context, such as an application context, start it.
         */
        fun newInstance(context: Context, pid: Int) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(PID_KEY, pid)
            context.startActivity(intent)
        }
    }

    /**
     * Set only in the fetch's success callback; reading it earlier throws, which is why onDestroy
     * checks isInitialized before touching its timer.
     */
    private lateinit var product: ProductModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into the container supplied by BaseActivity and attaches it there, so the
        // synthetic view references used below resolve.
        val binding = DataBindingUtil.inflate<ActivityProductDetailBinding>(layoutInflater, R.layout.activity_product_detail, findViewById(R.id.rootContentLayout), true)
        setSupportActionBar(toolbar)
        supportActionBar?.let { it.setHomeButtonEnabled(true) }
        supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }
        // Tabs are wired before the product arrives; their scroll targets are read from view
        // positions at tap time, not now.
        setupTab()
        // getInt yields 0 when the extra is absent and null only when there are no extras at all;
        // both cases end in a toast and finish.
        val pid = intent?.extras?.getInt(PID_KEY)
        pid?.let { pid ->
            if (pid > 0) {
                groupMemberAdapter.pid = pid
                commentAdapter.pid = groupMemberAdapter.pid
                // A failed fetch closes the screen; a successful one must assign product before
                // setup, since every setup helper reads it.
                PinLeQuApi.getProductDetail(pid.toString()) {
                    it.exceptionOrNull()?.let {
                        finish()
                    }
                    it.onSuccess { model ->
                        product = model
                        binding.product = model
                        setup()
                    }
                }
            } else {
                showToast("PID 错误 $pid")
                finish()
            }
        } ?: run {
            showToast("PID 错误 $pid")
            finish()
        }
    }

    /**
     * Index of the tab last chosen by scrolling, 0 to 2; it is compared before each update so the
     * tab layout is told only when the section changes.
     */
    private var scrollPosition = 0

    override fun onDestroy() {
        super.onDestroy()
        // The countdown stops with the screen.
        if (::product.isInitialized) product.timer?.cancel()
    }

    private fun setup() {
        setupHeader()
        setupPeople()
        setupIntro()
        recyclerViewProduct.layoutManager = GridLayoutManager(this, 2)
        recyclerViewProduct.addItemDecoration(GridSpacingItemDecoration(2, 12.toPx(), false))
        recyclerViewProduct.adapter = productAdapter
        // 关注
        iconViewFav.text = resources.getString(
            if (product.is_collection == 0) R.string.ic_fav else R.string.ic_fav_hig
        )
        layoutFav.setOnSingleClickListener {
            if (checkLogin()) {
            }
        }
    }

    private fun setupHeader() {
        // Both now and end are whole seconds since the epoch, so totalSec is the number of seconds
        // left.
        val now = Date().time / 1000

        // If join_end does not parse, end is 0, totalSec goes negative, and the ended layout is
        // shown with no timer; the photos show either way.
        val end = (product.join_end.toDate()?.time ?: 0) / 1000
        var totalSec = end - now
        if (totalSec <= 0) {
            layoutCountDown.visibility = View.GONE
            layoutEnd.visibility = View.VISIBLE
        } else {
            // Fires at once and then every second on a background thread, so view changes go
            // through runOnUiThread. Each tick shows the current totalSec, then decrements it:
            // 90061 splits into 1 day, 1 hour, 1 minute and 1 second and displays 1天01:01:01.
            val timer = timer(initialDelay = 0L, period = 1000L) {
                var temp = totalSec
                totalSec -= 1
                val day = temp / (24 * 60 * 60)
                temp %= (24 * 60 * 60)
                val hour = temp / (60 * 60)
                temp %= (60 * 60)
                val minute = temp / 60
                temp %= 60
                val second = temp
                runOnUiThread {
                    fun Long.twoDigits() = String.format("%02d", this)
                    tvSYTime.text = "${day}天${hour.twoDigits()}:${minute.twoDigits()}:${second.twoDigits()}"
                }
                // the second shown in this tick was already zero or less
                if (totalSec < 0) {
                    runOnUiThread {
                        layoutCountDown.visibility = View.GONE
                        layoutEnd.visibility = View.VISIBLE
                    }
                    // After 0 has been shown, totalSec is -1, so the ended layout replaces the
                    // countdown and the timer cancels itself and clears the stored reference.
                    product.timer?.cancel()
                    product.timer = null
                }
            }
            // Kept on the product so onDestroy can cancel it if the screen closes before the
            // deadline.
            product.timer = timer
        }
        // Banner entries are loaded only when they are strings; auto-play is on only with more
        // than one picture, rotating every 3000 ms.
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                (path as? String)?.let { path -> imageView?.let { it.load(path) } }
            }
        }).setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
            }
        }).isAutoPlay(product.pics.size > 1).setDelayTime(3000)
            .setImages(product.pics)
            .start()
    }

    private fun setupPeople() {
        // With no members, the people list gets no adapter, and no layout manager either, since
        // that is set only in groupMemberAdapter's listener.
        if (product.join_count > 0) {
            recyclerViewPeople.adapter = groupMemberAdapter
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerViewComment.layoutManager = layoutManager
        recyclerViewComment.adapter = commentAdapter
    }

    private fun setupIntro() {
        webViewIntro.loadHtml(product.contents)
        if (product.trips.isNotEmpty()) {
            layoutTrips.visibility = View.VISIBLE
            tripAdapter.list = product.trips
            recyclerViewTrip.adapter = tripAdapter
        } else {
            layoutTrips.visibility = View.GONE
        }
        // These three tips are loaded as UTF-8 HTML with no base URL, while the intro and refund
        // text go through the loadHtml extension.
        webViewFeeTips.loadDataWithBaseURL(null, product.fee_tips, "text/html", "UTF-8", null)
        webViewNoFeeTips.loadDataWithBaseURL(null, product.fee_no_tips, "text/html", "UTF-8", null)
        webViewTripTips.loadDataWithBaseURL(null, product.trip_tips, "text/html", "UTF-8", null)
        webViewRefund.loadHtml(product.refund_tips)
    }

    private fun setupTab() {
        tabLayoutProductMenu.addTab(tabLayoutProductMenu.newTab().setText("产品"))
        tabLayoutProductMenu.addTab(tabLayoutProductMenu.newTab().setText("评价"))
        tabLayoutProductMenu.addTab(tabLayoutProductMenu.newTab().setText("详情"))
        tabLayoutProductMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab ->
                    when (tab.position) {
                        1 -> {
                            // Section offsets add each marker's bottom to layoutIntro's top, since
                            // the markers are positioned inside layoutIntro; position 0 and any
                            // other value return to the top.
                            scrollView.smoothScrollTo(0, viewComment.bottom + layoutIntro.top)
                        }
                        2 -> {
                            scrollView.smoothScrollTo(0, viewDetail.bottom + layoutIntro.top)
                        }
                        else -> {
                            scrollView.smoothScrollTo(0, 0)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The comment tab covers viewComment's bottom up to viewDetail's bottom; otherwise
            // anything from viewDetail's top onward counts as details, and the rest as the product
            // tab. setScrollPosition moves the indicator without firing onTabSelected, so no
            // scroll is triggered back.
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY >= viewComment.bottom + layoutIntro.top && scrollY < viewDetail.bottom + layoutIntro.top) {
                    if (scrollPosition != 1) {
                        scrollPosition = 1
                        tabLayoutProductMenu.setScrollPosition(scrollPosition, 0f, true)
                    }
                } else if (scrollY >= viewDetail.top + layoutIntro.top) {
                    if (scrollPosition != 2) {
                        scrollPosition = 2
                        tabLayoutProductMenu.setScrollPosition(scrollPosition, 0f, true)
                    }
                } else {
                    if (scrollPosition != 0) {
                        scrollPosition = 0
                        tabLayoutProductMenu.setScrollPosition(scrollPosition, 0f, true)
                    }
                }
            })
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so pid can be set on it there;
     * when its load finishes, the people list becomes a 10-column grid with 16 dp spacing.
     */
    private val groupMemberAdapter = ProductDetailGroupMemberAdapter(object : ProductDetailGroupMemberAdapter.AdapterListener {
        override fun onLoadMoreDone() {
            recyclerViewPeople.layoutManager = GridLayoutManager(this@ProductDetailActivity, 10)
            recyclerViewPeople.addItemDecoration(GridSpacingItemDecoration(10, 16.toPx(), false))
        }
    })

    /**
     * Shows the comment total reported when its load finishes, for example (12).
     */
    private val commentAdapter = ProductDetailCommentAdapter(object : ProductDetailCommentAdapter.AdapterListener {
        override fun onLoadMoreDone(count: Int) {
            tvCommentCount.text = "($count)"
        }
    })

    /**
     * Receives its list in setupIntro only when the product has trips.
     */
    private val tripAdapter = ProductDetailTripAdapter()

    private val productAdapter = ProductDetailProductAdapter()

    private fun checkLogin(): Boolean {
        return true
    }
}
