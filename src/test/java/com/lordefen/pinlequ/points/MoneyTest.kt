/*
 * Drives the withdrawal, withdrawal detail, orders and pay-result screens and checks what they
 * show and start. `tabs` reads each tab's custom view as a pair: its text after the first ": ",
 * and whether its bar view is shown. The tests use this to see which tab is marked. `selected`
 * lists which of the six amount rows show their selected icon. Screens started by a tap are built
 * again from the captured intent, so their extras carry over.
 */
package com.lordefen.pinlequ.points

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.view.order.OrderActivity
import com.lordefen.pinlequ.view.withdrawal.WithdrawalActivity
import com.lordefen.pinlequ.view.withdrawal.detail.WithdrawalDetailActivity
import com.lordefen.pinlequ.view.withdrawal.record.WithdrawalRecordActivity
import com.lordefen.pinlequ.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MoneyTest : ServerTestBase() {

    /** Each tab's text and whether its bar shows. */
    private fun tabs(act: android.app.Activity) = act.findViewById<TabLayout>(R.id.tabLayout).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!!.customView!!.let { v -> texts(v).single().substringAfter(": ") to v.findViewById<View>(R.id.viewBar).isShown } }
    }

    /**
     * Assumes all six rows are laid out, because `!!` throws for a missing holder. isShown is
     * false if the icon or any of its ancestors is hidden.
     */
    private fun selected(grid: RecyclerView) =
        (0 until 6).filter { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ivSelected).isShown }

    /** J52: six amounts with one selected, the two payout methods as a pair, and the record list. */
    @Test
    fun withdrawalPicksAmountAndMethodAndOpensRecord() {
        val act = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        idle(100)
        val grid = act.findViewById<RecyclerView>(R.id.recyclerView)
        // The amounts are read in grid order with the "tvPrice: " prefix removed.
        assertEquals(listOf("10元", "20元", "50元", "100元", "200元", "500元"), texts(grid).map { it.removePrefix("tvPrice: ") })
        // The first amount is selected before any tap.
        assertEquals(listOf(0), selected(grid))
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle(100)
        // Tapping row 3 moves the mark rather than adding one, so exactly one row stays selected.
        assertEquals(listOf(3), selected(grid))

        // Unlike isShown, this looks only at the view's own visibility flag.
        fun shown(id: Int) = act.findViewById<View>(id).visibility == View.VISIBLE
        act.findViewById<View>(R.id.layoutWechat).performClick()
        // Picking one payout method marks it and clears the other's mark, in either order.
        assertTrue(shown(R.id.ivWechatSelected) && !shown(R.id.ivAlipaySelected))
        act.findViewById<View>(R.id.layoutAlipay).performClick()
        assertTrue(shown(R.id.ivAlipaySelected) && !shown(R.id.ivWechatSelected))

        act.findViewById<View>(R.id.buttonMore).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(WithdrawalRecordActivity::class.java.name, next.component!!.className)
        // The record screen is built from the captured intent, so it gets whatever extras the
        // withdrawal screen put in.
        val record = Robolectric.buildActivity(WithdrawalRecordActivity::class.java, next).setup().get()
        assertEquals("提现记录", record.title.toString())
        // The server's record list has three entries, and all three are counted by the adapter.
        assertEquals(3, record.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** J53: four tabs, the first selected, ten rows each; the same after the activity is recreated (e.g. turned). */
    @Test
    fun withdrawalDetailShowsTabsAndRows() {
        val controller = Robolectric.buildActivity(WithdrawalDetailActivity::class.java).setup()
        val act = controller.get()
        idle(100)
        assertEquals(listOf("全部", "待结算", "已结算", "失效"), tabs(act).map { it.first })
        // Only the first tab's bar is shown.
        assertEquals(listOf(0), tabs(act).indices.filter { tabs(act)[it].second })
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        // findViewById on the pager returns the first RecyclerView in its view tree, which here is
        // the open page's list.
        assertEquals(10, pager.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // recreate destroys the activity and builds it again, so the restored pages must load
        // their rows anew.
        controller.recreate()
        idle(100)
        val again = controller.get().findViewById<ViewPager>(R.id.viewPager)
        assertEquals(10, again.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** J54: the orders screen opens on the tab its index names; other indices open all orders. */
    @Test
    fun ordersOpenOnTheNamedTab() {
        val host = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        // Index 2 is turned into the order type extra "DCX" before the activity starts.
        OrderActivity.newInstance(host, 2)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("DCX", intent.getStringExtra(OrderActivity.ORDER_TYPE))
        val controller = Robolectric.buildActivity(OrderActivity::class.java, intent).setup()
        val act = controller.get()
        idle(100)
        // The selected tab and the pager page must agree on index 2.
        assertEquals(2, act.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals(2, act.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("全部订单", "待付款", "待出行", "出行中", "待评价", "退款售后"), tabs(act).map { it.first })
        assertEquals(listOf(2), tabs(act).indices.filter { tabs(act)[it].second })
        // re-created by the system (a rotation): the same tab again
        val again = controller.recreate().get()
        idle(100)
        assertEquals(2, again.findViewById<ViewPager>(R.id.viewPager).currentItem)

        // Index 9 matches no tab, so the screen falls back to the first tab and the general title.
        OrderActivity.newInstance(host, 9)
        val all = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle(100)
        assertEquals(0, all.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals("我的订单", all.title.toString())
    }

    /** J55: the pay result screen toasts cancel and failure, shows nothing on success, and always closes. */
    @Test
    fun payResultToastsAndFinishes() {
        // Each response gets a fresh activity. The toast record is reset after setup, so the
        // checks below see only what onResp itself shows.
        fun deliver(code: Int, msg: String?) {
            val act = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            ShadowToast.reset()
            act.onResp(PayResp().apply { errCode = code; errStr = msg })
            // The activity finishes for every result code.
            assertTrue(act.isFinishing)
        }
        deliver(BaseResp.ErrCode.ERR_USER_CANCEL, null)
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        deliver(BaseResp.ErrCode.ERR_SENT_FAILED, "网络错误")
        assertEquals("支付失败：网络错误", ShadowToast.getTextOfLatestToast())
        deliver(BaseResp.ErrCode.ERR_COMM, null)
        // Without an errStr, the failure toast shows the numeric code in its place.
        assertEquals("支付失败：-1", ShadowToast.getTextOfLatestToast())
        deliver(BaseResp.ErrCode.ERR_OK, null)
        // After the reset, a null latest toast means a successful payment shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
