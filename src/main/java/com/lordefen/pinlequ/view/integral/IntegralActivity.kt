/*
 * Shows the user's experience level, progress to the next level, today's gain and a task list held
 * by IntegralAdapter. refresh sends three separate UserApi calls, and each success callback writes
 * only its own views, so they can finish in any order. It runs from onResume, so coming back from
 * the detail or web pages reloads everything. Two buttons open web pages through
 * IntegralStoreActivity, with URLs built from ApiConfig plus the token and the current time in
 * milliseconds.
 */
package com.lordefen.pinlequ.view.integral

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import com.linsh.utilseverywhere.DateUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.integral.detail.IntegralDetailActivity
import com.lordefen.pinlequ.view.integral.store.IntegralStoreActivity
import kotlinx.android.synthetic.main.activity_integral.*
import java.util.Date

class IntegralActivity : BaseActivity() {

    val adapter = IntegralAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Tints the back arrow white; the safe call skips this when the toolbar has no navigation
        // icon.
        toolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)

        recyclerView.adapter = adapter

        buttonMore.setOnSingleClickListener {
            startNewActivity(IntegralDetailActivity::class.java)
        }

        cardIntegralStore.setOnSingleClickListener {
            // The time parameter differs on every tap, so each opening requests a distinct URL.
            IntegralStoreActivity.newInstance(this, ApiConfig.h5BaseUrl + "/score/exchange?token=${ApiConfig.token}&time=${Date().time}", "经验商城")
        }

        buttonIntegralMsg.setOnSingleClickListener {
            IntegralStoreActivity.newInstance(this, ApiConfig.h5BaseUrl + "/score/mark?token=${ApiConfig.token}&time=${Date().time}", "升级攻略")
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun refresh() {
        UserApi.expCenter(this) { it.onSuccess { tvLevel.text = "${it.levelDisplay}${it.level_name}"
            tvExperience.text = "${it.score}/${it.max_score}，升级P${it.next_level}" } }

        // Today's date string from DateUtils selects the day whose experience total is shown.
        UserApi.scoreSearch(DateUtils.getCurDateStr()) { it.onSuccess { tvTodayIntegral.text = "${it.c}经验" } }

        // A failed call leaves the task list from the previous refresh in place.
        UserApi.scoreNote(this) { it.onSuccess { adapter.setData(it) } }
    }
}
