/*
 * Drives the question-writing screen under Robolectric against the test server of ServerTestBase.
 * Before each test the user is signed in and DraftManager.clearQuestion is called, so a draft left
 * by one test does not reach the next. Each test opens the screen through open(), then works its
 * views through the small helpers. Publishing is checked with server.count for
 * MobileQuestion/QuestionAdd before and after a click and with server.lastParams. The draft is
 * checked through DraftManager's fields after leaving the screen and restarting the app.
 */
package com.lordefen.pinlequ.write

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.qa.adapter.WriteQuestionTagsAdapter
import com.lordefen.pinlequ.view.qa.PublishQuestionSuccessActivity
import com.lordefen.pinlequ.view.qa.WriteQuestionActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WriteQuestionTest : ServerTestBase() {

    @Before
    fun member() {
        signIn()
        DraftManager.clearQuestion(app)
    }

    private fun open(): WriteQuestionActivity {
        val activity = Robolectric.buildActivity(WriteQuestionActivity::class.java).setup().get()
        // The tags load asynchronously. Without this wait, tap() would find a null view holder and
        // its !! would throw.
        waitUntil { tagsView(activity).adapter != null && tagsView(activity).findViewHolderForAdapterPosition(0) != null }
        return activity
    }

    private fun tagsView(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerViewTags)
    private fun tags(a: Activity) = tagsView(a).adapter as WriteQuestionTagsAdapter
    private fun tap(a: Activity, position: Int) = tagsView(a).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    private fun body(a: Activity) = edits(a.findViewById(R.id.etQuestionMask))
    /**
     * The home item raises a MaterialDialog, and the chosen button answers it. The last test shows
     * that POSITIVE keeps the draft across a restart and NEGATIVE clears it.
     */
    private fun leave(a: Activity, button: WhichButton) {
        shadowOf(a).clickMenuItem(android.R.id.home)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
    }

    @Test
    fun askedQuestionIsPublishedAndOpensTheSuccessScreen() { // J26, J60
        // MainActivity is built first because the publish result shows in its tvStatus and the
        // success screen is started from it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = open()
        assertEquals(listOf("美食", "景点", "住宿", "交通"), tags(activity).tags)
        tap(activity, 1)
        activity.findViewById<EditText>(R.id.etQuestionTitle).setText("t")
        activity.findViewById<View>(R.id.layoutOfficialSolution).performClick()
        body(activity).single().setText("b\nc")

        // Counting before the click makes the check exactly one more request, whatever earlier
        // tests sent.
        val added = server.count("MobileQuestion/QuestionAdd")
        activity.findViewById<View>(R.id.buttonPublishQuestion).performClick()
        // The screen is already finishing straight after the click, while the status in
        // MainActivity must still be waited for.
        assertTrue(activity.isFinishing)
        waitUntil { main.findViewById<TextView>(R.id.tvStatus).text == "发布成功" }
        assertEquals(added + 1, server.count("MobileQuestion/QuestionAdd"))
        val sent = server.lastParams("MobileQuestion/QuestionAdd")
        assertEquals(listOf("t", "景点", "2"), listOf(sent["contents"], sent["category"], sent["official_solution"]))
        // The newline typed in the body is sent as <br/> in marks.
        assertEquals("b<br/>c", sent["marks"])

        // nextStartedActivity gives null once the queue is empty, which ends the sequence, so
        // first() throws if the success screen was never started.
        val next = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == PublishQuestionSuccessActivity::class.java.name }
        assertTrue(next.getStringExtra("QUESTION_ID_PARAM")!!.toInt() >= 1000)
        assertEquals("", DraftManager.textQuestionTitle)
        assertEquals(emptyList<Int>(), DraftManager.questionCategoryPositions)
    }

    @Test
    fun questionAskedInTwoCategoriesIsFoundUnderEach() { // J26, J15
        val activity = open()
        tap(activity, 0)
        idle(1000)
        tap(activity, 2)
        // The nanoTime suffix keeps the title unique, so the search under each category should
        // return just this one question.
        val title = "两类" + System.nanoTime()
        activity.findViewById<EditText>(R.id.etQuestionTitle).setText(title)
        val added = server.count("MobileQuestion/QuestionAdd")
        activity.findViewById<View>(R.id.buttonPublishQuestion).performClick()
        waitUntil { server.count("MobileQuestion/QuestionAdd") == added + 1 }
        for (category in listOf("美食", "住宿")) {
            var found: List<QuestionModel>? = null
            // found stays null until the callback runs, and getOrNull leaves it null on a failed
            // request, so the wait goes on after a failure.
            QAApi.getQuestion(title, 1, category = category) { found = it.getOrNull()?.list }
            waitUntil { found != null }
            // Tags 0 and 2 were selected, and the question carries both as one comma-joined
            // category.
            assertEquals(listOf("美食,住宿"), found!!.map { it.category })
        }
    }

    @Test
    fun questionNeedsATitleAndACategory() { // J26
        val activity = open()
        val publish = activity.findViewById<View>(R.id.buttonPublishQuestion)
        val added = server.count("MobileQuestion/QuestionAdd")
        activity.findViewById<EditText>(R.id.etQuestionTitle).setText("   ")
        publish.performClick()
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etQuestionTitle).setText("t")
        tap(activity, 1)
        idle(1000)
        // A second tap on the same tag deselects it, leaving no category.
        tap(activity, 1)
        assertEquals(emptyList<Int>(), DraftManager.questionCategoryPositions)
        publish.performClick()
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast())
        // Neither rejected click reached the server, and the screen stays open.
        assertEquals(added, server.count("MobileQuestion/QuestionAdd"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun questionDraftIsKeptOnLeavingAndSurvivesARestart() { // J59
        var activity = open()
        activity.findViewById<EditText>(R.id.etQuestionTitle).setText("草稿标题")
        body(activity).single().setText("第一行\n第二行")
        tap(activity, 2)
        leave(activity, WhichButton.POSITIVE)
        assertTrue(activity.isFinishing)

        restart(app)
        activity = open()
        assertEquals("草稿标题", activity.findViewById<EditText>(R.id.etQuestionTitle).text.toString())
        assertEquals(listOf("第一行\n第二行"), body(activity).map { it.text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutQuestionTips).visibility)
        assertEquals(listOf(2), tags(activity).selectedPositions)

        leave(activity, WhichButton.NEGATIVE)
        restart(app)
        assertEquals(listOf("", ""), listOf(DraftManager.textQuestionTitle, DraftManager.textQuestion))
        assertEquals(emptyList<Int>(), DraftManager.questionCategoryPositions)
    }
}
