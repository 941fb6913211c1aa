/*
 * Tests the member's own questions and answers, and the followed-questions screen, using data the
 * tests first create through QAApi. The first test deletes a freshly asked question after a
 * confirm dialog, likes a fresh answer once (a second tap sends nothing), and opens its question.
 * The second rebinds a voice answer's holder to a row whose length is still pending, then back,
 * and checks the late result does not overwrite it. The third shows that a guest is turned away
 * and a member sees a question they follow. `bindings` covers only the rows laid out at that
 * moment.
 */
package com.lordefen.pinlequ.qa

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutMyAnswerItemBinding
import com.lordefen.pinlequ.databinding.LayoutMyQuestionItemBinding
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.MyFollowQuestionActivity
import com.lordefen.pinlequ.view.qa.MyQAActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.qa.fragment.MyAnswerFragment
import com.lordefen.pinlequ.view.qa.fragment.MyQuestionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** My questions and answers (J29) and followed questions (J30). */
class MyQATest : ServerTestBase() {

    /** The bindings of the rows laid out in a list. */
    private fun RecyclerView.bindings() = (0 until childCount).mapNotNull { (getChildViewHolder(getChildAt(it)) as ViewHolderHelper).dataBinding }

    /**
     * Creates a question and an answer first, so the lists are sure to hold rows this test owns.
     */
    @Test
    fun myQuestionsDeleteAfterConfirmingAndMyAnswersLikeOnceAndOpenTheirQuestion() {
        signIn()
        var asked = 0
        // nanoTime keeps the text unique. The new question's id is taken from the digits of the
        // success response's error_msg.
        QAApi.questionAdd("我的新问题${System.nanoTime()}", "", "美食", 1, null) { r -> r.onSuccess { asked = it.error_msg.filter(Char::isDigit).toInt() } }
        val text = "我的新回答${System.nanoTime()}"
        var answered = false
        QAApi.replyAdd(5, 1, text, null) { answered = it.isSuccess }
        // Both requests are asynchronous, so the test waits for both callbacks before opening the
        // screen.
        waitUntil { asked > 0 && answered }

        val act = Robolectric.buildActivity(MyQAActivity::class.java).setup().get()
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        // Page 0 is the questions fragment and page 1 the answers fragment; the lookup runs afresh
        // on each call.
        fun list(i: Int) = act.supportFragmentManager.fragments.first { it.javaClass == listOf(MyQuestionFragment::class.java, MyAnswerFragment::class.java)[i] }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Null until the asked question's row has loaded and is laid out.
        fun mine() = list(0).bindings().filterIsInstance<LayoutMyQuestionItemBinding>().firstOrNull { it.question!!.id == asked }
        waitUntil { mine() != null }
        // The count is kept so the deletion shows up as exactly one row fewer.
        val rows = list(0).adapter!!.itemCount
        mine()!!.root.findViewById<View>(R.id.iconDel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list(0).adapter!!.itemCount == rows - 1 }
        // The delete request carries the asked question's id.
        assertEquals(asked.toString(), server.lastParams("MobileQuestion/QuestionDel")["id"])

        act.findViewById<View>(R.id.layoutAnswer).performClick()
        // Tapping the answers header also switches the pager to page 1.
        assertEquals(1, pager.currentItem)
        fun answer() = list(1).bindings().filterIsInstance<LayoutMyAnswerItemBinding>().firstOrNull { it.reply!!.contentsDisplay == text }
        waitUntil { answer() != null }
        val answer = answer()!!
        val zans = answer.reply!!.zans
        // The request count before liking, so only requests made by the taps are counted.
        val likes = server.count("MobileQuestion/ReplyZan")
        answer.buttonZan.performClick()
        waitUntil { answer.reply!!.is_zan == 1 }
        idle(1000)
        // A second tap on an answer that is already liked must send no request, so the count below
        // grows by one only.
        answer.buttonZan.performClick()
        idle(500)
        settle()
        assertEquals(likes + 1, server.count("MobileQuestion/ReplyZan"))
        assertEquals(answer.reply!!.reply_id.toString(), server.lastParams("MobileQuestion/ReplyZan")["reply_id"])
        // The button text ends with the old like count plus one.
        assertTrue(answer.buttonZan.text.endsWith(" ${zans + 1}"))

        answer.root.performClick()
        val detail = shadowOf(act).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, detail.component!!.className)
        // The answer was added to question 5, so that question opens.
        assertEquals(5, detail.getIntExtra("ID_KEY", 0))
    }

    @Test
    fun myVoiceAnswerRowsKeepTheirOwnLengthWhenRecycledBeforeItArrives() {
        signIn()
        // A unique query keeps media info registered by earlier runs from applying. The slow URL
        // is the same URL plus "&slow".
        val fast = server.baseUrl() + "static/voice.wav?mine=${System.nanoTime()}"
        val slow = "$fast&slow"
        // Robolectric's MediaInfo(5000, 20000) makes the slow source report 5000 ms, but only
        // 20000 ms after it is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(slow), ShadowMediaPlayer.MediaInfo(5000, 20_000))
        var answered = 0
        // The slow answer is posted first. The counter reaches 2 only if both posts succeed.
        for (url in listOf(slow, fast)) QAApi.replyAdd(5, 2, url, null) { if (it.isSuccess) answered++ }
        waitUntil { answered == 2 }

        val act = Robolectric.buildActivity(MyQAActivity::class.java).setup().get()
        act.findViewById<View>(R.id.layoutAnswer).performClick()
        val fragment = act.supportFragmentManager.fragments.first { it is MyAnswerFragment }
        fun row(url: String) = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.bindings()
            ?.filterIsInstance<LayoutMyAnswerItemBinding>()?.firstOrNull { it.reply!!.contentsDisplay == url }
        // Waits until the fast row shows its length and the slow row is laid out, while its length
        // is still pending.
        waitUntil { row(fast)?.tvVoice?.text.toString() == "3″" && row(slow) != null }
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val holder = rv.getChildViewHolder(row(fast)!!.root) as ViewHolderHelper
        val fastAt = holder.adapterPosition
        val slowAt = rv.getChildViewHolder(row(slow)!!.root).adapterPosition
        val adapter = rv.adapter as RecyclerViewLoadMoreAdapter
        // Binding the fast holder to the slow row leaves the voice area without a click listener
        // while that length is unknown.
        adapter.bindViewHolder(holder, slowAt)
        assertFalse(holder.itemView.findViewById<View>(R.id.layoutVoice).hasOnClickListeners())
        adapter.bindViewHolder(holder, fastAt)
        // Idling past the 20 s delay delivers the slow length while the holder shows the fast row
        // again, and the holder must keep "3″".
        idle(21_000)
        assertEquals("3″", holder.itemView.findViewById<TextView>(R.id.tvVoice).text.toString())
    }

    @Test
    fun followedQuestionsAreListedForMembersOnly() {
        val guest = Robolectric.buildActivity(MyFollowQuestionActivity::class.java).setup().get()
        // A guest is sent away: the screen finishes on its own.
        waitUntil { guest.isFinishing }

        signIn()
        var followed = false
        // The member follows question 15 first, so the list is sure to include it.
        QAApi.followQuestion(15) { followed = it.isSuccess }
        waitUntil { followed }
        val act = Robolectric.buildActivity(MyFollowQuestionActivity::class.java).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.recyclerView)
        // Every row is cast to the question-row binding, so a row of another type would make the
        // cast fail.
        waitUntil { rv.bindings().any { (it as LayoutMyQuestionItemBinding).question!!.id == 15 } }
        val row = rv.bindings().first { (it as LayoutMyQuestionItemBinding).question!!.id == 15 }.root
        // The row's texts include the seeded title of question 15.
        assertTrue(texts(row).any { it.endsWith("九寨沟冬天值得去吗？") })
        row.performClick()
        val detail = shadowOf(act).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(15, detail.getIntExtra("ID_KEY", 0))
    }
}
