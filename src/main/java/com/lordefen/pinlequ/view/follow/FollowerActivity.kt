/*
 * Shows the signed-in user's followed users and followers as two tabs over one FollowAdapter,
 * loading each tab through UserApi.getFollow. The selected tab lives in currentType; the two
 * header click handlers switch it, swap the underline and text colours, and call refresh, which
 * remembers the tab each request was made for. The adapter reports follow and unfollow actions
 * through its listener, which adjusts the cached my_follows count in UserHelper.myInfo and
 * rewrites the following label, so the header stays current without reloading the profile.
 */
package com.lordefen.pinlequ.view.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import kotlinx.android.synthetic.main.activity_follower.*

@SuppressLint("SetTextI18n")
class FollowerActivity : BaseActivity() {

    // Chooses both which list getFollow fetches and which rows the adapter shows.
    enum class FollowType {
        Follower, Following
    }

    // Built when the activity is constructed, before any views exist; the callbacks write
    // tvQuestion, which is usable only after setContentView in onCreate.
    private val adapter = FollowAdapter(object : FollowAdapter.Listener {
        override fun onRefresh() = refresh()

        override fun onCancelFollowing() {
            // Runs only when myInfo is present; a count of 4 becomes 3, and a null count is read
            // as 1 and so becomes 0.
            UserHelper.myInfo?.let { it.my_follows = (UserHelper.myInfo?.my_follows?:1) - 1 }
            tvQuestion.text = "关注${UserHelper.myInfo?.my_follows}"
        }

        override fun onAddFollowing() {
            // Mirrors the unfollow case: a cached count of 4 becomes 5 and the label is redrawn
            // from the new value.
            UserHelper.myInfo?.let { it.my_follows = (UserHelper.myInfo?.my_follows?:1) + 1 }
            tvQuestion.text = "关注${UserHelper.myInfo?.my_follows}"
        }
    })
    // Starts on the following tab, so the refresh in onCreate loads followed users first.
    private var currentType = FollowType.Following

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follower)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.adapter = adapter
        refresh()

        // Header numbers come from the cached profile, not from the list responses.
        tvQuestion.text = "关注${UserHelper.myInfo?.my_follows}"
        tvAnswer.text = "粉丝${UserHelper.myInfo?.my_fans}"

        layoutQuestion.setOnSingleClickListener {
            // Tapping the tab that is already active does nothing, so no duplicate request is
            // sent.
            if (currentType == FollowType.Following) return@setOnSingleClickListener
            // The type is switched before refresh so that refresh captures the new tab.
            currentType = FollowType.Following
            viewQuestionLine.visibility = View.VISIBLE
            tvQuestion.setTextColor(resources.getColor(R.color.text2))
            viewAnswerLine.visibility = View.INVISIBLE
            tvAnswer.setTextColor(resources.getColor(R.color.text3))
            refresh()
        }
        layoutAnswer.setOnSingleClickListener {
            // Same guard for the followers tab.
            if (currentType == FollowType.Follower) return@setOnSingleClickListener
            currentType = FollowType.Follower
            viewQuestionLine.visibility = View.INVISIBLE
            tvQuestion.setTextColor(resources.getColor(R.color.text3))
            viewAnswerLine.visibility = View.VISIBLE
            tvAnswer.setTextColor(resources.getColor(R.color.text2))
            refresh()
        }
    }

    private fun refresh() {
        // Only a successful response for the tab still shown updates the list; otherwise the
        // previous rows stay.
        val type = currentType
        UserApi.getFollow(type, this) {
            it.onSuccess { data ->
                // An answer for a tab left meanwhile is dropped.
                if (type == currentType) adapter.setType(type, data)
            }
        }
    }
}
