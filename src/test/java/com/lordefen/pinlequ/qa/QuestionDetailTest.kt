/*
 * Drives the question detail screen under Robolectric against the test server from ServerTestBase,
 * checking what is requested, what is shown and what is toasted. open builds the activity with an
 * ID_KEY extra and waits until the answer adapter has its question, has reached its last page and
 * holds more than two items, so each test starts from a loaded list. The answer helpers then
 * scroll the list row by row to find a bound answer. count reads the number that ends a like or
 * dislike button's label. The @Before hook gives the voice file a known length, so playback in the
 * last test ends on the shadow clock.
 */
package com.lordefen.pinlequ.qa

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.databinding.LayoutAnswerItemBinding
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.qa.AnswerAdapter
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Question detail with its answers (J19), following it (J20), like/dislike (J21), voice answers (J24). */
class QuestionDetailTest : ServerTestBase() {

    /** The seed's voice answer (answer 2 of question 1) lasts 3 s for the shadow media player. */
    @Before
    fun voice() {
        // MediaInfo takes a 3000 ms duration and a preparation delay of 0, so the clip is ready at
        // once and ends 3 s after it starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "static/voice.wav"), ShadowMediaPlayer.MediaInfo(3000, 0))
    }

    private fun open(id: Int): ActivityController<QuestionDetailActivity> {
        val controller = Robolectric.buildActivity(QuestionDetailActivity::class.java,
            Intent(app, QuestionDetailActivity::class.java).putExtra("ID_KEY", id)).setup()
        val adapter = controller.get().findViewById<RecyclerView>(R.id.recyclerView).adapter as AnswerAdapter
        // More than two items are needed because answer() never inspects position 0 or the last
        // position.
        waitUntil { adapter.question != null && adapter.state == FooterState.nomore && adapter.itemCount > 2 }
        idle(100)
        return controller
    }

    /** The bound row of an answer, scrolled into view. */
    private fun QuestionDetailActivity.answer(id: Int) = answer { it.id == id }

    /**
     * Visits positions 1 through itemCount-2 in order, scrolling each into view and idling 100 ms
     * so a holder is bound there. It skips missing holders and rows with a null reply, and it
     * returns the first row that matches. With 5 items it tries positions 1, 2 and 3. When nothing
     * matches, it throws an AssertionError so the test fails with a message.
     */
    private fun QuestionDetailActivity.answer(which: (ReplyModel) -> Boolean): LayoutAnswerItemBinding {
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        for (position in 1 until rv.adapter!!.itemCount - 1) {
            rv.scrollToPosition(position)
            idle(100)
            val row = (rv.findViewHolderForAdapterPosition(position) as ViewHolderHelper?)?.dataBinding as LayoutAnswerItemBinding?
            if (row?.reply?.let(which) == true) return row
        }
        throw AssertionError("answer not listed")
    }

    /**
     * Parses whatever follows the last space, so a label ending in " 3" gives 3. A label with no
     * number after its last space throws NumberFormatException.
     */
    private fun count(text: CharSequence) = text.toString().substringAfterLast(' ').toInt()

    @Test
    fun detailShowsTheQuestionAndItsAnswers() {
        val act = open(1).get()
        // The detail call must carry the question id, and the reply list must start at page 1.
        assertEquals("1", server.lastParams("MobileQuestion/QuestionDetail")["id"])
        assertEquals("1", server.lastParams("MobileQuestion/QuestionReplyList")["page"])
        val shown = texts(act.window.decorView).joinToString("\n")
        assertTrue(shown, shown.contains("重庆火锅哪家最地道？") && shown.contains("推荐解放碑附近的老火锅，牛油锅底很香。"))

        // Only create() runs here; an id of 0 must finish the activity at once and toast the bad
        // id.
        val bad = Robolectric.buildActivity(QuestionDetailActivity::class.java, Intent().putExtra("ID_KEY", 0)).create().get()
        assertTrue(bad.isFinishing)
        assertEquals("ID 错误 0", ShadowToast.getTextOfLatestToast())

        // an unknown question: the server's failure closes the screen
        val gone = Robolectric.buildActivity(QuestionDetailActivity::class.java, Intent().putExtra("ID_KEY", 99999)).setup().get()
        // Finishing here depends on the server's failure reply arriving, so it is polled rather
        // than asserted straight away.
        waitUntil { gone.isFinishing }
        assertEquals("问题不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followingAQuestionNeedsAMember() {
        val act = open(1).get()
        val follow = act.findViewById<View>(R.id.buttonFollowQuestion)
        follow.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先登录" }

        signIn()
        idle(1000)
        // The count is read only after signing in, so the guest click above, which must only
        // toast, is never compared.
        val before = server.count("MobileQuestion/FollowQuestion")
        follow.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "关注成功" }
        assertEquals(before + 1, server.count("MobileQuestion/FollowQuestion"))
        assertEquals("1", server.lastParams("MobileQuestion/FollowQuestion")["question_id"])
    }

