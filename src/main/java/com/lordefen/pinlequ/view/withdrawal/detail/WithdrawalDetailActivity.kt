/*
 * Shows withdrawal details in four tabs (all, pending settlement, settled, invalid) backed by a
 * ViewPager, with one WithdrawalDetailFragment per tab built from that tab's index. Each tab uses
 * a custom view with an underline bar and a name, and a selection listener toggles the bar and
 * text color. The order matters. The listener is registered first and the TabLayout is linked to
 * the pager. Tabs come into being when the pager gets its adapter, and only then are custom views
 * inflated and the default tab styled and selected.
 */
package com.lordefen.pinlequ.view.withdrawal.detail

import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.withdrawal.detail.fragment.WithdrawalDetailFragment

class WithdrawalDetailActivity : BaseToolbarActivity() {

    /**
     * Index of the tab styled and selected at start; 0 is the first tab.
     */
    private var defaultIndex=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_detail)
        // Only restyles a tab's custom view; the safe calls make this a no-op for tabs that have
        // none yet.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility=View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)
                    ?.setTextColor(resources.getColor(R.color.text2))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility=View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)
                    ?.setTextColor(resources.getColor(R.color.text3))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        val tabLayout=findViewById<TabLayout>(R.id.tabLayout)
        // The link is made before the adapter exists, so tabs are only created once the adapter is
        // assigned below. That is why getTabAt is used after that point.
        tabLayout.setupWithViewPager(findViewById(R.id.viewPager))


        val names = arrayOf("全部", "待结算", "已结算","失效")
        var fragments = mutableListOf<WithdrawalDetailFragment>()
        // Each fragment gets its position in names, which keeps pages and labels aligned; for
        // example, index 1 pairs with "待结算".
        names.forEachIndexed { index, s ->
            fragments.add(WithdrawalDetailFragment(index))
        }
        var pagerAdapter=object : FragmentPagerAdapter(supportFragmentManager){
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        findViewById<ViewPager>(R.id.viewPager).adapter=pagerAdapter
        names.forEachIndexed { index, s ->
            var tab=tabLayout.getTabAt(index)
            // The custom view replaces the default tab content, so the name has to be set on it
            // explicitly.
            tab?.customView=LayoutInflater.from(this@WithdrawalDetailActivity).inflate(R.layout.layout_custom_tab_item,null)
            tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.text=s

            // The first tab is already selected when the tabs are created, before any custom view
            // exists, so the listener could not style it. This applies the selected look directly.
            if (defaultIndex==index){
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility=View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)
                    ?.setTextColor(resources.getColor(R.color.text2))
            }
        }
        // When defaultIndex is the tab already selected, this only reaches onTabReselected, which
        // does nothing. For any other index, it fires the selection callbacks and moves the pager.
        tabLayout.getTabAt(defaultIndex)?.select()



    }
}
