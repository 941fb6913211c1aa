/*
 * Tests AnswerReplyActivity, the comment screen of an answer. open first fetches the answer with
 * QAApi.getReplyById, starts the screen with that model's intent, and waits until the list has
 * loaded to its end and shows a first row. One test comments on the answer and then replies under
 * that comment, checking each request and the result code the screen sets. The other checks that
 * empty input is refused, that a failed send keeps the input open, and that an intent without the
 * answer closes the screen.
 */
package com.lordefen.pinlequ.write

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.qa.AnswerReplyActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AnswerReplyTest : ServerTestBase() {

    /** The answer as the message list hands it over (GetReplyById), on its comments screen. */
    private fun open(replyId: Int): AnswerReplyActivity {
        var reply: ReplyModel? = null
        QAApi.getReplyById(replyId, null) { reply = it.getOrNull() }
        waitUntil { reply != null }
        // AnswerReplyActivity.getInstance builds the intent from the fetched model.
        val activity = Robolectric.buildActivity(AnswerReplyActivity::class.java, AnswerReplyActivity.getInstance(app, reply!!)).setup().get()
        // Both conditions are needed: nomore means the list finished loading, and a bound first
        // row is what the tests click.
        waitUntil { (activity.adapter.state == RecyclerViewLoadMoreAdapter.FooterState.nomore) && row(activity, 0) != null }
        return activity
    }

    /**
     * Null while the row is not laid out, which lets waitUntil poll it.
     */
    private fun row(a: Activity, position: Int) = a.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)?.itemView
    private fun input(a: Activity) = a.findViewById<View>(R.id.layoutInput).visibility
    private fun hint(a: Activity) = a.findViewById<EditText>(R.id.etReply).hint.toString()

    private fun send(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.etReply).setText(text)
        a.findViewById<View>(R.id.buttonSend).performClick()
    }

    @Test
    fun commentOnAnAnswerThenReplyUnderTheComment() { // J25
        signIn()
        val activity = open(9)
        // Row 0 is the answer itself, so its hint names the answer's author.
        row(activity, 0)!!.findViewById<View>(R.id.buttonReply).performClick()
        assertEquals(View.VISIBLE, input(activity))
        assertEquals("回复 ${activity.adapter.replyModel.nickname}", hint(activity))
        send(activity, "hi")
        waitUntil { input(activity) == View.GONE }
        val sent = server.lastParams("MobileQuestion/CommentAdd")
        // The comment is sent to CommentAdd with answer 9 as reply_id, type 1 and the text.
        assertEquals(listOf("9", "1", "hi"), listOf(sent["reply_id"], sent["type"], sent["contents"]))
        // The screen sets result code 3001 for its caller once a comment is posted.
        assertEquals(3001, shadowOf(activity).resultCode)
        // The new comment appears as row 1.
        waitUntil { row(activity, 1)?.let { texts(it) }?.any { it.endsWith("hi") } == true }

        row(activity, 1)!!.findViewById<View>(R.id.buttonReply).performClick()
        // Row 1 is the comment just posted, so the hint names the signed-in user.
        assertEquals("回复 ${UserHelper.myInfo!!.nickname}", hint(activity))
        idle(1000)
        send(activity, "re")
        waitUntil { input(activity) == View.GONE }
        val reply = server.lastParams("MobileQuestion/Comment1Add")
        // comment_id is the new comment's id, checked only to be 1000 or more. user_id is the
        // comment's author, user 1, and id is sent as 0.
        assertTrue(reply["comment_id"]!!.toInt() >= 1000)
        assertEquals(listOf("1", "0", "re"), listOf(reply["user_id"], reply["id"], reply["contents"]))
        // The reply appears as the first row of the comment's nested list.
        waitUntil { row(activity, 1)?.findViewById<RecyclerView>(R.id.recyclerViewComments)?.findViewHolderForAdapterPosition(0)
            ?.let { texts(it.itemView) }?.any { it.endsWith("re") } == true }
    }

    @Test
    fun emptyOrFailedCommentKeepsTheInputAndAMissingAnswerClosesTheScreen() { // J25
        signIn()
        val activity = open(5)
        row(activity, 0)!!.findViewById<View>(R.id.buttonReply).performClick()
        val comments = server.count("MobileQuestion/CommentAdd")
        // The keyboard's send action with an empty field takes the same refusal path as the
        // button.
        activity.findViewById<EditText>(R.id.etReply).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast())
        server.failNext("MobileQuestion/CommentAdd")
        idle(1000)
        send(activity, "x")
        // Waits until the failed request has been counted and the latest dialog has closed.
        waitUntil { server.count("MobileQuestion/CommentAdd") == comments + 1 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(View.VISIBLE, input(activity))
        // No result was set, so the caller would see RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // An intent without the answer makes the screen show an error toast and finish at once.
        val none = Robolectric.buildActivity(AnswerReplyActivity::class.java, Intent(app, AnswerReplyActivity::class.java)).setup().get()
        assertEquals("传入数据错误", ShadowToast.getTextOfLatestToast())
        assertTrue(none.isFinishing)
    }
}
