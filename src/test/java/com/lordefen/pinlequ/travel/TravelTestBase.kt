/*
 * Base for the travel tests. It starts MainActivity, switches to the travel tab and exposes that
 * tab's RecyclerView and adapter, along with helpers to scroll to rows, tap views, find pagers and
 * compare request parameters. openTravelTab sets controller and root, so they must not be read
 * before it. Each call replaces both, and rv and adapter read them again on every access, so they
 * always refer to the latest screen.
 */
package com.lordefen.pinlequ.travel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.travel.TravelFragment
import com.lordefen.pinlequ.view.main.travel.adapter.TravelFragmentAdapter
import org.junit.Assert.*
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The main screen on its travel tab, as a user reaches it. */
abstract class TravelTestBase : ServerTestBase() {

    lateinit var controller: ActivityController<MainActivity>
    lateinit var root: View
    val main get() = controller.get()
    val rv: RecyclerView get() = root.findViewById(R.id.recyclerView)
    /**
     * Re-read on every access, so after a tab switch it returns the adapter the list shows now.
     */
    val adapter get() = rv.adapter as TravelFragmentAdapter

    fun openTravelTab() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_travel
        // Selecting the tab adds TravelFragment asynchronously, so the wait lasts until the
        // fragment exists and its view is created.
        waitUntil { main.supportFragmentManager.fragments.any { it is TravelFragment && it.view != null } }
        root = main.supportFragmentManager.fragments.first { it is TravelFragment }.requireView()
        // Returns only once the first page has arrived.
        waitUntil { adapter.list.isNotEmpty() }
    }

    fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the row exist, and the idle lets layout bind it. If the position
        // still has no holder, !! fails the test.
        list.scrollToPosition(position)
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun card(position: Int) = row(rv, position)

    /**
     * Matches by id, so a model taken from an earlier feed still finds its card in the current
     * one.
     */
    fun cardOf(model: TravelPhotoModel) = card(adapter.list.indexOfFirst { it.id == model.id })

    /** A trip of the signed-in user, made through the app's own call. */
    fun makeTrip(contents: String) {
        var made = false
        // The callback sets made once the request completes. The picture is a static file on the
        // test server.
        TravelApi.tripPublish("西安", "${server.baseUrl()}static/p1.png", "", contents) { made = it.isSuccess }
        waitUntil { made }
    }

    fun press(which: WhichButton) = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()

    fun <T : View> View.find(id: Int): T = findViewById(id)

    /** The first pager under a view (a banner's, the image viewer's). */
    fun pager(v: View): ViewPager? = v as? ViewPager
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }

    /**
     * Compares only the named keys of the path's last request, so other parameters are ignored. A
     * named key missing from the request leaves the filtered map short, and the assertion fails.
     */
    fun assertSent(path: String, vararg expected: Pair<String, String>) =
        assertEquals(expected.toMap(), server.lastParams(path).filterKeys { key -> expected.any { it.first == key } })

    /** A tap on a view set up with setOnSingleClickListener (at most one per 500 ms). */
    fun tap(view: View, idleAfter: Boolean = true) {
        // Moving the clock a full second lets back-to-back taps pass the 500 ms guard. assertTrue
        // fails when the view has no click listener.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertTrue(view.performClick())
        if (idleAfter) idle(100)
    }
}
