/*
 * Hosts the user's questions and answers as two pages of a ViewPager under a two-tab header. Tab
 * clicks and page swipes both go through the tab click handlers, which update currentType, the
 * underline and text colours, and then move the pager. MediaPlayerManager playback is stopped when
 * the screen is destroyed.
 */
package com.lordefen.pinlequ.view.qa

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.qa.fragment.MyAnswerFragment
import com.lordefen.pinlequ.view.qa.fragment.MyQuestionFragment
import kotlinx.android.synthetic.main.activity_my_q_a.*

/**
 * 我的问答
 */
class MyQAActivity : BaseFragmentActivity(), ViewPager.OnPageChangeListener {

    private enum class MyQAType {
        Question, Answer
    }
    // Tracks the highlighted tab; each handler returns early when the tab is already current,
    // which breaks the click/page-selected cycle.
    private var currentType = MyQAType.Question

    private val questionFragment = MyQuestionFragment()
    private val answerFragment = MyAnswerFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_q_a)

        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        layoutQuestion.setOnSingleClickListener {
            if (currentType == MyQAType.Question) return@setOnSingleClickListener
            currentType = MyQAType.Question

            viewQuestionLine.visibility = View.VISIBLE
            tvQuestion.setTextColor(resources.getColor(R.color.text2))
            viewAnswerLine.visibility = View.INVISIBLE
            tvAnswer.setTextColor(resources.getColor(R.color.text3))

            viewPager.setCurrentItem(0, true)
        }
        layoutAnswer.setOnSingleClickListener {
            if (currentType == MyQAType.Answer) return@setOnSingleClickListener
            currentType = MyQAType.Answer

            viewQuestionLine.visibility = View.INVISIBLE
            tvQuestion.setTextColor(resources.getColor(R.color.text3))
            viewAnswerLine.visibility = View.VISIBLE
            tvAnswer.setTextColor(resources.getColor(R.color.text2))

            viewPager.setCurrentItem(1, true)
        }

        viewPager.addOnPageChangeListener(this)

        // Assigned before the adapter is attached because getItem and getCount read it; index 0 is
        // questions and 1 is answers, matching the tab handlers.
        fragments = arrayListOf(questionFragment, answerFragment)
        val adapter = object: FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        viewPager.adapter = adapter
        viewPager.setCurrentItem(0, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.stop()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // Example: tapping the answers tab sets Answer and calls setCurrentItem(1), which fires this
    // with 1; performClick then hits the guard and returns. A swipe to page 1 arrives with
    // Question still set, so the handler updates the tabs.
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            layoutQuestion.performClick()
        } else {
            layoutAnswer.performClick()
        }
    }
}
