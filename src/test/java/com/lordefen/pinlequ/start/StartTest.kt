package com.lordefen.pinlequ.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.view.SplashActivity
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : ServerTestBase() {

    private fun termsDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<Button>(R.id.buttonAgree) != null }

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
        assertTrue(web.getStringExtra("URL_PARAM")!!.startsWith("${server.baseUrl()}pinlequmini/#/aboutus?token=${ApiConfig.token}"))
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
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)

        // Third launch: no terms, straight to the main screen.
        ShadowDialog.reset()
        val third = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3600)
        waitUntil { shadowOf(third).peekNextStartedActivity() != null }
        assertNull(termsDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedTokenRequestIsRetriedAfterFiveSeconds() {
        val tokens = server.count("MobileIndex/GetToken")
        server.failNext("MobileIndex/GetToken")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(3600)
        waitUntil { server.count("MobileIndex/GetToken") == tokens + 1 }
        idle(4000)
        assertEquals(tokens + 1, server.count("MobileIndex/GetToken"))
        idle(1100)
        waitUntil { termsDialog() != null }
        assertEquals(tokens + 2, server.count("MobileIndex/GetToken"))
    }

    @Test
    fun knownLocationIsSentToReverseGeocoding() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.5
            longitude = 104.0
        })
        var city: String? = null
        TravelApi.getBaiduAdress(null) { result -> city = result.getOrNull()?.result?.addressComponent?.city }
        waitUntil { city != null }
        assertEquals("30.5,104.0", server.lastParams("geocoder")["location"])
        assertTrue(city!!.isNotEmpty())
    }
}
