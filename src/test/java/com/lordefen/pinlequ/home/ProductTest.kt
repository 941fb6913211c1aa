/*
 * Robolectric tests drive the search screen, the tour detail screen, the city list and the coupon
 * page against the shared test server from ServerTestBase, then check adapters, shown texts,
 * started intents and the parameters each endpoint received. The search tests reach the two
 * ProductListFragment tabs through the ProductFragment's child fragment manager, keyed by type,
 * and wait until both footers read nomore before they act. Detail screens are started the way the
 * app starts them, through newInstance and the intent it leaves on the application, so each screen
 * gets the extras a real caller would set. Paging tests enlarge the server's product list with
 * withExtraProducts, and tests cancel the row countdown timers at the end so their threads stop.
 */
package com.lordefen.pinlequ.home

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.network.service.PinLeQuApi.ProductStatus
import com.lordefen.pinlequ.view.main.city.CityActivity
import com.lordefen.pinlequ.view.main.travel_coupon.TravelCouponActivity
import com.lordefen.pinlequ.view.product.ProductDetailActivity
import com.lordefen.pinlequ.view.product.fragment.ProductFragment
import com.lordefen.pinlequ.view.product.fragment.ProductListFragment
import com.lordefen.pinlequ.view.search.SearchActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProductTest : ServerTestBase() {

    /**
     * associateBy keeps the last fragment for each type, so two fragments of one type would give a
     * map of size one, which settled treats as not ready.
     */
    private fun lists(act: SearchActivity) = act.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<ProductListFragment>().associateBy { it.type }

    /**
     * Both tabs must exist and both footers must read nomore, so a tab that is still loading or
     * has more pages keeps a waitUntil going.
     */
    private fun settled(act: SearchActivity) = lists(act).size == 2 && lists(act).values.all { it.adapter.state == FooterState.nomore }

    private fun search(act: SearchActivity, key: String) {
        val et = act.findViewById<EditText>(R.id.etSearch)
        et.setText(key)
        // Sends the same editor action as the keyboard's search key, so the screen's own listener
        // starts the query; the idle lets the request be posted.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle(100)
    }

    /**
     * Cancels every row's countdown timer in both tabs, so no timer thread outlives the test.
     */
    private fun stop(act: SearchActivity) = lists(act).values.forEach { l -> l.adapter.listProducts.forEach { it.timer?.cancel() } }

    private fun detail(pid: Int): ProductDetailActivity {
        ProductDetailActivity.newInstance(app, pid)
        // newInstance started the activity from the application, and the intent it left there is
        // read back from the shadow to build the real screen.
        return Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** J12: a keyword search lists the matching tours in both tabs; a row opens its detail. */
    @Test
    fun searchListsMatchingToursInBothTabs() {
        val act = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitUntil { settled(act) }
        search(act, "成都")
        // Requires a request whose title is the keyword, so the lists checked below come from the
        // search and not from the first unfiltered load.
        waitUntil { settled(act) && server.lastParams("MobileIndex/ActivityList")["title"] == "成都" }
        val now = lists(act).getValue(ProductStatus.Now).adapter
        assertEquals(setOf(2, 7), now.listProducts.map { it.id }.toSet())
        // An item count of 1 is only the footer, so no past tour matches the keyword.
        assertEquals(1, lists(act).getValue(ProductStatus.History).adapter.itemCount)
        idle(100)
        val rows = lists(act).getValue(ProductStatus.Now).view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The search list has no header, so position 1 is the second product, and the started
        // intent must carry listProducts[1]'s id.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        assertEquals(now.listProducts[1].id, next.getIntExtra("PID_KEY", 0))

        act.findViewById<View>(R.id.layoutHistory).performClick()
        // Tapping the past tab moves the pager to page 1.
        assertEquals(1, act.findViewById<ViewPager>(R.id.viewPager).currentItem)
        stop(act)
    }

    /** J12: re-created by the system, the screen searches on; a swipe to a page selects its tab. */
    @Test
    fun searchWorksAfterRecreationAndSwipesSelectTabs() {
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup()
        waitUntil { settled(first.get()) }
        // recreate destroys the activity and builds it again as after a configuration change, and
        // lists(act) then reads the fragments the fragment manager restored.
        val act = first.recreate().get()
        waitUntil { settled(act) }
        search(act, "成都")
        waitUntil { settled(act) && lists(act).getValue(ProductStatus.Now).adapter.listProducts.map { it.id }.toSet() == setOf(2, 7) }

        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        idle(1000)
        // The pager was moved to page 1 above, so returning to page 0 shows the tab header drives
        // the pager.
        act.findViewById<View>(R.id.layoutHot).performClick()
        idle(1000)
        assertEquals(0, pager.currentItem)
        stop(act)
    }

    /** J12 paging: more than a page of matches loads page 2 from the footer, then stops. */
    @Test
    fun searchPagesThroughManyMatches() {
        withExtraProducts(status = 1, copies = 12) {  // copies of 重庆两日美食游: 14 tours named 重庆
            val act = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            // Waits until the first unfiltered load has filled both tabs and has no page in
            // flight, so an answer to it cannot mix with the keyword results.
            waitUntil { lists(act).size == 2 && lists(act).values.all { it.adapter.listProducts.isNotEmpty() && it.adapter.state != FooterState.loading } }
            search(act, "重庆")
            val now = lists(act).getValue(ProductStatus.Now)
            val rows = now.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            // Pages of 10 give 14 matches as page 1 plus page 2. The loop usually breaks on its
            // third pass at nomore, and its bound of four stops a list that never reaches nomore.
            for (i in 0 until 4) {
                waitUntil { now.adapter.state != FooterState.loading }
                if (now.adapter.state == FooterState.nomore) break
                rows.scrollToPosition(now.adapter.itemCount - 1)
                idle(100)
            }
            assertEquals("2", server.lastParams("MobileIndex/ActivityList")["page"])
            assertEquals(14, now.adapter.listProducts.size)
            assertTrue(now.adapter.listProducts.all { it.title.contains("重庆") })
            stop(act)
        }
    }

    /** J13: the tour's page with countdown, its own members and reviews, itinerary and recommendations. */
    @Test
    fun productDetailShowsTourMembersReviewsAndItinerary() {
        val act = detail(5)
        waitUntil { texts(act.window.decorView).any { it.endsWith("九寨沟四日游") } }
        // members (4 joined), reviews and the 6 current tours as recommendations
        waitUntil { act.findViewById<RecyclerView>(R.id.recyclerViewPeople).adapter!!.itemCount == 4 &&
            act.findViewById<TextView>(R.id.tvCommentCount).text.matches(Regex("\\([1-9]\\d*\\)")) &&
            act.findViewById<RecyclerView>(R.id.recyclerViewProduct).adapter!!.itemCount == 7 }
        // Each of the three detail requests must have been sent with the tour's id 5.
        for (path in listOf("ActivityDetail", "ActivityGroupList", "ActivityEvaluate")) assertEquals("5", server.lastParams("MobileIndex/$path")["id"])

        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.layoutTrips).visibility)
        idle(100)
        val trips = texts(act.findViewById(R.id.recyclerViewTrip))
        // texts gives entries of the form "viewIdName: text", so each day row shows as tvDay
        // followed by its label.
        assertTrue(trips.containsAll(listOf("tvDay: D0", "tvDay: D1")))
        // counting down to join_end, or ended
        waitUntil { act.findViewById<TextView>(R.id.tvSYTime).text.matches(Regex("\\d+天\\d\\d:\\d\\d:\\d\\d")) || act.findViewById<View>(R.id.layoutEnd).isShown }
        act.finish()
    }

    /** J13: an ended tour still shows its photos; a closed detail stops its countdown. */
    @Test
    fun endedTourShowsItsPhotosAndAClosedDetailStopsCounting() {
        val ended = detail(4)
        waitUntil { ended.findViewById<View>(R.id.layoutEnd).visibility == View.VISIBLE }
        // The banner still holds an image after the tour has ended.
        assertEquals(1, ended.findViewById<Banner>(R.id.banner).imageViews.size)
        ended.finish()

        ProductDetailActivity.newInstance(app, 5)
        val open = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val time = open.get().findViewById<TextView>(R.id.tvSYTime)
        waitUntil { time.text.matches(Regex("\\d+天\\d\\d:\\d\\d:\\d\\d")) }
        // pause, stop and destroy take the screen through its full close, which is what must stop
        // the countdown.
        open.pause().stop().destroy()
        Thread.sleep(1000)  // a tick already running when the screen closed shows now
        idle(10)
        val shown = time.text.toString()
        // Over 2.1 more seconds, a countdown still ticking once a second would have changed the
        // text at least twice.
        Thread.sleep(2100)
        idle(10)
        assertEquals(shown, time.text.toString())
    }

    /** J13: recommendations page through the current tours once, then ask no more. */
    @Test
    fun recommendationsPageThroughTheCurrentToursOnce() {
        withExtraProducts(status = 1, copies = 8) {  // 14 current tours: pages of 10 and 4
            val act = detail(5)
            val list = act.findViewById<RecyclerView>(R.id.recyclerViewProduct)
            // The safe cast waits until the recommendations adapter is set, then waits for its
            // footer to read nomore.
            waitUntil { (list.adapter as? RecyclerViewLoadMoreAdapter)?.state == FooterState.nomore }
            val calls = server.count("MobileIndex/ActivityList")
            // Three seconds of idling plus settle give any further footer request time to go out,
            // and the count must not move.
            idle(3000)
            settle()
            assertEquals(calls, server.count("MobileIndex/ActivityList"))
            assertEquals("2", server.lastParams("MobileIndex/ActivityList")["page"])
            // 14 recommended tours and one footer row.
            assertEquals(14 + 1, list.adapter!!.itemCount)
            act.finish()
        }
    }

    /** J13 branches: an unknown or missing id closes the page; a tour nobody joined loads no members. */
    @Test
    fun detailBranches() {
        val unknown = detail(999)
        // The server does not know id 999, so the screen closes only after the answer, with the
        // server's message as the toast.
        waitUntil { unknown.isFinishing && ShadowToast.getTextOfLatestToast() == "产品不存在" }
        // Id 0 closes the screen right away, before any request, so no wait is needed.
        assertTrue(detail(0).isFinishing)
        assertEquals("PID 错误 0", ShadowToast.getTextOfLatestToast())

        val members = server.count("MobileIndex/ActivityGroupList")
        val reviews = server.count("MobileIndex/ActivityEvaluate")
        val act = detail(2)
        // Tour 2 has no members, but its reviews are still requested and show a count of (0).
        waitUntil { server.count("MobileIndex/ActivityEvaluate") > reviews && act.findViewById<TextView>(R.id.tvCommentCount).text == "(0)" }
        // With nobody joined, the members list never gets an adapter and no members request is
        // sent.
        assertNull(act.findViewById<RecyclerView>(R.id.recyclerViewPeople).adapter)
        assertEquals(members, server.count("MobileIndex/ActivityGroupList"))
        act.finish()
    }

    /** J14 and the coupon page: static screens; a city tap opens nothing. */
    @Test
    fun cityAndCouponScreensShow() {
        val city = Robolectric.buildActivity(CityActivity::class.java).setup().get()
        idle(100)
        val rows = city.findViewById<RecyclerView>(R.id.recyclerView)
        val shown = texts(rows)
        // City names are taken from the "tvCityName: name" entries, in list order.
        assertEquals(listOf("重庆", "西安", "成都", "天津"), shown.filter { it.startsWith("tvCityName") }.map { it.substringAfter(": ") })
        assertEquals(3, shown.count { it.endsWith("即将开通") })  // all but 重庆
        // Drains the intents started so far, such as the location permission request, so the check
        // below sees only what the tap started.
        generateSequence { shadowOf(city).nextStartedActivity }.count()  // the location permission request
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertNull(shadowOf(city).nextStartedActivity)
        assertTrue(!city.isFinishing)

        val coupon = Robolectric.buildActivity(TravelCouponActivity::class.java).setup().get()
        assertEquals("周四基金秒杀", coupon.title.toString())
        assertEquals(View.VISIBLE, coupon.findViewById<View>(R.id.buttonMore).visibility)
        // With no coupons loaded, the page shows its empty text.
        assertTrue(texts(coupon.window.decorView).any { it.endsWith("暂无旅游券") })
    }
}
