/*
 * Checks the settings screen as a guest, since none of these tests signs in: cache clearing, the
 * help and about web pages, and the share sheet. The lazy setting property builds SettingActivity
 * on first use in each test and waits until the 关于拼了去 row exists. row(label) then finds the row
 * around a label's text.
 */
package com.lordefen.pinlequ.account

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.setting.SettingActivity
import com.lordefen.pinlequ.view.share.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class SettingTest : AccountTestBase() {

    private val setting by lazy {
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { s -> waitUntil { s.text("关于拼了去") != null } }
    }

    private fun row(label: String) = row(setting.text(label)!!)

    /** J56: clearing empties the Glide cache and shows the new size; a guest has no account row or logout. */
    @Test
    fun clearCache() {
        val dir = Glide.getPhotoCacheDir(app)!!
        // 2048 bytes in the photo cache make the size column read 2KB.
        val file = File(dir, "cached").apply { writeBytes(ByteArray(2048)) }
        assertNull(setting.text("账号信息"))
        assertFalse(setting.findViewById<Button>(R.id.buttonLogout).isShown)
        val size = row("清除缓存").findViewById<TextView>(R.id.tvRightText)
        assertEquals("2KB", size.text.toString())

        row("清除缓存").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "清理成功" }
        assertFalse(file.exists())
        // Clearing deletes the cached files but keeps the directory itself.
        assertTrue(dir.isDirectory)
        assertEquals("0.0B", size.text.toString())
    }

    /** J57: 帮助反馈 and 关于拼了去 open their H5 pages (with the token) in WebViewActivity, titled by the row. */
    @Test
    fun helpAndAboutPages() {
        val page = server.baseUrl() + "pinlequmini/#/"
        row("帮助反馈").performClick()
        val help = shadowOf(setting).nextStartedActivity
        // The URL is the H5 base plus the page name, the current token and a time parameter. Only
        // the prefix is compared because the time changes.
        assertTrue(help.getStringExtra("URL_PARAM")!!.startsWith(page + "feedback?token=${ApiConfig.token}&time="))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, help).setup().get()
        // WebViewActivity takes its title from the TITLE_PARAM extra, which here is the row's
        // label.
        assertEquals("帮助反馈", web.title.toString())

        row("关于拼了去").performClick()
        val about = shadowOf(setting).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, about.component?.className)
        assertTrue(about.getStringExtra("URL_PARAM")!!.startsWith(page + "aboutus?token=${ApiConfig.token}&time="))
        assertEquals("关于拼了去", about.getStringExtra("TITLE_PARAM"))
    }

    /** J58: 推荐给好友 opens the share sheet; WeChat (not installed here) says so and the sheet closes. */
    @Test
    fun recommendToFriends() {
        row("推荐给好友").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ShareDialog && dialog.isShowing)
        // WeChat is not installed under Robolectric, so the share attempt ends in a toast.
        dialog.findViewById<View>(R.id.layoutWechat).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未安装微信" }
        assertFalse(dialog.isShowing)
    }
}
