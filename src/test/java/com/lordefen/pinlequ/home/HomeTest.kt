package com.lordefen.pinlequ.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.view.base.BaseFragmentActivity.FragmentAnimateType
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.city.CityActivity
import com.lordefen.pinlequ.view.main.home.HomeFragment
import com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter
import com.lordefen.pinlequ.view.main.travel_coupon.TravelCouponActivity
import com.lordefen.pinlequ.view.message.MessageActivity
import com.lordefen.pinlequ.view.product.ProductDetailActivity
import com.lordefen.pinlequ.view.search.SearchActivity
import com.lordefen.pinlequ.view.user.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Timer

class HomeTest : ServerTestBase() {

    /** MainActivity switched to Home: the activity, the home page and its list. */
    private fun home(): Triple<MainActivity, View, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val seckill = server.count("MobileIndex/Seckill")
        main.switchFragment(0, FragmentAnimateType.NONE)
        idle(100)
        val page = main.supportFragmentManager.fragments.single { it is HomeFragment }.view!!
        val list = page.findViewById<RecyclerView>(R.id.recyclerViewHome)
        waitUntil { server.count("MobileIndex/Seckill") > seckill && list.adapter!!.itemCount > 0 }
        idle(100)
        return Triple(main, page, list)
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun adapter(list: RecyclerView) = list.adapter as HomeAdapter

    /** Stops the countdown threads the screen started. */
    private fun stop(list: RecyclerView) {
        adapter(list).listProducts.forEach { it.timer?.cancel() }
        (HomeAdapter::class.java.getDeclaredField("bargainTimer").apply { isAccessible = true }.get(adapter(list)) as Timer?)?.cancel()
    }

    /** Clicks the nearest clickable ancestor of the first view showing this text. */
    private fun clickText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v = found.first()
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    private fun opened(main: MainActivity) = Class.forName(started(main).component!!.className)

    /** J10: header with offers and bargains with a running countdown, and the current tours. */
    @Test
    fun homeShowsOffersBargainsAndCurrentTours() {
        val (_, page, list) = home()
        assertEquals(mapOf("status" to "1", "page" to "1"), server.lastParams("MobileIndex/ActivityList").filterKeys { it == "status" || it == "page" })
        assertTrue(server.count("MobileIndex/BargainPrice") > 0)
        // header + the 6 current tours + footer, and no more to load
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals(listOf(1, 2, 3, 5, 7, 8), adapter(list).listProducts.map { it.id })
        assertEquals(FooterState.nomore, adapter(list).state)
        val shown = texts(list).joinToString("\n")
        assertTrue(shown, shown.contains("特价秒杀") && shown.contains("西安古城三日游") && shown.contains("重庆长江游船三日"))
        // the first bargain's countdown and each tour's run on their own threads
        waitUntil { page.findViewById<TextView>(R.id.tvSecond).text.matches(Regex("\\d\\d")) }
        val tvSYTime = row(list, 1).findViewById<TextView>(R.id.tvSYTime)
        waitUntil { tvSYTime.text.matches(Regex("-?\\d+天\\d\\d:\\d\\d:\\d\\d")) }
        stop(list)
    }

    /** J10: the past tab loads its own first page and shows tours as ended; back to current keeps its rows. */
    @Test
    fun pastToursTabLoadsAndSwitchesBack() {
        val (_, page, list) = home()
        val calls = server.count("MobileIndex/ActivityList")
        page.findViewById<View>(R.id.layoutHistory).performClick()
        list.scrollToPosition(1)
        waitUntil { adapter(list).state == FooterState.nomore && server.count("MobileIndex/ActivityList") > calls }
        assertEquals(mapOf("status" to "2", "page" to "1"), server.lastParams("MobileIndex/ActivityList").filterKeys { it == "status" || it == "page" })
        assertEquals(4, list.adapter!!.itemCount)
        val past = row(list, 1)
        assertEquals(View.VISIBLE, past.findViewById<View>(R.id.layoutEnd).visibility)
        assertEquals(View.GONE, past.findViewById<View>(R.id.layoutCountDown).visibility)

        row(list, 0).findViewById<View>(R.id.layoutHot).performClick()
        idle(100)
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals(calls + 1, server.count("MobileIndex/ActivityList"))
        stop(list)
    }

    /** J10 paging: a full first page leaves the footer to load page 2, 3, ... until a short page. */
    @Test
    fun scrollingToTheFooterLoadsTheNextPages() {
        withExtraProducts(status = 1, copies = 18) {  // 6 + 18 = 24 current tours: pages of 10, 10, 4
            val (_, _, list) = home()
            for (i in 0 until 5) {
                if (adapter(list).state == FooterState.nomore) break
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                idle(100)
                waitUntil { adapter(list).state != FooterState.loading }
            }
            assertEquals("3", server.lastParams("MobileIndex/ActivityList")["page"])
            assertEquals(1 + 24 + 1, list.adapter!!.itemCount)
            stop(list)
        }
    }

