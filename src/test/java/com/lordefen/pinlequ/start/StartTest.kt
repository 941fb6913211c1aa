/*
 * Covers the splash flow: fetching a token, a terms dialog that needs agreeing only once, retrying
 * a failed token request, a stored user that cannot be read, and a city list led by the located
 * city. termsDialog accepts only a showing dialog with an agree button, and agreed reads the flag
 * the splash keeps in its own preferences file. Launches idle past 3500 ms, where the token step
 * starts. Request counts are compared with values read at the start of each test, not with fixed
 * totals.
 */
package com.lordefen.pinlequ.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.SplashActivity
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.city.CitySelectActivity
import com.lordefen.pinlequ.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartTest : ServerTestBase() {

    /**
     * Gives null when no dialog has been shown, when the latest one is hidden, or when it lacks
     * the agree button.
     */
    private fun termsDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<Button>(R.id.buttonAgree) != null }

    /**
     * Defaults to false, so an install that never agreed reads as not agreed.
     */
    private fun agreed() = app.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE).getBoolean("agreeTermKey", false)

    @Test
    fun freshInstallFetchesTokenAndAsksTermsOnceAgreed() {
        assertEquals("live.service.example", RequestUtils.apiHost)
        val tokens = server.count("MobileIndex/GetToken")

        // First launch: token, then the terms; the link opens the about page, quit saves nothing.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3600)
        waitUntil { termsDialog() != null }
        assertEquals(tokens + 1, server.count("MobileIndex/GetToken"))
        termsDialog()!!.findViewById<TextView>(R.id.tvTermDetail).performClick()
        val web = shadowOf(first).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The link must carry the server base URL and the token just fetched; startsWith allows
        // further query parameters after it.
        assertTrue(web.getStringExtra("URL_PARAM")!!.startsWith("${server.baseUrl()}pinlequmini/#/aboutus?token=${ApiConfig.token}"))
        // Quitting finishes the splash without setting agreeTermKey, which is why the second
        // launch shows the terms again.
        termsDialog()!!.findViewById<Button>(R.id.buttonQuit).performClick()
        assertTrue(first.isFinishing)
        assertFalse(agreed())

        // Second launch: the terms again; agreeing keeps the flag and opens the main screen.
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3600)
        waitUntil { termsDialog() != null }
        termsDialog()!!.findViewById<Button>(R.id.buttonAgree).performClick()
        assertTrue(agreed())
        val main = shadowOf(second).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen must be started with exactly CLEAR_TOP | SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)

        // Third launch: no terms, straight to the main screen.
        ShadowDialog.reset()
        // ShadowDialog.reset() just before clears the record of earlier dialogs, so termsDialog()
        // can only find one shown by this launch.
        val third = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3600)
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        waitUntil { shadowOf(third).peekNextStartedActivity() != null }
        assertNull(termsDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedTokenRequestIsRetriedAfterFiveSeconds() {
        // The splash's fades would move the app's clock a frame at a time while the answer is
        // awaited; paused, frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val tokens = server.count("MobileIndex/GetToken")
        server.failNext("MobileIndex/GetToken")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The token step starts at 3500 ms; its failure reaches the app (the toast) while the
        // app's clock stands there, whenever the answer arrives.
        idle(3500)
        waitUntil(step = 0) { ShadowToast.shownToastCount() > 0 }
        // The failure lands at 3500 ms. Adding 4900 ms reaches 8400, just short of the retry five
        // seconds later, so only one request is counted. The next 100 ms reaches 8500, and the
        // retry is made.
        idle(4900)
        assertEquals(tokens + 1, server.count("MobileIndex/GetToken"))
        idle(100)
        waitUntil(step = 0) { termsDialog() != null }
        assertEquals(tokens + 2, server.count("MobileIndex/GetToken"))
    }

    @Test
    fun unreadableStoredUserStartsAsGuestAndAClosedSplashGoesNoFurther() {
        ShadowChoreographer.setPaused(true)  // the clock moves only as the test says
        // A JSON array under myInfoKey cannot be read as a user, so the app must start as a guest.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("myInfoKey", "[\"an older form\"]").commit()
        val tokens = server.count("MobileIndex/GetToken")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertFalse(UserHelper.isLogin)
        idle(1000)
        // back before the token step
        splash.get().finish()
        splash.pause().stop().destroy()
        // Running to 6000 ms passes the token step. A token count that has not changed and no
        // dialog owned by this splash show the closed splash went no further.
        idle(5000)
        settle()
        assertEquals(tokens, server.count("MobileIndex/GetToken"))
        assertTrue(ShadowDialog.getShownDialogs().none { it.ownerActivity === splash.get() })
    }

    @Test
    fun citySelectionStartsWithTheLocatedCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Sets the GPS last-known location, opens a fresh picker and waits for five rows. The
        // geocoder request must carry the doubles as Kotlin prints them, e.g. "30.5,104.0". It
        // returns row 0's text.
        fun locatedCity(latitude: Double, longitude: Double): String {
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = longitude
            })
            val list = Robolectric.buildActivity(CitySelectActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil { list.adapter!!.itemCount == 5 }
            assertEquals("$latitude,$longitude", server.lastParams("geocoder")["location"])
            idle(100)
            return (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString()
        }
        // Two coordinates give two different first rows, so row 0 follows the location set for
        // each launch.
        assertEquals("成都市", locatedCity(30.5, 104.0))
        assertEquals("厦门市", locatedCity(24.5, 118.1))
    }
}
