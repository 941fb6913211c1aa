/*
 * Collects a five-digit verification code through the hidden field etVerifyCode, whose text is
 * copied one character per box into five display boxes. Each box change restyles that box. When
 * the fifth box gets a character, the whole input is compared with `code`. On a match, the code
 * logs in, loads the user's info into UserHelper, saves it and finishes the activity. The resend
 * button fetches a new `code` and restarts the 60-second countdown, which also starts once when
 * the view is first posted.
 */
package com.lordefen.pinlequ.view.user.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.jakewharton.rxbinding4.widget.RxTextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.TAG
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.user.LoginActivity

/**
 * `code` is the value the typed input must equal; it is a var because a successful resend replaces
 * it.
 */
class VerifyCodeFragment(val mobile: String = "", private var code: String = "") : BaseFragment() {

    /**
     * onTick posts its label update through this handler instead of writing the button directly.
     */
    val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_verify_code, container, false)
        rootView.findViewById<TextView>(R.id.tvTitle).text = "输入5位验证码"
        rootView.findViewById<TextView>(R.id.tvSubtitle).text = "验证码已发送到 ${mobile}\n请输入验证码"

        // Every change to the hidden field is sent to checkEditChange, so the five boxes always
        // show its first five characters.
        rootView.findViewById<EditText>(R.id.etVerifyCode).let {
            RxTextView.textChanges(it)
                .subscribe { charSequence ->
                    val verifyCode = rootView.findViewById<EditText>(R.id.etVerifyCode).text.toString()
                    checkEditChange(verifyCode)
                }
        }

        val editTextList = arrayListOf<EditText>(
            rootView.findViewById<EditText>(R.id.etVerifyCode1),
            rootView.findViewById<EditText>(R.id.etVerifyCode2),
            rootView.findViewById<EditText>(R.id.etVerifyCode3),
            rootView.findViewById<EditText>(R.id.etVerifyCode4),
            rootView.findViewById<EditText>(R.id.etVerifyCode5)
        )

        // Each box gets a text-change subscription for styling and the login check, plus a click
        // handler that redirects focus.
        editTextList.forEach { editText ->
            RxTextView.textChanges(editText)
                .subscribe { chars ->
                    if (chars.isEmpty()) {
                        editText.setBackgroundResource(R.drawable.bg_gray2_stroke_r4)
                    } else {
                        editText.setBackgroundResource(R.drawable.bg_red6_stroke_r4)
                        // Only the fifth box starts login, because boxes are filled in order. For
                        // example, typing "12345" puts "5" in box five and compares "12345" with
                        // `code`. A sixth character leaves box five at "5" but resets it, so
                        // "123456" is compared and fails.
                        if (editText == rootView.findViewById<EditText>(R.id.etVerifyCode5)) {
                            // Login takes no code, so the typed one is checked here against the
                            // one GetCode sent.
                            if (rootView.findViewById<EditText>(R.id.etVerifyCode).text.toString() != code) {
                                activity?.showToast("验证码错误")
                                return@subscribe
                            }
                            // Login is called with the mobile number and two empty strings.
                            UserApi.login(mobile, "", "", activity) { userResult ->
                                userResult.onSuccess { tokenModel ->
                                    ApiConfig.token = tokenModel.token
                                    UserApi.myInfo { result ->
                                        result.onSuccess { myInfo ->
                                            UserHelper.myInfo = myInfo
                                            UserHelper.isLogin = true
                                            // If the fragment has no activity by now, UserHelper
                                            // is still updated but nothing is saved and nothing
                                            // finishes.
                                            activity?.apply {
                                                setResult(LoginActivity.NEED_REFRESH_RESULT_CODE)
                                                UserHelper.save(this)
                                                finish()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            // Tapping any box moves focus back to the hidden field and opens the keyboard, so all
            // typing lands in etVerifyCode.
            editText.setOnSingleClickListener {
                rootView.findViewById<EditText>(R.id.etVerifyCode).requestFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(rootView.findViewById<EditText>(R.id.etVerifyCode), 0)
            }
        }
        // After a 300 ms delay, the hidden field is focused and the keyboard is shown without a
        // tap.
        rootView.findViewById<EditText>(R.id.etVerifyCode).postDelayed({
            rootView.findViewById<EditText>(R.id.etVerifyCode).requestFocus()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(rootView.findViewById<EditText>(R.id.etVerifyCode), 0)
        }, 300)


        // On success, the new code replaces the old one and the countdown restarts. On failure,
        // the button stays as it was.
        rootView.findViewById<Button>(R.id.buttonResendSms).setOnSingleClickListener {
            UserApi.getCode(mobile, activity) { result ->
                result.onSuccess { codeModel ->
                    code = codeModel.code
                    countDown()
                }
            }
        }
        // Posted because countDown reaches the button through `view`, which is null until
        // onCreateView has returned.
        rootView.post { countDown() }
        return rootView
    }

    /**
     * Box n shows character n-1, or nothing if the input is shorter. For example, "12" gives "1",
     * "2", "", "", "".
     */
    fun checkEditChange(verifyCode: String) {
        Log.e(this@VerifyCodeFragment.TAG, "checkEditChange: ${verifyCode}")
        view?.findViewById<EditText>(R.id.etVerifyCode1)?.also {
            it.setText(verifyCode.getOrNull(0)?.toString() ?: "")
        }
        view?.findViewById<EditText>(R.id.etVerifyCode2)?.also {
            it.setText(verifyCode.getOrNull(1)?.toString() ?: "")
        }
        view?.findViewById<EditText>(R.id.etVerifyCode3)?.also {
            it.setText(verifyCode.getOrNull(2)?.toString() ?: "")
        }
        view?.findViewById<EditText>(R.id.etVerifyCode4)?.also {
            it.setText(verifyCode.getOrNull(3)?.toString() ?: "")
        }
        view?.findViewById<EditText>(R.id.etVerifyCode5)?.also {
            it.setText(verifyCode.getOrNull(4)?.toString() ?: "")
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * The button is disabled for the whole countdown. Any running timer is cancelled first, so a
     * resend never leaves two timers updating the label.
     */
    private fun countDown() {
        view?.findViewById<Button>(R.id.buttonResendSms)?.isEnabled = false
        countDownTimer?.cancel()
        // Start the timer and count down 60 seconds
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                handler.post {
                    // Update the resend button with the remaining seconds
                    view?.findViewById<Button>(R.id.buttonResendSms)?.text =
                        "${millisUntilFinished / 1000}秒后重新获取"
                }
            }

            // Re-enabling here is the only way the resend button becomes usable again.
            override fun onFinish() {
                // Enable the resend button and reset its text when the timer finishes
                view?.findViewById<Button>(R.id.buttonResendSms)?.isEnabled = true
                view?.findViewById<Button>(R.id.buttonResendSms)?.text = "重新获取"
            }
        }.start()
    }
}
