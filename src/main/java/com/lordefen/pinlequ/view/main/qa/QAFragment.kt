/*
 * Builds the questions-and-answers tab: a header with answer counts, hot words and entry points to
 * search, asking and question lists, above a tabbed pager of question lists. categories and
 * listFragments grow together, so index i of one matches index i of the other, and each tab title
 * comes from its category. Server categories are appended once. The header data is requested
 * separately, and refresh, toTop and result handling go to the list on the pager's current page.
 */
package com.lordefen.pinlequ.view.main.qa

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setIsGone
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.main.qa.adapter.QAHotTagAdapter
import com.lordefen.pinlequ.view.qa.AllQuestionActivity
import com.lordefen.pinlequ.view.qa.WriteQuestionActivity
import com.lordefen.pinlequ.view.qa.fragment.QAListFragment
import com.lordefen.pinlequ.view.search.SearchQuestionActivity

/**
 * 问答: the header (answer figures, hot words, search, ask) above one QAListFragment per category.
 * isMain is false when QAActivity hosts it, which shows a back button.
 */
class QAFragment(private val isMain: Boolean = true) : BaseFragment() {

    /**
     * Page 0 lists every category (""), page 1 the questions of followed users and questions
     * ("关注"); the server's available categories follow.
     */
    private val categories = arrayListOf("", "关注")
    /**
     * Kept in step with categories, in the same order and at the same size, with one list per
     * category name.
     */
    private val listFragments = arrayListOf(QAListFragment(""), QAListFragment("关注"))
    private val hotTagAdapter = QAHotTagAdapter()

    private val currentList: QAListFragment?
        get() = listFragments.getOrNull(view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem ?: 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_q_a, container, false)
        view.findViewById<View>(R.id.iconBack).apply {
            setIsGone(isMain)
            setOnSingleClickListener { activity?.finish() }
        }
        view.findViewById<View>(R.id.layoutSearchBar).setOnSingleClickListener {
            SearchQuestionActivity.newInstance(it.context, "")
        }
        view.findViewById<View>(R.id.buttonAsk).setOnSingleClickListener {
            // Asking requires login; when checkLogin returns false, nothing more happens.
            if (!UserHelper.checkLogin(it.context)) return@setOnSingleClickListener
            it.context.startNewActivity(WriteQuestionActivity::class.java)
        }
        view.findViewById<View>(R.id.layoutAllReply).setOnSingleClickListener {
            AllQuestionActivity.newInstance(it.context, 0)
        }
        view.findViewById<View>(R.id.layoutUnreply).setOnSingleClickListener {
            AllQuestionActivity.newInstance(it.context, 2)
        }
        view.findViewById<RecyclerView>(R.id.recyclerViewHotTag).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = hotTagAdapter
        }
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        // Only the visible page is resumed, while the other pages stay created but not resumed.
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = listFragments[position]
            override fun getCount() = listFragments.size
            // The empty category is titled 推荐, and every other title is the category name itself.
            override fun getPageTitle(position: Int) = if (categories[position].isEmpty()) "推荐" else categories[position]
        }
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        loadCategories(viewPager)
        refreshHeader()
        return view
    }

    private fun loadCategories(viewPager: ViewPager) {
        // When the view is rebuilt on the same fragment, the lists already hold the server
        // categories. More than two entries therefore means they were loaded and must not be
        // appended again.
        if (categories.size > 2) return
        QAApi.categoryList(context) { result ->
            result.getOrNull()?.let { list ->
                list.filter { it.available == 1 }.forEach {
                    categories.add(it.name)
                    listFragments.add(QAListFragment(it.name))
                }
                viewPager.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reloads the answer figures and the hot words.
     */
    fun refreshHeader() {
        // The counts and the hot words come from two independent requests. Each one updates its
        // own part whenever it answers, and the counts are not written if the view is gone by
        // then.
        QAApi.statisticData(context) { result ->
            result.getOrNull()?.let {
                view?.findViewById<TextView>(R.id.tvAllReply)?.text = "${it.all_reply}"
                view?.findViewById<TextView>(R.id.tvUnreply)?.text = "${it.unreply_count}"
            }
        }
        QAApi.hotTopic(context) { result ->
            result.getOrNull()?.let { hotTagAdapter.tags = it.list }
        }
    }

    /**
     * Reloads both the header and the list on the current page.
     */
    fun refresh() {
        refreshHeader()
        currentList?.refresh()
    }

    fun toTop() {
        currentList?.toTop()
    }

    /**
     * A question whose detail was open may have changed, so its row is reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the list on the current page is asked to reload its last row.
        currentList?.refreshLastPosition()
    }
}
