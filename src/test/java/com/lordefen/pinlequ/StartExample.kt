package com.lordefen.pinlequ

import android.app.Activity
import android.widget.Button
import com.lordefen.pinlequ.view.SplashActivity
import com.lordefen.pinlequ.view.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: the host's part of a launch. SplashActivity runs against the
 * replacement server through the splash, token and terms steps (agreeing), then the main screen
 * opens on the QA tab; each step prints what the screen shows.
 */
class StartExample : ServerTestBase() {

    private fun show(step: String, activity: Activity) {
        println("== $step: ${activity.javaClass.simpleName}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("   (dialog)")
            texts(dialog).forEach { println("   $it") }
        }
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    @Test
    fun start() {
        println("replacement server: ${server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash)

        idle(3600)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.buttonAgree) != null }
        println("token from the server: GetToken called ${server.count("/Pinglequ/MobileIndex/GetToken")} time(s)")
        show("terms", splash)

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonAgree)!!.performClick()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitUntil { server.count("/Pinglequ/MobileQuestion/Index") > 0 && texts(main.window.decorView).size > 8 }
        idle(500)
        show("main", main)
    }
}
