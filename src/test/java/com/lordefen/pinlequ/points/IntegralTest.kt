/*
 * Robolectric tests cover the points centre, its daily detail, the store and guide web pages, the
 * fund and record lists and the likes dialog, all against the test server. Most tests sign in
 * first so the screens have a token to send. day builds the date strings the screens send, so a
 * query for today or a past day can be matched against server.lastParams, and the task, date and
 * detail lists are checked through their adapters and shown texts.
 */
package com.lordefen.pinlequ.points

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.view.fund.MyFundActivity
import com.lordefen.pinlequ.view.integral.IntegralActivity
import com.lordefen.pinlequ.view.integral.detail.IntegralDetailActivity
import com.lordefen.pinlequ.view.integral.record.IntegralRecordActivity
import com.lordefen.pinlequ.view.integral.store.IntegralStoreActivity
import com.lordefen.pinlequ.view.main.me.ZanDetailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

class IntegralTest : ServerTestBase() {

    /**
     * Formats the date ago whole days before now as yyyy-MM-dd in the default time zone;
     * 86_400_000 ms is one day, so day(4) is 345_600_000 ms before now, and the Long literal keeps
     * the product in Long.
     */
    private fun day(ago: Int) = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - ago * 86_400_000L))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.list(id: Int = R.id.recyclerView) = findViewById<RecyclerView>(id)

    /** J47: level, progress, today's points and the task rows, done or to do by their counts. */
    @Test
    fun pointsCentreShowsLevelTodayAndTasks() {
        signIn()
        val act = buildActivity(IntegralActivity::class.java).setup().get()
        // Waits for all three parts: six task rows, the experience line naming the next level, and
        // today's points ending in 经验.
        waitUntil { act.list().adapter!!.itemCount == 6 && act.text(R.id.tvExperience).contains("升级P") && act.text(R.id.tvTodayIntegral).endsWith("经验") }
        assertEquals(day(0), server.lastParams("MobileMine/ScoreSeach")["date"])
        assertTrue(act.text(R.id.tvLevel).matches(Regex("P\\d+旅行.+")))
        assertTrue(act.text(R.id.tvExperience).matches(Regex("\\d+/\\d+，升级P\\d+")))
        assertTrue(act.text(R.id.tvTodayIntegral).removeSuffix("经验").toInt() >= 15)  // seed: sign-in 5, answer 10

        idle(100)
        // Only rows laid out as children are checked, not every adapter position.
        val rows = (0 until act.list().childCount).map { act.list().getChildAt(it) }
        for (row in rows) {
            val title = texts(row).first { it.contains("(") }
            // A title such as 每日登录(1/1) gives done 1 and limit 1, so its button must read 已完成,
            // while (0/3) would need 待完成.
            val (done, limit) = Regex("\\((\\d+)/(\\d+)\\)").find(title)!!.destructured
            assertEquals(title, if (done == limit) "已完成" else "待完成", row.findViewById<Button>(R.id.buttonDone).text)
        }
        assertTrue(rows.any { texts(it).contains(": 每日登录(1/1)") })
    }

    /** The three requests are independent: a failed one leaves its text, and each resume reloads. */
    @Test
    fun failedRequestLeavesItsTextAndResumeReloads() {
        signIn()
        server.failNext("MobileMine/ExpCenter")
        val controller = buildActivity(IntegralActivity::class.java).setup()
        val act = controller.get()
        val before = act.text(R.id.tvExperience)
        // The task rows come from another request and still fill, while the toast shows that the
        // failed request was reported.
        waitUntil { act.list().adapter!!.itemCount == 6 && ShadowToast.getTextOfLatestToast() != null }
        // The failed experience request leaves the text as it stood before loading.
        assertEquals(before, act.text(R.id.tvExperience))

        val calls = server.count("MobileMine/ExpCenter")
        // pause then resume triggers a reload, so exactly one more experience request is sent.
        controller.pause().resume()
        waitUntil { act.text(R.id.tvExperience).contains("升级P") }
        assertEquals(calls + 1, server.count("MobileMine/ExpCenter"))
    }

    /** J49: the store and the upgrade guide open as web pages with the token. */
    @Test
    fun storeAndGuideOpenAsWebPages() {
        signIn()
        val act = buildActivity(IntegralActivity::class.java).setup().get()
        act.findViewById<View>(R.id.cardIntegralStore).performClick()
        val store = shadowOf(act).nextStartedActivity
        assertEquals(IntegralStoreActivity::class.java.name, store.component!!.className)
        // The URL must start with the H5 base, the page path, the current token and a time
        // parameter; the time value is not checked.
        assertTrue(store.getStringExtra("URL_PARAM")!!.startsWith("${ApiConfig.h5BaseUrl}/score/exchange?token=${ApiConfig.token}&time="))
        act.findViewById<View>(R.id.buttonIntegralMsg).performClick()
        val guide = shadowOf(act).nextStartedActivity
        assertTrue(guide.getStringExtra("URL_PARAM")!!.startsWith("${ApiConfig.h5BaseUrl}/score/mark?token=${ApiConfig.token}&time="))
        assertEquals("升级攻略", guide.getStringExtra("TITLE_PARAM"))

        val page = buildActivity(IntegralStoreActivity::class.java, store).setup().get()
        assertEquals("经验商城", page.title.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.buttonMore).visibility)
    }

    /** J48: the detail screen shows the last 7 days, today selected, and one day's records on a tap. */
    @Test
    fun detailShowsDailyTotalsAndOneDaysRecords() {
        signIn()
        val integral = buildActivity(IntegralActivity::class.java).setup().get()
        integral.findViewById<View>(R.id.buttonMore).performClick()
        // The detail screen is built from the intent the more button started, with that intent's
        // extras.
        val act = buildActivity(IntegralDetailActivity::class.java, shadowOf(integral).nextStartedActivity).setup().get()
        val dates = act.list(R.id.recyclerViewDate)
        val details = act.list()
        waitUntil { dates.adapter!!.itemCount == 7 && details.adapter!!.itemCount >= 2 }
        assertEquals(day(0), server.lastParams("MobileMine/ScoreSeach")["date"])
        assertEquals(day(0), act.text(R.id.tvDate))

        fun tap(ago: Int) {
            // the day shown before is answered and drawn first, so no late answer replaces the next
            settle()
            // Dates run oldest first with today at position 6, so ago 4 is position 2 and ago 1 is
            // position 5.
            dates.scrollToPosition(6 - ago)
            idle(100)
            dates.findViewHolderForAdapterPosition(6 - ago)!!.itemView.performClick()
        }
        tap(4)  // no records: a score of 0 and the empty row
        assertEquals("当日经验：0", act.text(R.id.tvSore))
        waitUntil { server.lastParams("MobileMine/ScoreSeach")["date"] == day(4) && details.adapter!!.itemCount == 1 }
        // A day with no records shows one row of view type 3.
        assertEquals(3, details.adapter!!.getItemViewType(0))
        assertEquals(day(4), act.text(R.id.tvDate))
        tap(1)  // a sign-in and a travel photo
        waitUntil { server.lastParams("MobileMine/ScoreSeach")["date"] == day(1) && details.adapter!!.itemCount == 2 }
        // A sign-in and a travel photo together give 15 for that day.
        assertEquals("当日经验：15", act.text(R.id.tvSore))
        // the list shows about one row: the newest, the travel photo, is at its top
        details.scrollToPosition(0)
        idle(100)
        assertTrue(texts(details).contains(": 发布旅拍"))
    }

    /** J46, J50, J51: the likes dialog closes on either button; the static lists show their rows. */
    @Test
    fun likesDialogAndStaticListsShow() {
        val fund = buildActivity(MyFundActivity::class.java).setup().get()
        assertEquals("旅游基金", fund.title.toString())
        assertEquals(5, fund.list().adapter!!.itemCount)
        val record = buildActivity(IntegralRecordActivity::class.java).setup().get().list().adapter!!
        // The record list has one row of type 1 followed by two rows of type 2.
        assertEquals(listOf(1, 2, 2), (0 until record.itemCount).map { record.getItemViewType(it) })

        val dialog = ZanDetailDialog.Builder(fund).create()
        for (button in listOf(R.id.buttonSure, R.id.buttonClose)) {
            // The dialog is shown again before each button, so each click must close it on its
            // own.
            dialog.show()
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
        }
    }
}