    /** J10: a pull after the list reached its end loads page 1 anew, and its footer again asks for page 2. */
    @Test
    fun pullAfterTheEndPagesAgain() {
        withExtraProducts(status = 1, copies = 5) {  // 11 current tours: pages of 10 and 1
            val (_, page, list) = home()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitUntil { adapter(list).state == FooterState.nomore }
            val calls = server.count("MobileIndex/ActivityList")
            list.scrollToPosition(0)
            idle(100)
            val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            pullToRefresh(swipe)
            waitUntil { !swipe.isRefreshing }
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitUntil { adapter(list).listProducts.size == 11 && adapter(list).state == FooterState.nomore }
            assertEquals(calls + 2, server.count("MobileIndex/ActivityList"))
            assertEquals("2", server.lastParams("MobileIndex/ActivityList")["page"])
            stop(list)
        }
    }

    /** J10: a failed home request stops the spinner, and a pull loads the page. */
    @Test
    fun failedHomeRequestCanBePulledAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server.failNext("MobileIndex/ActivityList")
        main.switchFragment(0, FragmentAnimateType.NONE)
        idle(100)
        val page = main.supportFragmentManager.fragments.single { it is HomeFragment }.view!!
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        waitUntil { !swipe.isRefreshing }
        val list = page.findViewById<RecyclerView>(R.id.recyclerViewHome)
        assertEquals(0, adapter(list).listProducts.size)
        pullToRefresh(swipe)
        waitUntil { !swipe.isRefreshing }
        assertEquals(6, adapter(list).listProducts.size)
        stop(list)
    }

    /** J10: a next page that arrives after a switch to the past tab stays out of that tab. */
    @Test
    fun nextPageArrivingAfterATabSwitchStaysInItsTab() {
        withExtraProducts(status = 1, copies = 5) {  // 11 current tours: pages of 10 and 1
            val (_, page, list) = home()
            val pastTab = page.findViewById<View>(R.id.layoutHistory)
            // the footer asks for page 2, and the past tab is chosen before the answer is taken in
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            assertEquals(FooterState.loading, adapter(list).state)
            pastTab.performClick()
            list.scrollToPosition(1)
            waitUntil { adapter(list).state == FooterState.nomore }
            settle()
            idle(100)
            assertEquals(listOf(4, 6), adapter(list).listProducts.map { it.id })
            row(list, 0).findViewById<View>(R.id.layoutHot).performClick()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitUntil { adapter(list).state == FooterState.nomore }
            assertEquals(11, adapter(list).listProducts.size)
            stop(list)
        }
    }

    /** J11 and the header chips: offer, coupon, bargain, tour rows, city, search and (logged in) messages. */
    @Test
    fun entriesOpenTheirScreens() {
        val (main, page, list) = home()
        clickText(list, "特价秒杀")
        started(main).let {
            assertEquals(ProductDetailActivity::class.java.name, it.component!!.className)
            assertEquals(5, it.getIntExtra("PID_KEY", 0))  // the first seckill entry of type 1
        }
        clickText(list, "旅游券")
        assertEquals(TravelCouponActivity::class.java, opened(main))
        clickText(list, "成都都江堰青城山一日游")  // second bargain
        assertEquals(7, started(main).getIntExtra("PID_KEY", 0))
        row(list, 4).performClick()  // a tour row: 九寨沟四日游
        assertEquals(5, started(main).getIntExtra("PID_KEY", 0))

        page.findViewById<View>(R.id.layoutCity).performClick()
        assertEquals(CityActivity::class.java, opened(main))
        page.findViewById<View>(R.id.layoutSearchBar).performClick()
        assertEquals(SearchActivity::class.java, opened(main))
        page.findViewById<View>(R.id.iconMessage).performClick()
        assertEquals(LoginActivity::class.java, opened(main))
        signIn()
        idle(1000)
        page.findViewById<View>(R.id.iconMessage).performClick()
        assertEquals(MessageActivity::class.java, opened(main))
        stop(list)
    }
}

/**
 * Appends copies of a seed product of this status to the replacement server's list for the block
 * (test data for more than one page), and takes them out again afterwards.
 */
fun withExtraProducts(status: Int, copies: Int, block: () -> Unit) {
    fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    val store = ServerTestBase.server.field("api").field("st")
    @Suppress("UNCHECKED_CAST")
    val products = store.field("d").field("products") as MutableList<Any>
    val sample = synchronized(store) { products.first { it.field("status") == status } }
    synchronized(store) { repeat(copies) { products.add(sample) } }
    try {
        block()
    } finally {
        synchronized(store) { repeat(copies) { products.removeAt(products.lastIndexOf(sample)) } }
    }
}
