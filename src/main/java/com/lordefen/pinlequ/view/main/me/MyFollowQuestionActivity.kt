/*
 * Lists the questions the user follows, loading them from QAApi into a MyQuestionAdapter that
 * shows an empty-state tip and hides its buttons.
 */
package com.lordefen.pinlequ.view.main.me

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity
import com.lordefen.pinlequ.view.follow.FollowAdapter
import com.lordefen.pinlequ.view.qa.adapter.MyQuestionAdapter

class MyFollowQuestionActivity : BaseToolbarRecyclerActivity() {

    /**
     * Follow and unfollow callbacks do nothing; only onRefresh reloads the list.
     */
    val adapter = MyQuestionAdapter(object: FollowAdapter.Listener {
        override fun onAddFollowing() {

        }

        override fun onCancelFollowing() {

        }

        override fun onRefresh() {
            refresh()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("关注问题")
        adapter.tips = "你还没有关注问题哦~"
        adapter.isGoneButton = true
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        refresh()
    }

    /**
     * On success the adapter gets the new list, and any failure closes the activity.
     */
    private fun refresh() {
        QAApi.myFollowQuestionList(this) {
            if (it.isSuccess) {
                val questions = it.getOrNull()!!
                adapter.setData(questions)
            }

            if (it.exceptionOrNull() != null) {
                finish()
            }
        }
    }
}
