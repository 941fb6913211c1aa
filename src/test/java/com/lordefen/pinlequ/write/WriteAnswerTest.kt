/*
 * Tests the answer dialog opened from QuestionDetailActivity. It covers a text answer with a
 * picture, the login and content checks, a failed publish, the draft kept or dropped on cancel and
 * across a restart, the travel draft, and voice recording. Publishing continues after the dialog
 * closes and reports progress as broadcasts, which statuses collects, and as text in tvStatus. The
 * top-level helpers are internal so other tests in the package can share them; restart clears
 * DraftManager's static fields and reloads them from storage.
 */
package com.lordefen.pinlequ.write

import android.Manifest.permission.*
import android.app.Activity
import android.content.*
import android.view.*
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.RecordingService
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.PublishContentHelper
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.qa.WriteAnswerDialog
import com.lordefen.pinlequ.view.user.LoginActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File

/** The EditTexts of a rich-text editor, in order. */
internal fun edits(editor: ViewGroup): List<EditText> =
    (editor.getChildAt(0) as ViewGroup).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<EditText>() }

/** The picker's result for one picked image (a real small PNG). */
internal fun picked(context: Context, name: String): Intent {
    // Overwrites any earlier copy of the same name in the app's files directory.
    val file = File("stubs/static/p1.png").copyTo(File(context.filesDir, name), true)
    val media = LocalMedia().apply { path = file.path; androidQToPath = file.path }
    // The picker's result is a JSON list of LocalMedia under picture.result, with path and
    // androidQToPath both set to the copy.
    return Intent().putExtra("picture.result", Gson().toJson(listOf(media)))
}

/** A new process: DraftManager's memory blank, then loaded as the application does. */
internal fun restart(context: Context) {
    // Sets each static string field of DraftManager to empty and each list field to empty by
    // reflection, so only what load reads back from storage remains.
    listOf("textAnswer", "voiceAnswer", "textQuestionTitle", "textQuestion", "travelContents", "travelLocation").forEach {
        DraftManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, "")
    }
    listOf("questionCategoryPositions", "travelPhotos").forEach {
        DraftManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, emptyList<Any>())
    }
    DraftManager.load(context)
}

class WriteAnswerTest : ServerTestBase() {

    private fun detail(id: Int): QuestionDetailActivity {
        val activity = Robolectric.buildActivity(QuestionDetailActivity::class.java,
            Intent(app, QuestionDetailActivity::class.java).putExtra("ID_KEY", id)).setup().get()
        // The listener is set only after the detail has loaded.
        waitUntil { activity.findViewById<View>(R.id.buttonWriteAnswer).hasOnClickListeners() }
        return activity
    }

    private fun openDialog(activity: Activity): WriteAnswerDialog {
        idle(1000)
        activity.findViewById<View>(R.id.buttonWriteAnswer).performClick()
        // The cast fails the test if the latest dialog is not the answer dialog.
        return (ShadowDialog.getLatestDialog() as WriteAnswerDialog).also { idle(100) }
    }

