/*
 * Builds a three-tab message center from MessageType. Each enum value gets one MessageFragment
 * page in a ViewPager and one custom tab view showing its display text. A tab listener swaps each
 * custom view between a selected style (bar shown, bold, 16sp, text2) and an unselected style (bar
 * hidden, normal, 14sp, text3).
 */
package com.lordefen.pinlequ.view.message

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarActivity

class MessageActivity: BaseToolbarActivity() {
    /**
     * The order of the values decides the order of pages and tabs, because both are built by
     * iterating values().
     */
    enum class MessageType(val display: String, val typeValue: Int) {
        Zan("赞和邀请",1),Reply("回答和评论",2),Notification("官方通知",3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        setTitle("消息中心")

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.title)?.run {
                    setTextColor(resources.getColor(R.color.text3))
                    typeface = Typeface.DEFAULT
                    textSize = 14f
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.title)?.run {
                    setTextColor(resources.getColor(R.color.text2))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 16f
                }
            }
        })

        // setupWithViewPager runs before the adapter is set, so the tabs are created from the
        // adapter when it is assigned below.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))

        // fragments follows enum order, so page i belongs to MessageType.values()[i].
        fragments = ArrayList(MessageType.values().map { MessageFragment(it) })
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.count()
            }

        }

        // With 3 types the limit is 3, so all pages stay alive while the user switches tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = MessageType.values().count()
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        // Custom views are attached after the adapter has created the tabs; before that, getTabAt
        // returns null and nothing is set.
        MessageType.values().forEachIndexed { index, messageType ->
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView = LayoutInflater.from(this).inflate(R.layout.layout_custom_tab_item, null)
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.title)?.text = messageType.display
            // Tab 0 is already selected before its custom view exists, so its selected style is
            // applied here by hand to match onTabSelected.
            if(index == 0){
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.title)?.run {
                    setTextColor(resources.getColor(R.color.text2))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 16f
                }
            }
        }
    }
}
