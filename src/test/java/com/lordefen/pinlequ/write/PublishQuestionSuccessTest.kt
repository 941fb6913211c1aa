/*
 * Tests PublishQuestionSuccessActivity, which receives a question id as a string under
 * QUESTION_ID_PARAM. On open it loads the question, reports a share, and lists users to invite.
 * Each row's invite button sends an Invitation and disables itself, and the user area opens
 * UserInfoActivity. A null id is refused without any detail request, and a failed load of the
 * invite list finishes the screen.
 */
package com.lordefen.pinlequ.write

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.qa.PublishQuestionSuccessActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PublishQuestionSuccessTest : ServerTestBase() {

    /**
     * id may be null, to test a missing extra.
     */
    private fun open(id: String?) = Robolectric.buildActivity(PublishQuestionSuccessActivity::class.java,
        Intent(app, PublishQuestionSuccessActivity::class.java).putExtra("QUESTION_ID_PARAM", id)).setup().get()

    @Test
    fun statisticsInvitesAndShareOfANewQuestion() { // J27
        signIn()
        val shares = server.count("MobileQuestion/QuestionShare")
        val activity = open("3")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Opening must report a share and bind the first invite row.
        waitUntil { server.count("MobileQuestion/QuestionShare") > shares && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("3", server.lastParams("MobileQuestion/QuestionDetail")["id"])
        assertTrue(activity.findViewById<TextView>(R.id.tvQuestionCount).text.matches(Regex("\\d+")))
        assertTrue(activity.findViewById<TextView>(R.id.tvCompletedNum).text.startsWith("拼友已为你解决过 "))
        // The invite list must have between 4 and 10 rows.
        assertTrue(list.adapter!!.itemCount in 4..10)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val invite = row.findViewById<Button>(R.id.buttonInvite)
        invite.performClick()
        waitUntil { !invite.isEnabled }
        assertEquals("已邀请", invite.text.toString())
        val sent = server.lastParams("MobileQuestion/Invitation")
        // Row 0 is user 3, invited to question 3.
        assertEquals(listOf("3", "3"), listOf(sent["question_id"], sent["user_id"]))
        row.findViewById<View>(R.id.layoutUserInfo).performClick()
        val user = shadowOf(activity).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, user.component!!.className)
        // The profile screen receives that user's id as an Int under ID_KEY.
        assertEquals(3, user.getIntExtra("ID_KEY", 0))

        // No WeChat app under the test runner.
        activity.findViewById<View>(R.id.layoutWechat).performClick()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.buttonDone).performClick()
        // The done button finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingIdOrAFailedLoadEndsTheScreen() { // J27
        signIn()
        val details = server.count("MobileQuestion/QuestionDetail")
        open(null)
        assertEquals("questionId 错误", ShadowToast.getTextOfLatestToast())
        // A null id stops the screen before any QuestionDetail request.
        assertEquals(details, server.count("MobileQuestion/QuestionDetail"))

        server.failNext("MobileQuestion/InvitationUserList")
        val failed = open("3")
        // A failed InvitationUserList load must finish the screen.
        waitUntil { failed.isFinishing }
    }
}
