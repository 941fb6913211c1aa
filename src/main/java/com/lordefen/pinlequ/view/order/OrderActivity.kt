/*
 * Opens an order list that shows one tab page per order type and starts on the type named in the
 * launching intent. newInstance turns a caller index into an OrderType and stores its name as an
 * extra, and onCreate reads that name back. The tab layout takes its tabs from the pager's pages.
 * Each tab then gets a custom view with a bar and a label, and the listener restyles the tabs as
 * the selection changes. Tab position, page position and typeValue are kept equal.
 */
package com.lordefen.pinlequ.view.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.order.fragment.OrderFragment
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseToolbarActivity() {
    companion object {
        const val ORDER_TYPE = "ORDER_TYPE"
        @JvmStatic
        fun newInstance(context: Context, index: Int) {
            val intent = Intent(context, OrderActivity::class.java)
            // Only indices 1..4 map to a specific order type; anything else opens all orders
            val orderType = when (index) {
                1 -> OrderType.DFK
                2 -> OrderType.DCX
                3 -> OrderType.CXZ
                4 -> OrderType.DPJ
                else -> OrderType.ALL
            }
            intent.putExtra(ORDER_TYPE, orderType.name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        setTitle("我的订单")
        // Only a missing extra falls back to ALL; valueOf throws on a name no constant has. For
        // example, index 2 gives "DCX", whose typeValue is 2, so the third tab is picked.
        val type = OrderType.valueOf(intent.getStringExtra(ORDER_TYPE) ?: OrderType.ALL.name)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.textTab)
                        ?.setTextColor(this@OrderActivity.resources.getColor(R.color.text3))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.textTab)
                        ?.setTextColor(this@OrderActivity.resources.getColor(R.color.text2))
            }
        })
        // The tabs are built from the adapter's pages, so they exist only after the adapter is set
        // below, and the custom-view loop must run after that.
        tabLayout.setupWithViewPager(viewPager)
        // Pages follow the declaration order of values(), so page index equals each type's
        // typeValue.
        val fragmentList: List<OrderFragment> = OrderType.values().map { itemType ->
            OrderFragment(itemType)
        }
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragmentList[position]
            override fun getCount(): Int = fragmentList.size
        }
        viewPager.adapter = adapter
        OrderType.values().forEachIndexed { index, itemType ->
            val tabItem = tabLayout.getTabAt(index)
            tabItem?.customView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_custom_tab_item, null)
            tabItem?.customView?.findViewById<TextView>(R.id.textTab)?.text = itemType.typeName
            // The target tab is styled here because, if it is already selected, select() only
            // reports a reselection, which the listener ignores.
            if (type.typeValue == index) {
                tabItem?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                tabItem?.customView?.findViewById<TextView>(R.id.textTab)
                        ?.setTextColor(resources.getColor(R.color.text2))
            }
        }
        tabLayout.getTabAt(type.typeValue)?.select()
    }

    enum class OrderType(val typeName: String, val typeValue: Int) {
        /**
         * Each typeValue equals its constant's position. TKSH has no index in newInstance, so it
         * is reached only by changing tabs.
         */
        ALL("全部订单", 0), DFK("待付款", 1), DCX("待出行", 2), CXZ("出行中", 3), DPJ("待评价", 4), TKSH("退款售后", 5)
    }
}
