/*
 * Hosts the login screen, placing LoginFragment in the layout container and treating the fragment
 * stack as back navigation. Two external sign-in results come back here. onActivityResult reads an
 * auth bundle and chains getQQUserInfo, verifyQQId, login and myInfo. onNewIntent takes a code
 * extra set by newInstance and chains verifyWXId, login and myInfo. Both end by storing the
 * profile in UserHelper, setting NEED_REFRESH_RESULT_CODE and finishing, or by calling needBind on
 * the shared loginFragment. getPhoneNumber reads the device line number only after
 * checkPermissions succeeds.
 */
package com.lordefen.pinlequ.view.user

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.QQAuthResultModel
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.user.fragment.LoginFragment
import com.lordefen.pinlequ.view.weight.IconFontView

import pub.devrel.easypermissions.EasyPermissions

class LoginActivity : BaseFragmentActivity() {

    /**
     * One instance per activity: both sign-in flows call setWechatVerifyModel and needBind on it,
     * and onActivityResult reads its view, so it must remain the fragment attached in onCreate.
     */
    private val loginFragment: LoginFragment = LoginFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val container = findViewById<FrameLayout>(R.id.layoutContainer)
        // Set before replaceFragment, since the base class uses this id as the target container.
        fragmentContainerId = container.id
        replaceFragment(loginFragment, BaseFragmentActivity.FragmentAnimateType.NONE)
        title = ""
    }

    /**
     * Pops an inner fragment while more than one is stacked; with only the login fragment left,
     * the default handling closes the activity.
     */
    override fun onBackPressed() {
        if (fragments.size > 1) {
            popFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Mirrors onBackPressed, but calls finish directly when a single fragment remains.
            android.R.id.home -> {
                if (fragments.size > 1) {
                    popFragment()
                } else {
                    finish()
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true only when the permissions are already held; otherwise it starts an asynchronous
     * request (code 100) and returns false, so the caller must retry after the user answers. On O
     * and later READ_PHONE_NUMBERS joins the set.
     */
    private fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !EasyPermissions.hasPermissions(this
                        , Manifest.permission.READ_SMS
                        , Manifest.permission.READ_PHONE_NUMBERS
                        , Manifest.permission.READ_PHONE_STATE)
        ) {
            EasyPermissions.requestPermissions(this
                    , "需要访问手机号码权限才能使用本机号码登录"
                    , 100
                    , Manifest.permission.READ_SMS
                    , Manifest.permission.READ_PHONE_NUMBERS
                    , Manifest.permission.READ_PHONE_STATE)
            return false
        }
        // On O and later this is reached only when all three are held, so it mainly gates older
        // versions.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(this, "需要访问手机号码权限才能使用本机号码登录", 100, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE)
            return false
        }
        return true
    }

    @SuppressLint("HardwareIds")
    fun getPhoneNumber(): String {
        // While a request is pending, this returns an empty string after the toast rather than
        // waiting.
        if (!checkPermissions()) {
            showToast("没有权限")
            return ""
        }
        val tMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        // line1Number can be null, so every failure path here yields the same empty-string result.
        return tMgr.line1Number ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // extras.get returns Any?, so ret == 0 holds only for a stored Int zero; a missing bundle
        // gives null and takes the else branch.
        val ret = data?.extras?.get("key_error_code")
        // The QQ icon is re-enabled on every result so the user can retry; this assumes the
        // fragment's view exists.
        val iconQQ = loginFragment.view!!.findViewById<IconFontView>(R.id.iconQQ)
        iconQQ.isEnabled = true
        if (ret == 0) {
            val authResult = data?.extras?.getString("key_response") ?: ""
            val authModel = Gson().fromJson(authResult, QQAuthResultModel::class.java)
            // The dialog is shown once here; every failure branch and each terminal branch below
            // hides it, so any new branch must do the same.
            LoadingDialogHelper.showLoading(this)
            UserApi.getQQUserInfo(authModel.openid, authModel.access_token, null) { result ->
                result.onSuccess {
                    UserApi.verifyQQId(authModel.openid, it.nickname, it.figureurl_qq, null) { result ->
                        result.onSuccess {
                            // Stored before the branch so that needBind can use the verify result.
                            loginFragment.setWechatVerifyModel(it)
                            if (it.register_status == 0) {
                                showToast("请绑定手机")
                                loginFragment.needBind()
                                LoadingDialogHelper.hideLoading()
                            } else {
                                // Logs in with the mobile and open_id from the verify result and
                                // an empty second argument.
                                UserApi.login(it.mobile, "", it.open_id, null) { result ->
                                    result.onSuccess {
                                        UserApi.myInfo {
                                            it.onSuccess {
                                                LoadingDialogHelper.hideLoading()
                                                // Profile and login flag are set and saved before
                                                // finish, so the caller sees a logged-in state on
                                                // the refresh result.
                                                UserHelper.myInfo = it
                                                UserHelper.isLogin = true
                                                setResult(NEED_REFRESH_RESULT_CODE)
                                                UserHelper.save(this)
                                                finish()
                                            }.onFailure {
                                                LoadingDialogHelper.hideLoading()
                                            }
                                        }
                                    }.onFailure {
                                        LoadingDialogHelper.hideLoading()
                                    }
                                }
                            }
                        }.onFailure {
                            LoadingDialogHelper.hideLoading()
                        }
                    }
                }.onFailure {
                    LoadingDialogHelper.hideLoading()
                }
            }
        } else {
            val msg = data?.extras?.getString("key_error_msg") ?: "取消登录"
            showToast(msg)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Because newInstance uses CLEAR_TOP and SINGLE_TOP, an existing instance receives the
        // code here. Unlike the QQ flow, no loading dialog is shown, this is passed instead of
        // null, and failures are not handled.
        intent?.getStringExtra(CODE_PARAM)?.let { code ->
            UserApi.verifyWXId(code, this) { result ->
                result.onSuccess {
                    loginFragment.setWechatVerifyModel(it)
                    if (it.register_status == 0) {
                        showToast("请绑定手机")
                        loginFragment.needBind()
                    } else {
                        UserApi.login(it.mobile, "", it.open_id, this) { result ->
                            result.onSuccess {
                                UserApi.myInfo {
                                    it.onSuccess {
                                        UserHelper.myInfo = it
                                        UserHelper.isLogin = true
                                        setResult(NEED_REFRESH_RESULT_CODE)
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
    }

    companion object {
        private const val CODE_PARAM = "CODE_PARAM"
        const val LOGIN_REQUEST_CODE = 4001
        /**
         * Equals 4002, one above LOGIN_REQUEST_CODE, so the two values never collide.
         */
        const val NEED_REFRESH_RESULT_CODE = 4001 + 1
        /**
         * Starts the activity rather than returning an instance; with the flags below, a
         * LoginActivity already in the task is brought to the top and gets the code through
         * onNewIntent.
         */
        fun newInstance(context: Context, code: String) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(CODE_PARAM, code)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