    @Test
    fun aRefusedLikeIsTakenBackALikeCountsOnceAndADislikeTogglesBack() {
        signIn()
        val text = "新回答${System.nanoTime()}"
        var added = false
        // The nanoTime suffix gives each run a new answer with no earlier likes. The test waits
        // for the success callback so the answer is already listed when the screen opens.
        QAApi.replyAdd(1, 1, text, null) { added = it.isSuccess }
        waitUntil { added }
        val act = open(1).get()
        val id = act.answer { it.contentsDisplay == text }.reply!!.id
        val likes = server.count("MobileQuestion/ReplyZan")

        // The failed like still reaches the server (one more request), but the row must fall back
        // to is_zan 0 and a shown count of 0.
        server.failNext("MobileQuestion/ReplyZan")
        act.answer(id).buttonZan.performClick()
        waitUntil { server.count("MobileQuestion/ReplyZan") == likes + 1 && act.answer(id).reply!!.is_zan == 0 }
        assertEquals(0, count(act.answer(id).buttonZan.text))
        idle(1000)
        // Two more clicks a second apart send two more requests, yet the count ends at 1. That
        // makes likes + 2 requests in all, with the like counted once.
        act.answer(id).buttonZan.performClick()
        idle(1000)
        act.answer(id).buttonZan.performClick()
        idle(500)
        settle()
        assertEquals(likes + 2, server.count("MobileQuestion/ReplyZan"))
        assertEquals(id.toString(), server.lastParams("MobileQuestion/ReplyZan")["reply_id"])
        assertEquals(1, count(act.answer(id).buttonZan.text))

        val dislikes = server.count("MobileQuestion/ReplyCai")
        // Each dislike click sends its own ReplyCai request. The first click raises the shown
        // count to 1 and the second brings it back to 0.
        act.answer(id).buttonCai.performClick()
        waitUntil { server.count("MobileQuestion/ReplyCai") == dislikes + 1 && count(act.answer(id).buttonCai.text) == 1 }
        idle(1000)
        act.answer(id).buttonCai.performClick()
        waitUntil { server.count("MobileQuestion/ReplyCai") == dislikes + 2 && count(act.answer(id).buttonCai.text) == 0 }
    }

    @Test
    fun voiceAnswerShowsItsLengthAndPlaysUntilDoneOrFocusIsLost() {
        val controller = open(1)
        val act = controller.get()
        // The registered 3000 ms shows as whole seconds followed by ″, here "3″".
        waitUntil { act.answer(2).tvVoice.text.toString() == "3″" }
        // Playing shows a different drawable, and comparing constant states tells the still icon
        // apart from it.
        val still: Drawable.ConstantState? = act.answer(2).ivVoice.drawable.constantState

        act.answer(2).layoutVoice.performClick()
        idle(1000)
        assertNotEquals(still, act.answer(2).ivVoice.drawable.constantState)
        // At 1000 + 2500 ms the 3 s clip has ended, so the still icon is back.
        idle(2500)
        assertEquals(still, act.answer(2).ivVoice.drawable.constantState)

        act.answer(2).layoutVoice.performClick()
        idle(1000)
        assertNotEquals(still, act.answer(2).ivVoice.drawable.constantState)
        // Losing window focus must stop playback without any clock advance, so the icon is checked
        // straight after.
        controller.windowFocusChanged(false)
        assertEquals(still, act.answer(2).ivVoice.drawable.constantState)
    }
}
