/*
 * Shows questions and answers on three swipeable pages under a tab bar, with a horizontal strip of
 * topics above them. onCreate wires the header buttons, then builds the pager from the fragments
 * list, with the titles list matched to it by index. It then gives each tab a custom view and
 * styles it by selection, and selects the tab whose index arrived in the intent extra. Topics load
 * asynchronously from QAApi and reach the adapter only on success. Start it through newInstance so
 * the index extra is set.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.qa.adapter.AllQATopicAdapter
import com.lordefen.pinlequ.view.qa.fragment.AllAnswerFragment
import com.lordefen.pinlequ.view.qa.fragment.WaitAnswerFragment
import com.lordefen.pinlequ.view.search.SearchQuestionActivity

class AllQuestionActivity : BaseActivity() {

    /**
     * Parallel to titles: page i of the pager gets the tab labelled titles[i], so adding a page
     * means adding to both lists.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = listOf("优质回答","最新回答","待回答问题")

    companion object {

        private const val INDEX_KEY = "INDEX_KEY"

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start this screen. An index outside 0..2 makes getTabAt return null, so no tab is styled
        // or selected and the pager stays on page 0.
        fun newInstance(context: Context, index:Int) {
            val intent = Intent(context, AllQuestionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(INDEX_KEY, index)
            context.startActivity(intent)
        }
    }

    private val topicAdapter = AllQATopicAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_all_question)

        val buttonBack = findViewById<ImageButton>(R.id.buttonBack)
        buttonBack.setOnSingleClickListener {
            finish()
        }

        val layoutSearchBar = findViewById<LinearLayout>(R.id.layoutSearchBar)
        layoutSearchBar.setOnSingleClickListener {
            this@AllQuestionActivity.startNewActivity(SearchQuestionActivity::class.java)
        }

        val buttonWriteQuestion = findViewById<Button>(R.id.buttonWriteQuestion)
        buttonWriteQuestion.setOnSingleClickListener {
            if (!UserHelper.checkLogin(this@AllQuestionActivity)) {
                return@setOnSingleClickListener
            }

            this@AllQuestionActivity.startNewActivity(WriteQuestionActivity::class.java)
        }
        val layoutWriteQuestion = findViewById<LinearLayout>(R.id.layoutWriteQuestion)
        // Tapping the surrounding layout reuses the button's click path, so the login check
        // applies there too.
        layoutWriteQuestion.setOnSingleClickListener {
            buttonWriteQuestion.performClick()
        }

        // Selected tabs get a visible bar and bold 16sp text in text2, while unselected ones get a
        // hidden bar and plain 14sp text in text3. Tabs without a custom view are skipped through
        // the null-safe calls.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.textTab)?.run {
                    setTextColor(this.resources.getColor(R.color.text3))
                    typeface = Typeface.DEFAULT
                    textSize = 14F
                }
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.textTab)?.run {
                    setTextColor(this.resources.getColor(R.color.text2))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 16F
                }
            }
        })

        // Tabs are created from the adapter's page count, so they exist only after the adapter is
        // assigned below, which is why the custom-view loop runs after that.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // The two answer pages are the same fragment type and differ only by the constructor
        // argument.
        fragments.add(AllAnswerFragment(1))
        fragments.add(AllAnswerFragment(2))
        fragments.add(WaitAnswerFragment())
        // getItem returns the stored instances instead of creating new ones, so each page keeps
        // its fragment object.
        val adapter: FragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
            override fun getCount(): Int {
                return fragments.size
            }
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        // Defaults to 0 when the extra is absent.
        val selectedTabIndex = intent.getIntExtra(INDEX_KEY, 0)

        // Custom tab views; the initially selected tab gets the highlighted style
        titles.forEachIndexed { index, title ->

            findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.run {
                this.customView = LayoutInflater.from(this@AllQuestionActivity).inflate(R.layout.layout_custom_tab_item, null)

                this.customView?.findViewById<TextView>(R.id.textTab)?.run {
                    text = title
                }

            }

            // The selected style is applied directly because select() may not fire onTabSelected.
            // With index 0, that tab is already selected by default, so only onTabReselected runs,
            // and it does nothing.
            if (index == selectedTabIndex) {
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView?.findViewById<View>(R.id.viewBar)?.visibility = View.VISIBLE
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.textTab)?.run {
                    setTextColor(this.resources.getColor(R.color.text2))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 16F
                }
            }
        }

        // For any other index, this fires onTabUnselected for tab 0 and onTabSelected for the
        // target, and the pager moves to that page.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(selectedTabIndex)?.select()

        // Lays the topic chips out in a single horizontal row.
        findViewById<RecyclerView>(R.id.recyclerViewTopic).layoutManager = LinearLayoutManager(this)?.apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.recyclerViewTopic).adapter = topicAdapter

        // Requests page 1 of topics. On failure nothing is set, so the strip stays empty.
        QAApi.topicList(1, null) {
            if (it.isSuccess) {
                val topics = it.getOrThrow()
                topicAdapter.setTopic(topics)
            }
        }
    }
}
