/*
 * Opens QuestionDetailActivity for question 3 without signing in, and checks its share sheet.
 * Opening the sheet reports a QuestionShare with the question id, the sheet shows its own title
 * with the layoutQQ and layoutQZone entries hidden, and tapping layoutWechat with no such app
 * shows a toast and closes the sheet.
 */
package com.lordefen.pinlequ.write

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ShareQuestionTest : ServerTestBase() {

    @Test
    fun questionPosterOpensTheShareSheetWithoutQQ() { // J28
        val activity = Robolectric.buildActivity(QuestionDetailActivity::class.java,
            Intent(app, QuestionDetailActivity::class.java).putExtra("ID_KEY", 3)).setup().get()
        // The write-answer button receives its listener only once the detail has loaded, so the
        // test waits for that.
        waitUntil { activity.findViewById<View>(R.id.buttonWriteAnswer).hasOnClickListeners() }
        val shares = server.count("MobileQuestion/QuestionShare")
        // Opening the sheet must also send exactly one QuestionShare.
        activity.findViewById<View>(R.id.buttonMore).performClick()
        // Waits for the sheet's views to exist, not just for any dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layoutQQ) != null }
        assertEquals(shares + 1, server.count("MobileQuestion/QuestionShare"))
        assertEquals("3", server.lastParams("MobileQuestion/QuestionShare")["id"])

        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("分享给朋友，邀请他来为你解答", sheet.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layoutQQ).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layoutQZone).visibility)
        sheet.findViewById<View>(R.id.layoutWechat).performClick()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // The sheet closes even though nothing was shared.
        assertFalse(sheet.isShowing)
    }
}
