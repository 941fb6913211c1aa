/*
 * Hosts the main tabbed screen: a bottom navigation bar picks which of the fragments held in the
 * base class's list is shown, and a broadcast receiver reacts to login-required and
 * travel-published events. onCreate sets fragmentContainerId before initFragments fills the list
 * and shows the question tab. Activity results go to the me and question fragments first, then
 * some codes switch tabs, refresh lists or finish the screen. Back never finishes this screen; it
 * sends the user to the home screen instead.
 */
package com.lordefen.pinlequ.view.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.mimevex.xiangkucun.utils.GPSUtils
import com.mimevex.xiangkucun.utils.extension.toPx
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setSystemBarTheme
import com.lordefen.pinlequ.model.MyLabelModel
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.main.home.HomeFragment
import com.lordefen.pinlequ.view.main.me.MeFragment
import com.lordefen.pinlequ.view.main.qa.QAFragment
import com.lordefen.pinlequ.view.main.travel.TravelFragment
import com.lordefen.pinlequ.view.qa.PublishQuestionSuccessActivity
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity
import com.lordefen.pinlequ.view.user.LoginActivity
import com.lordefen.pinlequ.view.user.SelectTagActivity

class MainActivity : BaseFragmentActivity() {

    companion object {
        const val needLoginBroadCastTAG = "needLoginBroadCastTAG"
        const val publishTravelSuccessBroadCastTAG = "publishTravelSuccessBroadCastTAG"
    }

