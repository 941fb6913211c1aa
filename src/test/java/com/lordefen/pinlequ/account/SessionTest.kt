/*
 * Checks session handling: how MainActivity reacts to server codes 4 and 2, the interest-tag
 * screen for new users, logout from the Me page, and the host switch on the settings screen. Login
 * state is read both from UserHelper and from the "isLoginStoreKey" default preference. The
 * screens start activities from asynchronous callbacks, so nextStarted polls until one is
 * recorded.
 */
package com.lordefen.pinlequ.account

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.setting.SettingActivity
import com.lordefen.pinlequ.view.user.LoginActivity
import com.lordefen.pinlequ.view.user.SelectTagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SessionTest : AccountTestBase() {

    /**
     * Peeking first leaves the intent in place while polling; nextStartedActivity then takes it.
     */
    private fun nextStarted(activity: android.app.Activity) = shadowOf(activity).run {
        waitUntil { peekNextStartedActivity() != null }
        nextStartedActivity
    }

    /**
     * The default is true, so a missing key reads as logged in and assertFalse passes only once
     * the key is written false.
     */
    private fun loginStored() = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isLoginStoreKey", true)

    /** J06: MyLabelList answered with code 4 (guest token) clears the user and opens login. */
    @Test
    fun code4ReopensLogin() {
        signIn()
        var done = false
        // Fetching a token while still signed in leaves the guest token the code-4 answer is
        // about.
        UserApi.getToken { done = true }
        waitUntil { done }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { !UserHelper.isLogin }
        assertNull(UserHelper.myInfo)
        assertFalse(loginStored())
        assertEquals(LoginActivity::class.java.name, nextStarted(main).component?.className)
    }

    /** J06: an unknown token (code 2) while logged in fetches a new token and opens login. */
    @Test
    fun code2RefreshesTokenAndReopensLogin() {
        signIn()
        val tokens = server.count("MobileIndex/GetToken")
        // An unknown token makes the server answer with code 2.
        ApiConfig.token = "bogus"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { !UserHelper.isLogin && server.count("MobileIndex/GetToken") > tokens }
        assertEquals(LoginActivity::class.java.name, nextStarted(main).component?.className)
        // The new token is waited for separately from the login screen, since the two are not
        // checked to arrive in a set order.
        waitUntil { ApiConfig.token != "bogus" }
    }

    /** J07: a user without tags gets SelectTagActivity; saving none is refused, picks (one undone) are saved. */
    @Test
    fun newUserPicksInterestTags() {
        signIn(freshMobile())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = nextStarted(main)
        assertEquals(SelectTagActivity::class.java.name, next.component?.className)
        val tags = Robolectric.buildActivity(SelectTagActivity::class.java, next).setup().get()
        val rv = tags.findViewById<RecyclerView>(R.id.recyclerView)
        // Four tags are expected, and waiting for position 3's holder means every row is bound; 购物
        // is not among them.
        waitUntil { rv.adapter!!.itemCount == 4 && rv.findViewHolderForAdapterPosition(3) != null }
        assertNull(findText(rv, "购物"))

        val save = tags.findViewById<Button>(R.id.buttonSetting)
        save.performClick()
        // Saving with nothing picked is refused with a toast and the screen stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择标签" }
        assertFalse(tags.isFinishing)
        // Tapping 2, 1, 0, 2 turns tag 2 on and off again and leaves positions 0 and 1 picked,
        // which are sent comma-joined as 景点,美食. The taps are spaced 600 ms apart.
        listOf(2, 1, 0, 2).forEach {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            idle(600)
        }
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutSelect).visibility)
        save.performClick()
        waitUntil { tags.isFinishing }
        assertEquals("景点,美食", server.lastParams("MobileMine/MyLabelSet")["labels"])
    }

    /** J08: Me → 设置 → 退出登录 → 退出: new token, user cleared, back on QA, Me shows 未登录. */
    @Test
    fun logoutFromMe() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        nav.selectedItemId = R.id.navigation_me
        waitUntil { main.text("设置") != null }
        main.text("设置")!!.performClick()
        // Settings is opened for a result, and that result later returns MainActivity to the QA
        // tab.
        val forResult = shadowOf(main).nextStartedActivityForResult
        val setting = Robolectric.buildActivity(SettingActivity::class.java, forResult.intent).setup().get()
        waitUntil { setting.findViewById<Button>(R.id.buttonLogout)?.isShown == true }
        val tokens = server.count("MobileIndex/GetToken")
        setting.findViewById<Button>(R.id.buttonLogout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { setting.isFinishing }
        // Exactly one new token is fetched on logout.
        assertEquals(tokens + 1, server.count("MobileIndex/GetToken"))
        assertEquals(2002, shadowOf(setting).resultCode)
        assertFalse(UserHelper.isLogin || loginStored())

        // Passing back result 2002 makes MainActivity select the QA tab, and the Me page then
        // shows 未登录.
        shadowOf(main).receiveResult(forResult.intent, 2002, null)
        assertEquals(R.id.navigation_qa, nav.selectedItemId)
        nav.selectedItemId = R.id.navigation_me
        waitUntil { main.text("未登录") != null }
    }

    /** J09: five quick taps on the logout row switch the host (four, or a pause, do nothing). */
    @Test
    fun fiveTapsSwitchHost() {
        signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        waitUntil { setting.findViewById<Button>(R.id.buttonLogout)?.isShown == true }
        // The taps go to the row holding the logout button, not to the button itself.
        val row = setting.findViewById<Button>(R.id.buttonLogout).parent as View
        val tokens = server.count("MobileIndex/GetToken")
        // The starting flag is saved so the checks hold whichever host the test starts on.
        val demo = RequestUtils.isDemo
        // Four taps, a 600 ms pause, then one tap: the pause breaks the run, so nothing switches
        // and no token is fetched.
        repeat(4) { row.performClick() }
        idle(600)
        row.performClick()
        idle(100)
        settle()
        assertEquals(tokens, server.count("MobileIndex/GetToken"))
        // The single tap above plus these four make five quick taps, which switch the host.
        repeat(4) { row.performClick() }
        waitUntil { setting.isFinishing }
        assertEquals(!demo, RequestUtils.isDemo)
        assertEquals(if (demo) "live.service.example" else "staging.service.example", RequestUtils.apiHost)
        // The flag is stored in the "RequestUtils" preferences, and the default is the old value,
        // so a missing key fails the check.
        assertEquals(!demo, app.getSharedPreferences("RequestUtils", Context.MODE_PRIVATE).getBoolean("IS_DEMO_KEY", demo))
        assertEquals("切换成功，请重进", ShadowToast.getTextOfLatestToast())
        assertEquals(2004, shadowOf(setting).resultCode)
        assertFalse(UserHelper.isLogin)
        RequestUtils.changeIsDemo()
    }
}
