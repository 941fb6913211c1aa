/*
 * Drives the signed-in user's own screens and other users' profiles under Robolectric against the
 * server from AccountTestBase, checking both what each screen shows and which parameters it sent.
 * Server answers arrive asynchronously, so each step polls with waitUntil, and a server.count
 * snapshot taken before an action lets a later wait require a request made by that action.
 * Robolectric records activities started for a result without running them, so the tests build the
 * next activity from the captured intent and pass its result back with receiveResult. The helpers
 * open MainActivity on the Me page, read the last MyInfoEdit as "type:value", and open a profile
 * by user id.
 */
package com.lordefen.pinlequ.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.city.CitySelectActivity
import com.lordefen.pinlequ.view.follow.FollowerActivity
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.setting.MyInfoActivity
import com.lordefen.pinlequ.view.setting.SettingActivity
import com.lordefen.pinlequ.view.user.LoginActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class MeTest : AccountTestBase() {

    /**
     * setup() has already taken MainActivity through create, start and resume; setting
     * selectedItemId then switches it to the Me page.
     */
    private fun meTab() = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_me
    }

    /**
     * Type and value of the last MyInfoEdit request. A saved nickname reads "2:阿乐". A missing
     * parameter shows as "null" in its place, because Kotlin's nullable String plus gives "null".
     */
    private fun lastEdit() = server.lastParams("MobileMine/MyInfoEdit").let { it["type"] + ":" + it["value"] }

    /**
     * The user id travels as the ID_KEY extra of the UserInfoActivity intent.
     */
    private fun profile(id: Int) =
        Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("ID_KEY", id)).setup().get()

    /** J40: the Me tab shows the nickname the server has for the user. */
    @Test
    fun meTabShowsProfile() {
        val mobile = freshMobile()
        signIn(mobile)
        // The count is taken before the tab opens, so the wait below needs a MyInfo request sent
        // by the tab rather than one sent during sign-in.
        val infos = server.count("MobileMine/MyInfo")
        val main = meTab()
        // A fresh account's nickname is expected to be 用户 plus the last four digits of its number;
        // a number ending 1234 shows 用户1234.
        waitUntil { server.count("MobileMine/MyInfo") > infos && main.text("用户" + mobile.takeLast(4)) != null }
    }

    /** J41: avatar → viewer → 更换头像 → picker result → upload → MyInfoEdit(1, uploaded URL). */
    @Test
    fun changeAvatar() {
        signIn(freshMobile())
        val main = meTab()
        // The Me page fills in after its own asynchronous load, so the avatar may not be shown yet
        // when the tab opens.
        waitUntil { main.findViewById<View>(R.id.ivAvatar)?.isShown == true }
        // The permissions are granted on the shadow application before the picker is opened, so
        // any permission check by the screen finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.ivAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvChangeAvatar).performClick()
        // Robolectric does not run the picker here; the captured launch is checked for its class
        // and request code 2001.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(PictureSelectorActivity::class.java.name, picker.intent.component?.className)
        assertEquals(2001, picker.requestCode)

        // An 8×8 PNG is written to disk so the upload has a real file, and both path and cutPath
        // point at it.
        val file = File(app.filesDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = file.path; cutPath = file.path }
        val edits = server.count("MobileMine/MyInfoEdit")
        // The picker's answer is faked as a JSON list of LocalMedia under the "picture.result"
        // extra.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("picture.result", Gson().toJson(listOf(media))))
        // The uploaded URL is only known once the upload finishes, so the wait needs both a new
        // MyInfoEdit and the stored icon pointing at the upload path.
        waitUntil { server.count("MobileMine/MyInfoEdit") > edits && UserHelper.myInfo?.wx_icon?.contains("/ocmlog/") == true }
        assertEquals("1:" + UserHelper.myInfo?.wx_icon, lastEdit())
        // The avatar URL must lie under the server's own ocmlog/pinlequ/photos/ path, which shows
        // the file went to that server.
        assertTrue(UserHelper.myInfo!!.wx_icon!!.startsWith(server.baseUrl() + "ocmlog/pinlequ/photos/"))
    }

    /** J42: Setting → 账号信息 → nickname, gender and city (picked in CitySelectActivity), each saved. */
    @Test
    fun editMyInfo() {
        signIn(freshMobile())
        // The 账号信息 row only appears for a signed-in user (SettingTest checks that a guest lacks
        // it), so the wait also covers the screen's login-dependent layout.
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        waitUntil { setting.text("账号信息") != null }
        row(setting.text("账号信息")!!).performClick()
        // The captured intent is reused to build MyInfoActivity, so any extras SettingActivity put
        // on it carry over.
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(MyInfoActivity::class.java.name, next.component?.className)
        val info = Robolectric.buildActivity(MyInfoActivity::class.java, next).setup().get()
        waitUntil { info.text("昵称") != null }

        row(info.text("昵称")!!).performClick()
        val nick = ShadowDialog.getLatestDialog() as MaterialDialog
        // Gives the dialog's queued work 100 ms to run before its input field is written.
        idle(100)
        nick.getInputField().setText("阿乐")
        nick.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { info.text("阿乐") != null }
        assertEquals("2:阿乐", lastEdit())

        row(info.text("性别")!!).performClick()
        // Position 1 of the gender list shows 女 and is saved as "3:2": the type is 3 and the value
        // is the position plus one.
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { info.text("女") != null }
        assertEquals("3:2", lastEdit())

        row(info.text("地区")!!).performClick()
        // The city picker runs from the captured intent, and its resultCode and resultIntent are
        // handed back to MyInfoActivity just as a finished activity's result would be.
        val pick = shadowOf(info).nextStartedActivityForResult
        val city = Robolectric.buildActivity(CitySelectActivity::class.java, pick.intent).setup().get()
        waitUntil { city.text("成都") != null }
        city.text("成都")!!.performClick()
        shadowOf(info).receiveResult(pick.intent, shadowOf(city).resultCode, shadowOf(city).resultIntent)
        waitUntil { info.text("成都") != null }
        assertEquals("4:成都", lastEdit())
    }

    /** J43: Me → 关注: the following list (unfollow drops the row and the count), then the 粉丝 tab. */
    @Test
    fun followingAndFollowers() {
        signIn(freshMobile())
        var n = 0
        // Both follows go straight through QAApi so the lists start with known content; n counts
        // their callbacks.
        listOf(2, 3).forEach { QAApi.follow(it, true, null) { n++ } }
        waitUntil { n == 2 }
        val main = meTab()
        // my_follows reaching 2 shows the Me page has loaded info fetched after both follows.
        waitUntil { UserHelper.myInfo?.my_follows == 2 }
        (main.text("关注")!!.parent as View).performClick()
        val list = Robolectric.buildActivity(FollowerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Only bound children are searched, so this counts rows on screen rather than adapter
        // items.
        val buttons = { (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<Button>(R.id.buttonFollow) } }
        waitUntil { buttons().size == 2 }
        assertEquals("关注2", list.findViewById<TextView>(R.id.tvQuestion).text.toString())

        // Unfollowing the first row must send follow_user_id 2 and lower the header from 关注2 to
        // 关注1.
        buttons().first().performClick()
        waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("2", server.lastParams("MobileQuestion/Follow")["follow_user_id"])
        assertEquals("关注1", list.findViewById<TextView>(R.id.tvQuestion).text.toString())

        // layoutAnswer switches to the fans tab; a fresh account has no fans, so the empty text
        // appears.
        list.findViewById<View>(R.id.layoutAnswer).performClick()
        waitUntil { findText(rv, "你还没有粉丝哦~") != null }
    }

    /** Two unfollows answered before the list redraws drop those two users, not a later one. */
    @Test
    fun twoUnfollowsDropTheirOwnRows() {
        signIn(freshMobile())
        var n = 0
        listOf(2, 3, 4).forEach { QAApi.follow(it, true, null) { n++ } }
        waitUntil { n == 3 }
        // Without extras, FollowerActivity opens on the following list.
        val list = Robolectric.buildActivity(FollowerActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Children with a follow button are the user rows; other children are left out.
        val rows = { (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<Button>(R.id.buttonFollow) != null } }
        val name = { v: View -> v.findViewById<TextView>(R.id.tvName).text.toString() }
        waitUntil { rows().size == 3 }
        // With three rows, dropping the first two leaves names.drop(2), a single name.
        val names = rows().map(name)
        rows()[0].findViewById<Button>(R.id.buttonFollow).performClick()
        // settle lets the first unfollow's answer be handled before the second tap. rows() is read
        // again, so index 1 is whatever row the screen shows second at that moment.
        settle()
        rows()[1].findViewById<Button>(R.id.buttonFollow).performClick()
        settle()
        waitUntil { rv.adapter!!.itemCount == 2 }
        // Gives any pending redraw time to finish before the remaining names are compared.
        idle(100)
        assertEquals(names.drop(2), rows().map(name))
    }

    /** The fans list answering after the switch back to 关注 (whose reload fails) is not shown there. */
    @Test
    fun lateFansListStaysOffTheFollowingTab() {
        signIn(freshMobile())
        var n = 0
        QAApi.follow(2, true, null) { n++ }
        waitUntil { n == 1 }
        val list = Robolectric.buildActivity(FollowerActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // 旅行家阿杰 is the name the server gives user 2 in the following list.
        waitUntil { findText(rv, "旅行家阿杰") != null }
        list.findViewById<View>(R.id.layoutAnswer).performClick()
        settle() // the fans list's answer waits for the main thread
        // The next MyConcernsList request fails, so after the switch back the row can only come
        // from what the list already holds.
        server.failNext("MobileMine/MyConcernsList")
        list.findViewById<View>(R.id.layoutQuestion).performClick()
        settle()
        idle(500)
        // The followed user must still be listed after the fans answer has been delivered.
        assertTrue(findText(rv, "旅行家阿杰") != null)
    }

    /** A profile closed before its user info arrives takes the late answer without a crash. */
    @Test
    fun profileClosedBeforeItsInfoArrives() {
        var crash: Throwable? = null
        // Exceptions that Rx cannot deliver are recorded in crash instead of reaching the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { crash = it } // where a callback's exception goes
        try {
            val asks = server.count("MobileMine/UserSearch")
            val controller = Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("ID_KEY", 3)).setup()
            // the profile asks 500 ms after its view is up; the screen closes before the answer is taken in
            waitUntil(step = 10) { server.count("MobileMine/UserSearch") > asks }
            controller.pause().stop().destroy()
            settle()
            idle(100)
        } finally {
            // The default handler is restored in finally, so later tests are unaffected even when
            // this one fails.
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals("3", server.lastParams("MobileMine/UserSearch")["user_id"])
        assertNull(crash)
    }

    /** J44 + J33: another user's profile with question and travel tabs; follow sends is_follow=1, once. */
    @Test
    fun otherUserProfileAndFollow() {
        signIn(freshMobile())
        val act = profile(3)
        val rv = act.findViewById<RecyclerView>(R.id.recyclerViewHome)
        // The question tab holds 6 items for user 3; the user_id check shows the search was made
        // for that user.
        waitUntil { server.lastParams("MobileMine/QuestionSeach")["user_id"] == "3" && rv.adapter?.itemCount == 6 }
        assertEquals("3", server.lastParams("MobileMine/UserSearch")["user_id"])
        assertTrue(act.text("重庆妹儿") != null)

        val care = act.findViewById<Button>(R.id.care)
        assertEquals("关注", care.text.toString())
        care.performClick()
        waitUntil { care.text.toString() == "已关注" }
        // Only parameter names containing "follow" are compared, so the common parameters added to
        // every request do not matter.
        assertEquals(mapOf("follow_user_id" to "3", "is_follow" to "1"), server.lastParams("MobileQuestion/Follow").filterKeys { it.contains("follow") })
        // After the follow succeeds, a second tap must leave the Follow request count unchanged.
        val follows = server.count("MobileQuestion/Follow")
        idle(1000)
        care.performClick()
        idle(500)
        settle()
        assertEquals(follows, server.count("MobileQuestion/Follow"))

        (act.findViewById<View>(R.id.barTravel).parent as View).performClick()
        waitUntil { server.lastParams("MobileMine/TripSearch")["user_id"] == "3" && rv.adapter?.itemCount == 4 }
    }

    /** A guest's follow tap opens login and sends nothing. */
    @Test
    fun guestFollowOpensLogin() {
        // No sign-in here, so the profile is opened as a guest.
        val act = profile(2)
        waitUntil { server.lastParams("MobileMine/UserSearch")["user_id"] == "2" }
        // Lets the profile finish its load before the tap.
        idle(500)
        val follows = server.count("MobileQuestion/Follow")
        act.findViewById<Button>(R.id.care).performClick()
        // The login screen is started straight from the tap.
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
        idle(500)
        settle()
        assertEquals(follows, server.count("MobileQuestion/Follow"))
    }
}
