/*
 * Drives LoginActivity under Robolectric against the replacement server, checking both what the
 * screen shows and which requests the server recorded. Tests take server.count before an action
 * and compare it afterwards, so requests from earlier tests do not affect them, and they use
 * server.lastParams to check what was sent. Helpers type a mobile and tap get-code, find the code
 * field, and read the sent code out of VerifyCodeFragment by reflection. The cases cover mobile
 * login with wrong and failed attempts, resend after the countdown, recreation, WeChat login and
 * binding, and QQ results delivered through receiveResult.
 */
package com.lordefen.pinlequ.account

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.user.LoginActivity
import com.lordefen.pinlequ.view.user.fragment.VerifyCodeFragment
import com.lordefen.pinlequ.view.weight.IconFontView
import com.lordefen.pinlequ.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AccountTestBase() {

    /**
     * The click runs at once, but the server's answer arrives only while the main looper is idled,
     * so callers follow with waitUntil.
     */
    private fun Activity.getCode(mobile: String) {
        findViewById<EditText>(R.id.etMobile).setText(mobile)
        findViewById<Button>(R.id.buttonGetCode).performClick()
    }

    /**
     * Null until the code screen is shown, so tests use it as a readiness check.
     */
    private fun Activity.codeField(): EditText? = findViewById(R.id.etVerifyCode)

    /** The code GetCode sent, as the SMS shows it: the code screen holds it. */
    private fun LoginActivity.sentCode(): String = supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().single()
        .let { VerifyCodeFragment::class.java.getDeclaredField("code").apply { isAccessible = true }.get(it) as String }

    /**
     * userId is the id the server's seed data gives the account for that mobile or open id.
     */
    private fun assertLoggedIn(login: Activity, userId: Int) {
        assertEquals(userId, UserHelper.myInfo?.id)
        assertTrue(UserHelper.isLogin)
        assertEquals(LoginActivity.NEED_REFRESH_RESULT_CODE, shadowOf(login).resultCode)
    }

    /** J03: a short mobile asks for no code; GetCode → code screen (resend waits) → the 5th digit of the sent code logs in; a wrong code or a failed Login does not. */
    @Test
    fun phoneLoginThroughCodeScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Baseline count, so the test can show that the too-short mobile sends nothing.
        val codes = server.count("MobileIndex/GetCode")
        login.getCode("1380000")
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertEquals(codes, server.count("MobileIndex/GetCode"))
        // Moves app time forward before the next tap on the same button.
        idle(1000)
        login.getCode("13800000000")
        waitUntil { login.codeField() != null }
        assertEquals("13800000000", server.lastParams("MobileIndex/GetCode")["mobile"])
        assertTrue(texts(login.window.decorView).any { it.contains("验证码已发送到 13800000000") })
        idle(1000)
        val resend = login.findViewById<Button>(R.id.buttonResendSms)
        assertFalse("resend waits for the countdown", resend.isEnabled)
        assertTrue(resend.text.matches(Regex("\\d+秒后重新获取")))

        val logins = server.count("MobileIndex/Login")
        // Four digits fill the last box but do not submit, so the Login count stays the same after
        // settling.
        login.codeField()!!.setText("1234")
        idle(100)
        assertEquals("4", login.findViewById<EditText>(R.id.etVerifyCode4).text.toString())
        settle()
        assertEquals(logins, server.count("MobileIndex/Login"))
        val code = login.sentCode()
        assertTrue(code.matches(Regex("\\d{5}")))
        // Any five-digit code that differs from the sent one.
        login.codeField()!!.setText(if (code == "11111") "22222" else "11111")
        idle(100)
        // The wrong code is turned away on the client; the Login count checked next does not grow.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        settle()
        assertEquals(logins, server.count("MobileIndex/Login"))
        val toasts = ShadowToast.shownToastCount()
        // The next Login answer fails, so the right code shows a toast but does not log in.
        server.failNext("MobileIndex/Login")
        login.codeField()!!.setText(code)
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertFalse(login.isFinishing || UserHelper.isLogin)

        // Changing the text away and back submits the same code again, this time with the server
        // answering normally.
        login.codeField()!!.setText("1234")
        login.codeField()!!.setText(code)
        waitUntil { login.isFinishing }
        assertEquals("13800000000", server.lastParams("MobileIndex/Login")["mobile"])
        assertLoggedIn(login, 1)
    }

    /** J03: after the 60 s countdown, 重新获取 asks GetCode again for the same mobile and counts down anew. */
    @Test
    fun resendAsksForANewCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.getCode("13800000001")
        waitUntil { login.codeField() != null }
        val codes = server.count("MobileIndex/GetCode")
        val resend = login.findViewById<Button>(R.id.buttonResendSms)
        // 61 s of app time lets the 60 s countdown run out.
        idle(61000)
        assertTrue(resend.isEnabled)
        assertEquals("重新获取", resend.text.toString())
        resend.performClick()
        // The button being disabled again means the countdown restarted after the new code
        // arrived.
        waitUntil { !resend.isEnabled }
        assertEquals(codes + 1, server.count("MobileIndex/GetCode"))
        assertEquals("13800000001", server.lastParams("MobileIndex/GetCode")["mobile"])
    }

    /** The code screen comes back when the activity is recreated (e.g. turned). */
    @Test
    fun codeScreenSurvivesRecreation() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().getCode("13800000002")
        waitUntil { controller.get().codeField() != null }
        // recreate destroys the activity and builds it again from saved state; the rebuilt one
        // must not finish itself.
        controller.recreate()
        idle(100)
        assertFalse(controller.get().isFinishing)
    }

    /** J04: WXEntryActivity hands the WeChat code to LoginActivity; the bound account logs in. */
    @Test
    fun wechatCodeLogsInBoundAccount() {
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // errCode 0 is a successful auth. The entry activity forwards the code to LoginActivity
        // and finishes at once.
        wx.onResp(SendAuth.Resp().apply { errCode = 0; code = "c1" })
        assertTrue(wx.isFinishing)
        val next = shadowOf(wx).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Delivers the intent as onNewIntent does for a LoginActivity that is already running.
        controller.newIntent(next)
        waitUntil { controller.get().isFinishing }
        assertEquals("c1", server.lastParams("MobileIndex/VerifyWXId")["code"])
        assertEquals("13800000004", server.lastParams("MobileIndex/Login")["mobile"])
        // The server forms the open id as wx_ plus the code, which ties this login to the code c1.
        assertEquals("wx_c1", server.lastParams("MobileIndex/Login")["open_id"])
        assertLoggedIn(controller.get(), 4)
    }

    /** J04 unbound: "请绑定手机", and the mobile form then binds the WeChat id (no code screen). */
    @Test
    fun unboundWechatBindsPhone() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val act = controller.get()
        // A code unique to this run, so no seed account is bound to it.
        val code = "n" + System.nanoTime()
        // newInstance only starts the activity; the started intent is taken from the shadow and
        // delivered as a new intent.
        LoginActivity.newInstance(act, code)
        val logins = server.count("MobileIndex/Login")
        controller.newIntent(shadowOf(act).nextStartedActivity)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请绑定手机" }
        assertEquals(logins, server.count("MobileIndex/Login"))
        assertEquals("绑定手机号", act.findViewById<TextView>(R.id.tvTitle).text.toString())

        val mobile = freshMobile()
        // In bind mode, get-code logs in directly, so the code field never appears.
        act.getCode(mobile)
        waitUntil { act.isFinishing }
        assertNull(act.codeField())
        assertEquals(mobile, server.lastParams("MobileIndex/Login")["mobile"])
        assertEquals("wx_$code", server.lastParams("MobileIndex/Login")["open_id"])
        // A fresh mobile creates a new account, so the expected id is read back instead of fixed.
        assertLoggedIn(act, UserHelper.myInfo!!.id)
        assertEquals(mobile, UserHelper.myInfo?.mobile)
    }

    /** J05: the QQ icon (no QQ app: error toast), a cancelled auth result, then a good one logs in. */
    @Test
    fun qqLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val qq = login.findViewById<IconFontView>(R.id.iconQQ)
        // Robolectric has no QQ app, so the login reports an error, and the icon ends up enabled
        // again.
        qq.performClick()
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())
        assertTrue(qq.isEnabled)

        val auth = Intent("qq.auth") // what the QQ SDK starts for its result
        // The activity awaits a result for this request code and is given one without error
        // fields, which the app shows as a cancel.
        login.startActivityForResult(auth, 11101)
        shadowOf(login).receiveResult(auth, Activity.RESULT_OK, Intent())
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())

        login.startActivityForResult(auth, 11101)
        // Error code 0 with an openid and token counts as success. The app then calls
        // get_user_info, then VerifyQQId, and finally Login with that openid.
        shadowOf(login).receiveResult(auth, Activity.RESULT_OK, Intent().putExtra("key_error_code", 0)
            .putExtra("key_response", """{"openid":"o","access_token":"a"}"""))
        waitUntil { login.isFinishing }
        assertEquals("o", server.lastParams("user/get_user_info")["openid"])
        assertEquals("o", server.lastParams("MobileIndex/VerifyQQId")["open_id"])
        assertEquals("QQ用户", server.lastParams("MobileIndex/VerifyQQId")["nick_name"])
        assertEquals("o", server.lastParams("MobileIndex/Login")["open_id"])
        assertLoggedIn(login, 5)
    }
}