    /**
     * Registers a receiver that appends every status broadcast in arrival order, or -2 when the
     * extra is absent. The list fills later, so it must be created before publishing.
     */
    private fun statuses(): MutableList<Int> = mutableListOf<Int>().also { list ->
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent) { list.add(i.getIntExtra("publishTravelStatusParams", -2)) }
        }, IntentFilter("publishTravelBroadCastTAG"))
    }

    /**
     * Builds a single event at x 10 and the given y, with down and event times of 0.
     */
    private fun touch(view: View, action: Int, y: Float = 10f) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
    private fun banner(activity: Activity) = activity.findViewById<TextView>(R.id.tvStatus).text.toString()
    private fun click(dialog: WriteAnswerDialog, id: Int) = dialog.findViewById<View>(id).performClick()

    /**
     * tvCancel asks whether to keep the draft. POSITIVE keeps it and NEGATIVE drops it, as the
     * draft test shows.
     */
    private fun cancel(dialog: WriteAnswerDialog, button: WhichButton) {
        click(dialog, R.id.tvCancel)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
    }

    /**
     * A text answer with a picked picture is uploaded and sent as HTML, the publish broadcasts 0
     * then 1, and the draft is cleared.
     */
    @Test
    fun textAnswerWithImageIsUploadedAndPublished() { // J22, J60
        signIn()
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val activity = detail(3)
        val dialog = openDialog(activity)
        // The text covers both escaping and a line break. The cursor is placed at the end, so the
        // picture goes after the text.
        edits(dialog.findViewById(R.id.etAnswer)).single().apply { setText("a<b\nc"); setSelection(length()) }
        click(dialog, R.id.iconPicSelect)
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Delivers one real PNG as the picker's result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked(app, "a.png"))

        val statuses = statuses()
        click(dialog, R.id.tvPublish)
        // The dialog closes at once, while publishing continues in the background.
        assertFalse(dialog.isShowing)
        waitUntil { statuses.contains(1) && banner(activity) == "发布成功" }
        // Exactly two statuses, 0 and then 1.
        assertEquals(listOf(0, 1), statuses)
        assertFalse(PublishContentHelper.inPublish)
        val sent = server.lastParams("MobileQuestion/ReplyAdd")
        assertEquals(listOf("3", "1"), listOf(sent["question_id"], sent["type"]))
        val url = Regex("<img src=\"(.+?)\"/>").find(sent["contents"]!!)!!.groupValues[1]
        // The expected output shows each rule: "<" becomes &lt;, the newline becomes <br/>, the
        // text is followed by <br/>, and the image tag is followed by <br/>.
        assertEquals("a&lt;b<br/>c<br/><img src=\"$url\"/><br/>", sent["contents"])
        // The uploaded picture's URL lies under user 1's photo folder.
        assertTrue(url, url.matches(Regex("${server.baseUrl()}ocmlog/pinlequ/photos/1/\\d+\\.png")))
        // the upload, then any reads of the refreshed detail page showing it
        assertTrue(server.count(url.removePrefix(server.baseUrl())) >= 1)
        // A successful publish clears the text draft.
        assertEquals("", DraftManager.textAnswer)
    }

    @Test
    fun answerNeedsLoginAndContentAndAFailedPublishKeepsTheDraft() { // J22, J60
        // As a guest, the button opens the login screen and no answer dialog.
        val activity = detail(3)
        activity.findViewById<View>(R.id.buttonWriteAnswer).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(ShadowDialog.getLatestDialog() is WriteAnswerDialog)

        signIn()
        val dialog = openDialog(activity)
        // Publishing with no text is refused with a toast.
        click(dialog, R.id.tvPublish)
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast())

        // Text that is only spaces around one letter is still publishable.
        edits(dialog.findViewById(R.id.etAnswer)).single().setText("  x ")
        val statuses = statuses()
        server.failNext("MobileQuestion/ReplyAdd")
        idle(1000)
        click(dialog, R.id.tvPublish)
        // A failed publish broadcasts -1 and shows the failure banner.
        waitUntil { statuses.contains(-1) && banner(activity) == "发布失败" }
        assertFalse(PublishContentHelper.inPublish)
        // The draft is kept exactly as typed, spaces included.
        assertEquals("  x ", DraftManager.textAnswer)
    }

    @Test
    fun answerDraftIsKeptOrDroppedOnCancelAndSurvivesARestart() { // J59
        signIn()
        val activity = detail(9)
        var dialog = openDialog(activity)
        edits(dialog.findViewById(R.id.etAnswer)).single().setText("草稿\n第二行")
        // POSITIVE keeps the draft.
        cancel(dialog, WhichButton.POSITIVE)

        // A restart proves the draft was stored, not just held in memory.
        restart(app)
        dialog = openDialog(activity)
        assertEquals(listOf("草稿\n第二行"), edits(dialog.findViewById(R.id.etAnswer)).map { it.text.toString() })
        // The tips stay hidden while a draft fills the editor.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvAnswerTips).visibility)

        // NEGATIVE drops the draft, so after a restart the editor is empty and the tips show
        // again.
        cancel(dialog, WhichButton.NEGATIVE)
        restart(app)
        assertEquals(View.VISIBLE, openDialog(activity).findViewById<View>(R.id.tvAnswerTips).visibility)
    }

    @Test
    fun travelDraftSurvivesARestart() { // J59
        // Saves a travel draft with text, one photo and a place, then reads it back after a
        // restart.
        DraftManager.saveTravel(app, "c", listOf(LocalMedia().apply { path = "/p.jpg" }), "成都")
        restart(app)
        assertEquals(listOf("c", "成都", "/p.jpg"), listOf(DraftManager.travelContents, DraftManager.travelLocation, DraftManager.travelPhotos.single().path))
        // Clears the saved draft so later tests start empty.
        DraftManager.saveTravel(app, "", emptyList(), "")
    }

    /** A held tvTalk; the shadow recorder writes nothing, so the file is put where the service records. */
    private fun record(dialog: WriteAnswerDialog, questionId: Int, millis: Int): File {
        // The file name must match the name the dialog passes to the service under FILE_NAME_KEY.
        val file = File(RecordingService.filePath + "question_$questionId.mp4")
        // Every media source reports the given duration in milliseconds, which the dialog reads as
        // the recording length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(millis, 0) }
        click(dialog, R.id.iconVoice)
        val talk = dialog.findViewById<TextView>(R.id.tvTalk)
        touch(talk, MotionEvent.ACTION_DOWN)
        // Holding for 400 ms passes the long-press threshold, so recording starts. A shorter press
        // starts nothing.
        idle(400)
        val start = shadowOf(app).nextStartedService
        assertEquals(file.name, start.getStringExtra("FILE_NAME_KEY"))
        // Runs the service's whole lifecycle from the started intent.
        Robolectric.buildService(RecordingService::class.java, start).create().startCommand(0, 1).destroy()
        // Writes 512 bytes, so the file exists and is not empty.
        file.writeBytes(ByteArray(512) { it.toByte() })
        touch(talk, MotionEvent.ACTION_UP)
        // After release, the button offers to record again.
        assertEquals("按住 重新说", talk.text.toString())
        idle(3100)
        return file
    }

    @Test
    fun voiceAnswerIsRecordedUploadedAndPublished() { // J23
        signIn()
        shadowOf(app).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val dialog = openDialog(detail(16))
        val file = record(dialog, 16, 3000)
        // A 3000 ms recording shows a time that starts with 3.
        waitUntil { dialog.findViewById<TextView>(R.id.tvTime).text.startsWith("3") }
        // The draft holds the recording's path until it is published.
        assertEquals(file.path, DraftManager.voiceAnswer)

        val replies = server.count("MobileQuestion/ReplyAdd")
        click(dialog, R.id.tvPublish)
        waitUntil { server.count("MobileQuestion/ReplyAdd") > replies && !dialog.isShowing }
        val sent = server.lastParams("MobileQuestion/ReplyAdd")
        // A voice answer is sent as type 2.
        assertEquals(listOf("16", "2"), listOf(sent["question_id"], sent["type"]))
        val url = sent["contents"]!!
        // The URL holds the file name under user 1's voice folder, with the double slash as the
        // pattern shows.
        assertTrue(url, url.matches(Regex("${server.baseUrl()}ocmlog//pinlequ_voice/1/\\d+_question_16\\.mp4")))
        // Exactly one request reaches that path, which is the upload.
        assertEquals(1, server.count(url.removePrefix(server.baseUrl())))
        assertEquals("", DraftManager.voiceAnswer)
    }

    @Test
    fun voiceNeedsALongEnoughPressAndRecordingAndCanBeCancelled() { // J23
        signIn()
        shadowOf(app).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val activity = detail(3)
        // A tap shorter than the long press records nothing; a second press within 5 s is refused.
        var dialog = openDialog(activity)
        click(dialog, R.id.iconVoice)
        var talk = dialog.findViewById<TextView>(R.id.tvTalk)
        touch(talk, MotionEvent.ACTION_DOWN)
        touch(talk, MotionEvent.ACTION_UP)
        idle(400)
        // Releasing before the threshold starts no service.
        assertNull(shadowOf(app).nextStartedService)
        touch(talk, MotionEvent.ACTION_DOWN)
        // A new press right after the last one is refused with a toast.
        assertEquals("操作太快", ShadowToast.getTextOfLatestToast())

        // Sliding up past the offset and letting go cancels: nothing is kept.
        dialog = openDialog(activity)
        click(dialog, R.id.iconVoice)
        talk = dialog.findViewById(R.id.tvTalk)
        touch(talk, MotionEvent.ACTION_DOWN)
        idle(400)
        assertNotNull(shadowOf(app).nextStartedService)
        // A y of -2000 lies far above the button, past the cancel offset.
        touch(talk, MotionEvent.ACTION_MOVE, -2000f)
        assertEquals("取消", dialog.findViewById<TextView>(R.id.tvVoiceCancel).text.toString())
        touch(talk, MotionEvent.ACTION_UP, -2000f)
        assertEquals("按住 说话", talk.text.toString())
        // Letting go there stops the service and keeps no draft.
        assertNotNull(shadowOf(app).nextStoppedService)
        assertEquals("", DraftManager.voiceAnswer)

        // A recording under 2 s is refused before any upload.
        dialog = openDialog(activity)
        // 1000 ms is below the 2 s minimum.
        record(dialog, 3, 1000)
        val replies = server.count("MobileQuestion/ReplyAdd")
        click(dialog, R.id.tvPublish)
        waitUntil { ShadowToast.getTextOfLatestToast() == "录制时间太短，请重新录制" }
        assertEquals(replies, server.count("MobileQuestion/ReplyAdd"))
        // Nothing is sent and the dialog stays open.
        assertTrue(dialog.isShowing)
    }
}
