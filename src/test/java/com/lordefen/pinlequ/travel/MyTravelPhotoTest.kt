/*
 * Tests the signed-in user's own travel list, deleting a trip from it, leaving select mode with
 * back, and the favourites screen, using TravelTestBase helpers such as makeTrip, row, tap, press
 * and assertSent. The list test creates a trip with known text and waits for the adapter to reach
 * its last page. It then checks that each listed trip belongs to user 1, and that a delete goes
 * out only after confirming.
 */
package com.lordefen.pinlequ.travel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.view.product.ProductDetailActivity
import com.lordefen.pinlequ.view.travel.MyFavActivity
import com.lordefen.pinlequ.view.travel.MyTravelPhotoActivity
import com.lordefen.pinlequ.view.travel.adapter.MyTravelAdapter
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J37 my travel photos with delete, J39 favourites. */
class MyTravelPhotoTest : TravelTestBase() {

    @Test
    fun myTravelPhotosListMineAndDeleteOneAfterConfirming() {
        signIn()
        makeTrip("要删掉的旅拍")
        val screen = Robolectric.buildActivity(MyTravelPhotoActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val mine = list.adapter as MyTravelAdapter
        waitUntil { mine.state == FooterState.nomore }
        assertSent("MobileMine/MyTrips", "page" to "1", "page_size" to "100")
        assertTrue(mine.list.all { it.user_id == 1 })
        val trip = mine.list.first { it.contentsDisplay == "要删掉的旅拍" }
        val card = row(list, mine.list.indexOf(trip))
        // The user's own trips hide the follow button.
        assertEquals(View.GONE, card.findViewById<View>(R.id.buttonFollow).visibility)
        assertTrue(texts(card).contains(": 小乐"))

        // "点错了" keeps it; "确定" deletes it on the server and from the list.
        val deletes = server.count("MobileTrip/Del")
        // Cancelling must send no delete request; the count is compared only after the clock has
        // run and pending work has settled.
        tap(card.findViewById(R.id.buttonDel))
        press(WhichButton.NEGATIVE)
        idle(100)
        settle()
        assertEquals(deletes, server.count("MobileTrip/Del"))
        tap(card.findViewById(R.id.buttonDel))
        press(WhichButton.POSITIVE)
        // The deleted trip must leave the adapter's own list, not just the server.
        waitUntil { trip !in mine.list }
        assertSent("MobileTrip/Del", "id" to "${trip.id}")
        assertEquals(deletes + 1, server.count("MobileTrip/Del"))
    }

    /** Back leaves select mode for a fresh list, each time select mode is entered; then it closes. */
    @Test
    fun backLeavesSelectModeEachTime() {
        signIn()
        val screen = Robolectric.buildActivity(MyTravelPhotoActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Runs twice, so each back press from select mode must swap in a new adapter instance
        // (assertNotSame) instead of closing the screen.
        repeat(2) {
            val shown = list.adapter as MyTravelAdapter
            shown.selectMode = true
            screen.onBackPressed()
            assertFalse(screen.isFinishing)
            assertNotSame(shown, list.adapter)
        }
        // With select mode off, back closes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun favouritesShowTheirStaticRowsOpeningAProduct() {
        val screen = Robolectric.buildActivity(MyFavActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("收藏", screen.title)
        // Five rows appear without signing in or waiting for the server; the last row, position 4,
        // opens a product.
        assertEquals(5, list.adapter!!.itemCount)
        tap(row(list, 4))
        assertEquals(ProductDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
