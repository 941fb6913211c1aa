/*
 * Checks the RecyclerViewLoadMoreAdapter footer through the message centre's three lists, and the
 * publish banner driven by a broadcast. openLists waits until all three MessageFragment lists
 * exist and each footer has settled on nomore or error. footerShows tells whether a given view
 * inside a list's footer is visible.
 */
package com.lordefen.pinlequ.core

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.fund.MyFundActivity
import com.lordefen.pinlequ.view.message.MessageActivity
import com.lordefen.pinlequ.view.message.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Shared UI pieces the jobs rest on: the load-more footer of every list, the publish banner. */
class SharedUiTest : ServerTestBase() {

    private val messages = "/Pinglequ/MobileMine/MessageList1"

    /** The message centre's three lists (赞和邀请, 回答和评论, 官方通知), each a load-more list. */
    private fun openLists(): List<RecyclerView> {
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // Fragments and their views appear over time, so the lists are looked up again on every
        // poll.
        fun lists() = activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Both end states are accepted so that a failed list also ends the wait.
        waitUntil { lists().size == 3 && lists().all { it.loadMore.state.let { s -> s == FooterState.nomore || s == FooterState.error } } }
        return lists()
    }

    private val RecyclerView.loadMore get() = adapter as RecyclerViewLoadMoreAdapter

    private fun RecyclerView.footerShows(id: Int) =
        loadMore.footerHolder?.itemView?.findViewById<View>(id)?.visibility == View.VISIBLE

    @Test
    fun footerShowsErrorRetriesAndEndsOnTheEmptyLayout() {
        signIn("13900000021") // a new user: no messages
        // Only the next MessageList1 request fails, so exactly one of the three lists ends in
        // error.
        server.failNext(messages)
        val (failed, loaded) = openLists().partition { it.loadMore.state == FooterState.error }
        assertEquals(1, failed.size)
        // Lists that loaded with no rows show the empty layout and hide tvNoMore.
        loaded.forEach { assertTrue(it.footerShows(R.id.layoutEmpty) && !it.footerShows(R.id.tvNoMore)) }
        val list = failed[0]
        assertTrue(list.footerShows(R.id.layoutError))
        val requests = server.count(messages)

        list.loadMore.footerHolder!!.itemView.findViewById<View>(R.id.buttonReload).performClick()
        // Reload switches the footer to loading at once, before the retry's answer arrives.
        assertTrue(list.footerShows(R.id.layoutLoading) && !list.footerShows(R.id.layoutError))
        waitUntil { list.loadMore.state == FooterState.nomore }
        assertEquals(requests + 1, server.count(messages))
        // The retried list, still empty, ends with both layoutNoMore and layoutEmpty visible and
        // tvNoMore hidden.
        assertTrue(list.footerShows(R.id.layoutNoMore) && list.footerShows(R.id.layoutEmpty))
        assertFalse(list.footerShows(R.id.layoutLoading) || list.footerShows(R.id.tvNoMore))
    }

    @Test
    fun footerEndsOnNoMoreUnderLoadedRows() {
        signIn()
        // The longest list is used, and last > 1 means it holds rows as well as the footer;
        // scrolling to the last position binds the footer.
        val list = openLists().maxByOrNull { it.loadMore.itemCount }!!
        assertEquals(FooterState.nomore, list.loadMore.state)
        val last = list.loadMore.itemCount - 1
        assertTrue(last > 1)
        list.scrollToPosition(last)
        waitUntil { list.findViewHolderForAdapterPosition(last) != null }
        // Once rows are loaded, the footer shows tvNoMore instead of the empty layout.
        assertTrue(list.footerShows(R.id.tvNoMore) && !list.footerShows(R.id.layoutEmpty))
        assertEquals("已经到底了", list.loadMore.footerHolder!!.itemView.findViewById<TextView>(R.id.tvNoMore).text)
    }

    @Test
    fun publishBannerFollowsThePublishBroadcast() {
        val activity = Robolectric.buildActivity(MyFundActivity::class.java).setup().get()
        val banner = activity.findViewById<FrameLayout>(R.id.layoutStatusBar)
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        fun publish(state: Int) = app.sendBroadcast(
            Intent(BaseActivity.publishTravelBroadCastTAG).putExtra(BaseActivity.publishTravelStatusParams, state))
        assertEquals(View.GONE, banner.visibility)

        // State 0 shows the banner with the uploading text. State 1 then shows 发布成功 before the
        // banner hides again.
        publish(0)
        waitUntil { banner.visibility == View.VISIBLE }
        assertEquals("内容上传中，请勿退出APP", status.text.toString())

        publish(1)
        waitUntil { status.text.toString() == "发布成功" }
        waitUntil { banner.visibility == View.GONE }
    }
}
