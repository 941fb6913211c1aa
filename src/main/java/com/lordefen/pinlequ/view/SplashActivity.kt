/*
 * Runs the launch screen: three images fade in one second apart, then a token is obtained (or
 * skipped when already logged in), the terms dialog is shown until the agreement flag is stored,
 * and finally MainActivity is started and the splash finishes. All delayed work, including token
 * retries, goes through the one handler so onDestroy can cancel it in a single call. The order is
 * fixed: fetchToken leads to checkApp, which calls beginApp either directly or from the Agree
 * button.
 */
package com.lordefen.pinlequ.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.TokenModel
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.main.MainActivity

import java.util.Date

class SplashActivity : BaseActivity() {

    /**
     * Created with the activity on the main thread, so every posted block runs on the UI thread;
     * onDestroy clears all of its pending messages.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relaunched while the task already exists: skip the splash sequence
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            return
        }

        setContentView(R.layout.activity_splash)
        // Loads the saved user state before fetchToken reads UserHelper.isLogin at 3500 ms.
        UserHelper.load(this)

        // Start times of 500, 1500 and 2500 ms with 2000 ms fades mean the last image finishes at
        // 4500 ms, after the loading dialog appears at 3500 ms.
        handler.postDelayed({
            startAnimate(findViewById(R.id.ivTravelBox))
        }, 500)

        handler.postDelayed({
            startAnimate(findViewById(R.id.ivHotel))
        }, 1500)

        handler.postDelayed({
            startAnimate(findViewById(R.id.ivPhoto))
        }, 2500)

        handler.postDelayed({

            LoadingDialogHelper.showLoading(this)
            fetchToken()

        }, 3500)

    }

    private fun startAnimate(iv: ImageView) {
        iv.alpha = 0F
        val animator = iv.animate()
        animator.interpolator = LinearInterpolator()
        animator.duration = 2000
        animator.alpha(1F)
        animator.start()
    }

    internal fun fetchToken() {
        // A logged-in user skips the network call, but the loading dialog opened at 3500 ms still
        // has to be closed here.
        if (UserHelper.isLogin) {
            LoadingDialogHelper.hideLoading()
            checkApp()
            return
        }

        UserApi.getToken {
            // A closed splash neither retries nor goes on.
            if (isDestroyed) return@getToken
            // Retry after a delay until a token is obtained
            if (it.exceptionOrNull() != null) {
                handler.postDelayed({
                    fetchToken()
                }, 5000)
            }
            if (it.isSuccess) {
                // Stores the token globally before checkApp, so the terms link built later carries
                // it.
                ApiConfig.token = (it.getOrNull() as TokenModel).token
                LoadingDialogHelper.hideLoading()
                checkApp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending fade-ins, the 3500 ms token step and any queued 5000 ms retry.
        handler.removeCallbacksAndMessages(null)
    }

    internal fun checkApp() {

        // The agreement flag lives in a private preferences file named by TAG, so it survives
        // restarts and the dialog appears only until Agree is tapped once.
        val sp = getSharedPreferences(TAG, Context.MODE_PRIVATE)
        val agreeTerm = sp.getBoolean(agreeTermKey, false)
        if (!agreeTerm) {

            val dialog = MaterialDialog(this)
            dialog.setContentView(R.layout.dialog_term)
            // Outside taps can't dismiss the dialog, so the user has to choose Quit or Agree.
            dialog.cancelOnTouchOutside(false)

            val tvTermDetail: TextView = dialog.findViewById(R.id.tvTermDetail)
            tvTermDetail.setOnSingleClickListener {
                // Appends the current token and the current epoch milliseconds to the query.
                WebViewActivity.newInstance(this, ApiConfig.h5BaseUrl + "/aboutus?token=${ApiConfig.token}&time=${Date().time}")
            }

            val buttonQuit: Button = dialog.findViewById(R.id.buttonQuit)
            buttonQuit.setOnSingleClickListener {
                finish()
            }

            val buttonAgree: Button = dialog.findViewById(R.id.buttonAgree)
            buttonAgree.setOnSingleClickListener {
                // The flag is written before navigating, so later launches go straight to
                // beginApp.
                sp.edit().putBoolean(agreeTermKey, true).apply()
                dialog.dismiss()
                beginApp()
            }

            dialog.show()

        } else {
            beginApp()
        }
    }

    internal fun beginApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setClass(this@SplashActivity, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task instead of
        // stacking a second one, and finish removes the splash from the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    companion object {
        private const val agreeTermKey = "agreeTermKey"
    }


}
