/*
 * Hosts a single UserInfoFragment for the user id passed in the intent under ID_KEY. onCreate
 * closes on a bad id. Otherwise it hands the id to the fragment through its arguments, wires the
 * fragment's back action to finish, and shows the fragment as index 0 of the base container. Each
 * resume asks the fragment to refresh.
 */
package com.lordefen.pinlequ.view.main.me

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setSystemBarTheme
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.view.base.BaseFragmentActivity

class UserInfoActivity : BaseFragmentActivity() {

    companion object {
        const val needLoginBroadCastTAG = "needLoginBroadCastTAG"
    }

    var isRefresh = false

    val userInfoFragment  = UserInfoFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        // Bundle.getInt yields 0 for a missing key, so uid is null only when there is no intent or
        // no extras. Both of those cases, and 0, fail the check below.
        val uid: Int? = intent?.extras?.getInt("ID_KEY")
        Log.e("ZJY", uid.toString())
        if (uid == null || uid <= 0) {
            showToast("ID 错误 $uid")
            finish()
            return
        }

        // Handle Back
        val bundle = Bundle()
        bundle.putInt("ID_KEY", uid)
        // The arguments are set here, before switchFragment adds the fragment.
        userInfoFragment.arguments = bundle
        userInfoFragment.backListener = object:UserInfoFragment.BackListener {
            override fun onBack() {
                finish()
            }
        }

        // The container id is set before initFragments, which switches to the fragment.
        fragmentContainerId = findViewById<FrameLayout>(R.id.layoutContainer).id
        setSystemBarTheme(false)
        initFragments()
    }


    /**
     * Only the default handling runs, so a new intent's ID_KEY is not applied to the shown
     * fragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Selects a bottom navigation item: 1, 2 and 3 map to QA, travel and me, and any other index
     * leaves the selection unchanged.
     */
    fun setNavigationIndex(index: Int) {
        when(index) {
            1 -> { findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_qa }
            2 -> { findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_travel }
            3 -> { findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_me }
        }
    }


    override fun onResume() {
        super.onResume()
        userInfoFragment.refresh()
    }


    /** Init */
    private fun initFragments() {
        fragments.addAll(arrayListOf(
            userInfoFragment
        ))
        switchFragment(0, BaseFragmentActivity.FragmentAnimateType.NONE)
        supportActionBar?.hide()
    }
}
