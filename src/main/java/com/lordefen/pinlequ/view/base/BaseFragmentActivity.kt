/*
 * Hosts fragments in one FrameLayout and keeps its own list of them, which push, popFragment,
 * replaceFragment and switchFragment all read and change. push and popFragment treat the list as a
 * stack whose last entry is the visible one, while switchFragment treats it as tabs and tracks the
 * visible index in lastShowFragment. onCreate must install the base layout before subclasses
 * inflate into it through setContentView, and it asks for location permission when it is missing.
 * getResources pins the font scale to 1.0, so text ignores the system font-size setting.
 */
package com.lordefen.pinlequ.view.base

import android.Manifest
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setSystemBarTheme

import java.util.Date

import pub.devrel.easypermissions.EasyPermissions

/**
 * fragment管理
 */
open class BaseFragmentActivity : BaseActivity() {

    /**
     * Set in onCreate from baseLayoutContainer and stays 0 until then, so fragment transactions
     * only work after onCreate.
     */
    var fragmentContainerId = 0

    protected var fragments = arrayListOf<Fragment>()//fragment列表
    /**
     * Index into fragments of the fragment switchFragment last showed; -1 means none yet, so the
     * first switch hides nothing.
     */
    private var lastShowFragment = -1//最后显示的fragment

    //加锁
    private var lastPushTime = 0L
    /**
     * Millisecond timestamps: a push or pop within 1000 ms of the previous one of the same kind is
     * silently dropped, e.g. pushes at 5000 and 5800 keep only the first, and a push at 6001 goes
     * through.
     */
    private var lastPopTime = 0L

    //需根据实际App需求确定使用哪种或几种动画
    enum class FragmentAnimateType {
        FADE,//淡入淡出
        SLIDE_LEFT,//左右滑动
        SLIDE_RIGHT,//左右滑动
        NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarTheme(false)
        // Calls the superclass version because the override below inflates into
        // baseLayoutContainer, which does not exist until this layout is set.
        super.setContentView(R.layout.activity_base_fragment)
        val layout = (findViewById<View>(R.id.baseLayoutContainer) as FrameLayout)
        fragmentContainerId = layout.id

        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Runs when either permission is missing; 100 is the request code that identifies this
            // request.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.get_location_tips),
                100,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

    }

    override fun setContentView(layoutResID: Int) {
        // Subclass layouts are added as children of baseLayoutContainer, so they share the
        // container that fragment transactions use.
        LayoutInflater.from(this).inflate(layoutResID, findViewById<View>(R.id.baseLayoutContainer) as FrameLayout, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 重新计算缩放后的大小
        if (newConfig.fontScale != 1.0f) {
            // Reading resources runs the getResources override, which resets the scale to 1.0
            // before the superclass handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1.0f) { // 非默认值
            val newConfig = Configuration()
            newConfig.fontScale = 1.0f
            // With a system scale of 1.3, the next read of resources finds 1.3 and rewrites it to
            // 1.0.
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources

    }

    /**
     * Needs at least one fragment already in the list, since the current top is read by index. The
     * old top is hidden, not removed, so it keeps its state and reappears on pop.
     */
    open fun push(fragment: Fragment) {
        val nowTime = Date().time
        if (nowTime - lastPushTime <= 1000) {
            return
        }
        lastPushTime = nowTime
        val currentTop = fragments[fragments.size - 1]
        fragments.add(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
        transaction.hide(currentTop)
        // commitAllowingStateLoss lets the change go through after the state is saved instead of
        // throwing, but the change may then be missing when the state is restored.
        transaction.add(fragmentContainerId, fragment).commitAllowingStateLoss()
    }

    open fun popFragment() {
        popFragment(1)
    }

    open fun popFragment(num: Int) {
        // With fewer than two fragments nothing happens, so the bottom fragment is never popped.
        if (fragments.size < 2) {
            return
        }
        val nowTime = Date().time
        if (nowTime - lastPopTime <= 1000) {
            return
        }
        lastPopTime =nowTime
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
        // Removes up to num entries from the top but stops once one is left, e.g. 4 fragments with
        // num 5 removes 3. A top entry that is not a BaseFragment is left in place, so that
        // iteration removes nothing. onBack runs before the transaction commits.
        for (i in 1..num) {
            val backFragment = fragments.getOrNull(index = fragments.size - 1) as? BaseFragment
            backFragment?.let {
                fragments.remove(it)
                it.onBack()
                transaction.remove(it)
            }
            if (fragments.size < 2) break
        }
        // Shows the new top, which push had hidden.
        transaction.show(fragments[fragments.size - 1]).commitAllowingStateLoss()
    }

    fun replaceFragment(fragment: Fragment, animateType: FragmentAnimateType) {
        // Empties the list, so the new fragment becomes the only stack entry.
        fragments.removeAll { true }
        fragments.add(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        when (animateType) {
            FragmentAnimateType.FADE -> {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            FragmentAnimateType.SLIDE_LEFT -> {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
            }
            FragmentAnimateType.SLIDE_RIGHT -> {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
            }
            else -> {
            }
        }
        // replace removes every fragment currently in the container before adding the new one.
        transaction.replace(fragmentContainerId, fragment).commitAllowingStateLoss()

    }

    fun switchFragment(index: Int, animateType: FragmentAnimateType) {
        // An index outside the list is ignored.
        if (fragments.getOrNull(index) == null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (lastShowFragment >= 0) {
            // If the previously shown index is no longer in the list, the whole switch is
            // abandoned.
            if (fragments.getOrNull(lastShowFragment) == null) {
                return
            }
            transaction.hide(fragments[lastShowFragment])
        }
        // Fragments are added to the container only on their first switch and are hidden or shown
        // after that.
        if (!fragments[index].isAdded) {
            transaction.add(fragmentContainerId, fragments[index])
        }
        // A transaction applies custom animations only to operations added after
        // setCustomAnimations, so here they cover the show below. Switching again to the shown
        // index re-shows it without animation.
        if (lastShowFragment != index) {
            when (animateType) {
                FragmentAnimateType.FADE -> {
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                FragmentAnimateType.SLIDE_LEFT -> {
                    transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                }
                FragmentAnimateType.SLIDE_RIGHT -> {
                    transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                }
                else -> {
                }
            }
        }
        transaction.show(fragments[index]).commitAllowingStateLoss()
        // E.g. list [A, B, C], last index 0, switchFragment(2, FADE): A is hidden, C is added if
        // needed and shown, and the index becomes 2.
        lastShowFragment = index
    }

}
