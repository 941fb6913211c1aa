/*
 * Shows the current and history product lists as two pages of a ViewPager, with a hot tab and a
 * history tab above it. A tap on a tab restyles both tabs, stores the choice in listType and moves
 * the pager. A swipe calls performClick on the matching tab, so swipes and taps run the same
 * styling code. setKeywords passes a search key to both list fragments, which are created with
 * this fragment rather than with its view.
 */
package com.lordefen.pinlequ.view.product.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.weight.IconFontView

class ProductFragment : Fragment(){

    /**
     * Starts as Now to match page 0, the page the pager shows first, so a tap on the hot tab
     * before any switch returns at once.
     */
    var listType = PinLeQuApi.ProductStatus.Now

    /**
     * Created with the fragment, so setKeywords can reach both lists even before onCreateView has
     * run.
     */
    private val nowProductListFragment = ProductListFragment(PinLeQuApi.ProductStatus.Now)
    private val historyProductListFragment = ProductListFragment(PinLeQuApi.ProductStatus.History)
    private var fragmentActivity: BaseFragmentActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product, container, false)

        fragmentActivity = activity as? BaseFragmentActivity

        view.findViewById<LinearLayout>(R.id.layoutHot).setOnSingleClickListener {
            // Returns when this tab is already selected. This also ends the round trip where
            // setCurrentItem fires onPageSelected, which clicks this same tab again.
            if (listType == PinLeQuApi.ProductStatus.Now) {
                return@setOnSingleClickListener
            }
            listType = PinLeQuApi.ProductStatus.Now

            view.findViewById<LinearLayout>(R.id.layoutHot).setBackgroundResource(R.drawable.bg_white_tr12)
            view.findViewById<ImageView>(R.id.ivHot).setImageResource(R.mipmap.ic_hot_hig)

            view.findViewById<TextView>(R.id.tvHot).setTextColor(view.context.resources.getColor(R.color.text2))
            view.findViewById<TextView>(R.id.tvHot).setTypeface(Typeface.DEFAULT_BOLD)

            view.findViewById<LinearLayout>(R.id.layoutHistory).setBackgroundResource(R.drawable.bg_gray2_top_bl_r12)
            view.findViewById<IconFontView>(R.id.iconFontHistory).setTextColor(view.context.resources.getColor(R.color.gray1))
            view.findViewById<TextView>(R.id.tvHistory).setTextColor(view.context.resources.getColor(R.color.text4))
            view.findViewById<TextView>(R.id.tvHistory).setTypeface(Typeface.DEFAULT)

            // Page 0 is nowProductListFragment, the first entry of the list built below.
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, true)
        }
        view.findViewById<LinearLayout>(R.id.layoutHistory).setOnSingleClickListener {
            // Same guard as the hot tab: the click that a swipe triggers returns here once
            // listType already matches.
            if (listType == PinLeQuApi.ProductStatus.History) {
                return@setOnSingleClickListener
            }
            listType = PinLeQuApi.ProductStatus.History

            view.findViewById<LinearLayout>(R.id.layoutHot).setBackgroundResource(R.drawable.bg_gray2_top_br_r12)
            view.findViewById<ImageView>(R.id.ivHot).setImageResource(R.mipmap.ic_hot)
            view.findViewById<TextView>(R.id.tvHot).setTextColor(view.context.resources.getColor(R.color.text4))
            view.findViewById<TextView>(R.id.tvHot).setTypeface(Typeface.DEFAULT)

            view.findViewById<LinearLayout>(R.id.layoutHistory).setBackgroundResource(R.drawable.bg_white_tr12)
            view.findViewById<IconFontView>(R.id.iconFontHistory).setTextColor(view.context.resources.getColor(R.color.yellow4))
            view.findViewById<TextView>(R.id.tvHistory).setTextColor(view.context.resources.getColor(R.color.text2))
            view.findViewById<TextView>(R.id.tvHistory).setTypeface(Typeface.DEFAULT_BOLD)
            // Page 1 is historyProductListFragment.
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1, true)
        }

        // This order sets the page indexes: 0 for Now and 1 for History. The tab handlers and
        // onPageSelected depend on it.
        val list = listOf(nowProductListFragment, historyProductListFragment)
        // The pages are this fragment's own children.
        val pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                return list[position]
            }

        }
        view.findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = pagerAdapter
            // A swipe selects its tab as a tap does.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Position 0 maps to the hot tab and any other position to history. For
                    // example, a swipe to page 1 clicks layoutHistory, which sets listType to
                    // History and restyles both tabs.
                    view.findViewById<LinearLayout>(if (position == 0) R.id.layoutHot else R.id.layoutHistory).performClick()
                }
            })
        }

        return view
    }

    /**
     * Both lists get the same key, whichever page is showing, and each one clears its adapter for
     * the new key.
     */
    fun setKeywords(key: String) {
        nowProductListFragment.setSearchKey(key)
        historyProductListFragment.setSearchKey(key)
    }
}
