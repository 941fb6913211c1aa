/*
 * Adds a toolbar to the fragment host: onCreate places the toolbar layout inside the base
 * container and makes its toolbar the action bar with an up arrow. setContentView then sends
 * subclass layouts into that layout's layoutContent frame.
 */
package com.lordefen.pinlequ.view.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.annotation.ColorRes

import com.google.android.material.appbar.MaterialToolbar
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.weight.NavigationBarLayout

/**
 * 包含toolBar的页面基类
 */
@SuppressLint("Registered")
open class BaseToolbarActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This goes through BaseFragmentActivity's setContentView, so the toolbar layout is
        // inflated inside baseLayoutContainer.
        super.setContentView(R.layout.activity_base_toolbar)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setContentView(layoutResID: Int) {
        // Must run after onCreate has inflated the toolbar layout, or layoutContent is not found.
        LayoutInflater.from(this).inflate(layoutResID, findViewById<View>(R.id.layoutContent) as FrameLayout, true)
    }

    /**
     * 设置页面头部及底部栏背景色
     */
    fun setNavColor(@ColorRes resId: Int) {
        // Paints navBarLayout and the toolbar the same color.
        findViewById<NavigationBarLayout>(R.id.navBarLayout).setBackgroundColor(resources.getColor(resId))
        findViewById<MaterialToolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(resId))
    }

    /**
     * 判断intent是否为空
     */
    protected fun isEmpty(intent: Intent?): Boolean {
        // An intent whose extras bundle exists but is empty counts as not empty.
        return intent == null || intent.extras == null
    }

    /**
     * RecyclerView设置postponed enter transitions (推迟进入动画)
     */
    protected fun scheduleStartPostponedTransition(sharedElement: View) {
        sharedElement.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener on the first pre-draw starts the postponed transition
                    // once, just before the view's first frame; returning true lets that frame
                    // draw.
                    sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
                    supportStartPostponedEnterTransition()
                    return true
                }
            }
        )
    }

}
