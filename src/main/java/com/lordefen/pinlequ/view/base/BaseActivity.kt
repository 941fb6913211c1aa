/*
 * Wraps every subclass screen in one shared base layout. Subclass content is inflated into
 * rootContentLayout, which gets a bottom margin equal to the navigation bar height. A status
 * banner in layoutStatusBar is placed above the top edge by a negative margin. onCreate sizes the
 * banner, builds its slide-in and slide-out animators, registers the publish-status receiver, and
 * shows the banner at once if a publish is already running. Status broadcasts then drive the
 * banner and call overridable success hooks, while back and home both go through backAction.
 */
package com.lordefen.pinlequ.view.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.statusBarHeight
import com.lordefen.pinlequ.utils.PublishContentHelper

import pub.devrel.easypermissions.EasyPermissions

open class BaseActivity: AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    val TAG = javaClass.simpleName

    /**
     * Returns the navigation bar height in pixels. It returns 0 when the platform dimension is
     * missing or isNavigationBarShowing reports no bar. onCreate uses the result as the bottom
     * margin of the content area.
     */
    fun getNavHeight(context: Context): Int {
        var navHeight = 0
        val res = context.resources
        val resourceId =
            res.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            if (isNavigationBarShowing(context)) {
                navHeight = res.getDimensionPixelSize(resourceId)
            }
        }
        return navHeight
    }

    /**
     * Set in setupTravelReceiver and stays registered until onDestroy.
     */
    private lateinit var travelReceiver: BroadcastReceiver

    private lateinit var valueAnimator: ValueAnimator
    private lateinit var endValueAnimator:ValueAnimator

    /**
     * Subclass layouts go into rootContentLayout of activity_base, not the window root. This only
     * works after BaseActivity.onCreate has set activity_base, because rootContentLayout does not
     * exist before that.
     */
    override fun setContentView(layoutResID: Int) {
        LayoutInflater.from(this).inflate(layoutResID, findViewById<FrameLayout>(R.id.rootContentLayout), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // An instance re-launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes and returns before
        // any layout, receiver or animator is set up.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        super.setContentView(R.layout.activity_base)
        // Content is laid out as if the navigation bar were hidden, which is why rootContentLayout
        // gets a navHeight bottom margin below. API 23+ also requests dark status bar icons.
        window!!.decorView.systemUiVisibility =
            if (Build.VERSION.SDK_INT >= 23) View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= 21)
            window.statusBarColor =Color.TRANSPARENT
        supportActionBar?.hide()
        val navHeight = getNavHeight(this)
        findViewById<FrameLayout>(R.id.rootContentLayout).apply {
            val layoutPatams = layoutParams
            (layoutPatams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, navHeight)
            setLayoutParams(layoutPatams as? ViewGroup.MarginLayoutParams)
        }
        findViewById<FrameLayout>(R.id.layoutStatusBar).apply {
            var layoutPatams = layoutParams
            (layoutPatams as? ViewGroup.MarginLayoutParams)?.apply {
                val statusHeight = this@BaseActivity.statusBarHeight()
                // The banner grows by the status bar height, and its top margin becomes minus the
                // new height so it starts fully above the screen. For example, 40 px plus a 24 px
                // status bar gives a height of 64 and a top margin of -64.
                height += statusHeight
                topMargin = -height
                this@BaseActivity.findViewById<FrameLayout>(R.id.layoutStatusBar).setLayoutParams(this)
                this@BaseActivity.findViewById<TextView>(R.id.tvStatus).apply {
                    layoutPatams = layoutParams
                    (layoutPatams as? ViewGroup.MarginLayoutParams)?.apply {
                        // The status text is pushed down by half the status bar height, 12 px in
                        // that example.
                        topMargin = statusHeight / 2

                    }
                }
            }
        }

        // Must run after the banner height is set above, because both animators capture that
        // height when built.
        setupAnimate()
        setupTravelReceiver()
        // A publish already under way when this screen is created shows the banner here too, not
        // only on a status 0 broadcast.
        if (PublishContentHelper.inPublish) {
            showBackgroundStatus()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            backAction()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // System back and the toolbar home button both end in backAction, so one subclass override
        // covers both.
        backAction()
    }

    open fun backAction() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // travelReceiver is unset when onCreate returned early; reading it then throws, and this
        // catch absorbs that along with any unregister error.
        try {
            unregisterReceiver(travelReceiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setupTravelReceiver() {
        travelReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.run {
                    when (action) {
                        publishTravelBroadCastTAG -> {
                            // -1 failed, 0 uploading, 1 published, 2 question published
                            when(getIntExtra(publishTravelStatusParams, -2)) {
                                0 -> {
                                    showBackgroundStatus()
                                }
                                1 -> {
                                    // The result text and color are set as the slide-out starts,
                                    // so they show only while the banner slides away.
                                    updateBackgroundStatus("发布成功", R.color.green)
                                    hideBackgroundStatus()
                                    publishSuccess()
                                }
                                -1 -> {
                                    updateBackgroundStatus("发布失败", R.color.red6)
                                    hideBackgroundStatus()
                                }
                                2 -> {
                                    updateBackgroundStatus("发布成功", R.color.green)
                                    hideBackgroundStatus()
                                    // A missing question id is passed on as an empty string.
                                    onPublishQuestionSuccess(getStringExtra(publishQuestionIdParams)?:"")
                                }
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction(publishTravelBroadCastTAG)
        }
        // Not exported: only this app's own publish broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(travelReceiver, intentFilter, RECEIVER_NOT_EXPORTED) else registerReceiver(travelReceiver, intentFilter)
    }

    /**
     * Reads a brand-specific Settings.Global key; brand matching ignores case, and unknown brands
     * use the HUAWEI key. The bar counts as showing when that value is 0 or absent, which also
     * defaults to 0. This applies only if checkDeviceHasNavigationBar is true and the API level is
     * JELLY_BEAN_MR1 or higher; otherwise the result is false.
     */
    open fun isNavigationBarShowing(context: Context): Boolean {
        var showing = false
        if (checkDeviceHasNavigationBar(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val navigationBarIsMin: String = Build.BRAND.run {
                    when {
                        equals("HUAWEI", true) -> {
                            "navigationbar_is_min"
                        }
                        equals("XIAOMI", true) -> {
                            "force_fsg_nav_bar"
                        }
                        equals("VIVO", true) -> "navigation_gesture_on"
                        equals("OPPO", true) -> "navigation_gesture_on"
                        else -> "navigationbar_is_min"
                    }
                }
                showing = Settings.Global.getInt(context.getContentResolver(),
                    navigationBarIsMin, 0) == 0
            }
        } else {
            showing = false
        }
        return showing
    }

    @SuppressLint("PrivateApi")
    private fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val res: Resources = context.resources
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavigationBar: Boolean = if (id > 0) res.getBoolean(id) else false
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys")
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: java.lang.Exception) {
        }
        return hasNavigationBar
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 21 to 24, the night-mode bits of any override configuration are cleared to
        // undefined before it is applied.
        if (Build.VERSION.SDK_INT in 21..24 && overrideConfiguration != null) {
            overrideConfiguration.uiMode =
                overrideConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to both the framework and EasyPermissions, which reports back through the two
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        EasyPermissions.somePermissionPermanentlyDenied(this, perms)
    }

    /**
     * Each call first resets the banner to the default uploading text and red16 background. Then
     * it applies text only if it is nonempty, and bgColor as a color resource id, not a color
     * value. This must run after onCreate has called setupAnimate, since valueAnimator is
     * lateinit.
     */
    fun showBackgroundStatus(text: String = "", bgColor:Int? = null) {
        findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<TextView>(R.id.tvStatus)?.text = "内容上传中，请勿退出APP"
        findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<View>(R.id.viewBg)?.setBackgroundColor(resources.getColor(R.color.red16))
        findViewById<FrameLayout>(R.id.layoutStatusBar).visibility = View.VISIBLE
        if (text.isNotEmpty()) {
            findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<TextView>(R.id.tvStatus)?.text = text
        }
        bgColor?.let {
            findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<View>(R.id.viewBg)?.setBackgroundColor(resources.getColor(it))
        }
        valueAnimator.start()

    }

    /**
     * Changes text and color in place without animating; bgColor is a color resource id.
     */
    fun updateBackgroundStatus(text: String,bgColor:Int) {
        findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<TextView>(R.id.tvStatus)?.text = text

        findViewById<FrameLayout>(R.id.layoutStatusBar)?.findViewById<View>(R.id.viewBg)?.setBackgroundColor(resources.getColor(bgColor))
    }

    /**
     * Slides the banner back up; the end listener in setupAnimate then sets it GONE.
     */
    fun hideBackgroundStatus() {
        endValueAnimator.start()
    }

    /**
     * Called for status 2 with the question id; empty by default.
     */
    open fun onPublishQuestionSuccess(questionId: String) {}

    private fun setupAnimate() {
        // Slides the banner's top margin from minus its set height (off screen; it is not laid out
        // yet) down to 0 over 300 ms.
        valueAnimator = ValueAnimator.ofInt(-findViewById<FrameLayout>(R.id.layoutStatusBar).layoutParams.height, 0).apply {
            // Each frame writes the value into the banner's top margin and reassigns the params so
            // the change is laid out again.
            addUpdateListener {
                val value = it.animatedValue as Int
                findViewById<FrameLayout>(R.id.layoutStatusBar).also {
                    val layoutPatams = it.layoutParams as ViewGroup.MarginLayoutParams
                    layoutPatams.apply {
                        topMargin = value
                    }

                    it.layoutParams = layoutPatams
                }
            }
            duration = 300L
            setTarget( findViewById<FrameLayout>(R.id.layoutStatusBar))
        }

        // Mirrors valueAnimator, running from 0 back to minus the banner height (0 to -64 in the
        // onCreate example).
        endValueAnimator = ValueAnimator.ofInt(0,-findViewById<FrameLayout>(R.id.layoutStatusBar).layoutParams.height).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                findViewById<FrameLayout>(R.id.layoutStatusBar).also {
                    val layoutPatams = it.layoutParams as ViewGroup.MarginLayoutParams
                    layoutPatams.apply {
                        topMargin = value
                    }

                    it.layoutParams = layoutPatams
                }
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<FrameLayout>(R.id.layoutStatusBar)?.let {
                        // GONE drops the banner from layout once it is off screen;
                        // showBackgroundStatus makes it VISIBLE again.
                        it.visibility = View.GONE
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            // Copies the 300 ms duration, so valueAnimator must be built first.
            duration = valueAnimator.duration
            setTarget( findViewById<FrameLayout>(R.id.layoutStatusBar))
        }
    }

    /**
     * Called after the status 1 banner update; empty by default.
     */
    open fun publishSuccess() {

    }

    /**
     * Action and extra keys that publish broadcasts must use to reach setupTravelReceiver.
     */
    companion object {
        const val publishTravelBroadCastTAG = "publishTravelBroadCastTAG"
        const val publishTravelStatusParams = "publishTravelStatusParams"
        const val publishQuestionIdParams = "publishQuestionIdParams"
    }
}