    /**
     * Enables the second-tap scroll-to-top on the question tab; it is public, and the navigation
     * listener clears it after scrolling.
     */
    var canToTop = false
    private lateinit var receiver: BroadcastReceiver
    private val handler = Handler()
    private val qaFragment = QAFragment()
    private val travelFragment = TravelFragment()
    private val meFragment = MeFragment()
    /**
     * Every tap first resets the question item's title, so a scroll-to-top label on it doesn't
     * survive a tap on another tab. Returning true marks the item as selected; returning false
     * leaves the bar unchanged.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener {
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        navigation.menu.findItem(R.id.navigation_qa).title = "问答"
        when (it.itemId) {
            R.id.navigation_qa -> {
                //点击两次就置顶
                if (canToTop) {
                    it.title = "返回顶部"
                } else {
                    it.title = "问答"
                }
                //如果是到顶部
                if (navigation.selectedItemId == R.id.navigation_qa && canToTop) {
                    canToTop = false
                    it.title = "问答"
                    qaFragment.toTop()
                    return@OnNavigationItemSelectedListener false
                }
                // Index 1 in the fragment list is qaFragment; no navigation id handled here maps
                // to index 0.
                switchFragment(1, FragmentAnimateType.NONE)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_travel -> {
                // Playback stops when moving to the travel or me tab, but not when moving to
                // questions.
                MediaPlayerManager.stop()
                switchFragment(2, FragmentAnimateType.NONE)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_me -> {
                MediaPlayerManager.stop()
                switchFragment(3, FragmentAnimateType.NONE)
                return@OnNavigationItemSelectedListener true
            }
        }
        return@OnNavigationItemSelectedListener false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val mainContainer = findViewById<FrameLayout>(R.id.layoutContainer)
        // Set before initFragments runs its first switchFragment.
        fragmentContainerId = mainContainer.id
        LoadingDialogHelper.showLoading(this@MainActivity)
        setSystemBarTheme(false)
        val info = GPSUtils.getInstance(this).location
        if (info != null) {
            Log.d(TAG, "latitude: ${info.latitude}, longitude: ${info.longitude}")
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.apply {
                    when (action) {
                        needLoginBroadCastTAG -> {
                            // Stored login state is cleared, then login is started for a result
                            // from the broadcast context if it is an activity, from a
                            // ContextThemeWrapper's base activity, or else from this activity. A
                            // wrapper whose base isn't an activity starts nothing.
                            context?.let {
                                UserHelper.clear(it)
                                val loginIntent = Intent(it, LoginActivity::class.java)
                                if (it is Activity) {
                                    it.startActivityForResult(loginIntent, LoginActivity.LOGIN_REQUEST_CODE)
                                } else if (it is ContextThemeWrapper) {
                                    val baseActivity = it.baseContext
                                    if (baseActivity is Activity) {
                                        baseActivity.startActivityForResult(loginIntent, LoginActivity.LOGIN_REQUEST_CODE)
                                    }
                                } else {
                                    startActivityForResult(loginIntent, LoginActivity.LOGIN_REQUEST_CODE)
                                }
                            }
                        }
                        publishTravelSuccessBroadCastTAG -> {
                            // The same refresh also runs when PUBLISH_TRAVEL_SUCCESS comes back as
                            // an activity result.
                            travelFragment.refresh()
                        }
                    }
                }
            }

        }
        val filter = IntentFilter()
        filter.addAction(needLoginBroadCastTAG)
        filter.addAction(publishTravelSuccessBroadCastTAG)
        // The receiver is registered here, not exported, and unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED) else registerReceiver(receiver, filter)
        val navHeight = getNavHeight(this@MainActivity)
        this.findViewById<FrameLayout>(R.id.rootContentLayout).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(0, 0, 0, 0)
            }
        }
        this.findViewById<BottomNavigationView>(R.id.navigation).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The height adds getNavHeight's value to 50 passed through toPx.
                height = navHeight + 50.toPx()
            }
        }
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // A null tint list keeps each icon's own colors instead of tinting them by selection
        // state.
        navigation.itemIconTintList = null
        initFragments()

    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver isn't registered, and reading an unassigned
        // lateinit field throws too; the error is only printed.
        try {
            unregisterReceiver(receiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerManager.stop()
    }

    /**
     * super isn't called, so back starts the home screen in a new task and leaves this activity
     * alive in the background.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume while the user is logged in: if the fetch succeeds with a null
        // or empty label list, SelectTagActivity opens, so the check repeats on each return.
        if (UserHelper.isLogin) {
            UserApi.myLabelList {
                if (it.isSuccess) {
                    val data: MyLabelModel = it.getOrNull() as MyLabelModel
                    if (data.labels.isNullOrEmpty()) {
                        SelectTagActivity.newInstance(this@MainActivity, "")
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Maps 1, 2 and 3 to the question, travel and me items; selecting an item runs the navigation
     * listener, which does the fragment switch. Any other index does nothing.
     */
    fun setNavigationIndex(index: Int) {
        when (index) {
            1 -> {
                return this.findViewById<BottomNavigationView>(R.id.navigation).setSelectedItemId(R.id.navigation_qa)
            }
            2 -> {
                return this.findViewById<BottomNavigationView>(R.id.navigation).setSelectedItemId(R.id.navigation_travel)
            }
            3 -> {
                return this.findViewById<BottomNavigationView>(R.id.navigation).setSelectedItemId(R.id.navigation_me)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        meFragment.onActivityResultHandle(requestCode, resultCode, data)
        qaFragment.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is handled alone: result code 2 finishes the screen, and any result for
        // request 1 returns before the checks below. For example, request 1 with
        // LOGOUT_RESULT_CODE reaches only the two fragments.
        when (requestCode) {
            1 -> {
                if (resultCode == 2) {
                    this@MainActivity.finish()
                }
                return
            }
        }
        // These match on result code whatever the request was; logout and jump-reply both move to
        // the question tab and reload it.
        when (resultCode) {
            MeFragment.LOGOUT_RESULT_CODE -> {
                setNavigationIndex(1)
                qaFragment.refresh()
            }
            MeFragment.JUMP_REPLY -> {
                setNavigationIndex(1)
                qaFragment.refresh()
            }
            MeFragment.APP_FINISH_CODE -> {
                finish()
            }
            PublishTravelPhotoActivity.PUBLISH_TRAVEL_SUCCESS -> {
                this.travelFragment.refresh()
            }
        }
    }

    private fun initFragments() {
        // Insertion order fixes the indices used by switchFragment in this class: 0 home, 1
        // questions, 2 travel, 3 me.
        fragments.add(HomeFragment())
        fragments.add(qaFragment)
        fragments.add(travelFragment)
        fragments.add(meFragment)
        switchFragment(1, FragmentAnimateType.NONE)
        supportActionBar?.hide()
    }

    /**
     * Both publish callbacks reload the question fragment's header; a published question also
     * opens the success screen with its id.
     */
    override fun publishSuccess() {
        qaFragment.refreshHeader()
    }

    override fun onPublishQuestionSuccess(questionId: String) {
        qaFragment.refreshHeader()
        PublishQuestionSuccessActivity.newInstance(this@MainActivity, questionId)
    }
}
