/*
 * Runs the mobile sign-in form. The get-code button checks the mobile, asks UserApi.getCode, and
 * on success either pushes the code screen with the returned code or, in bind mode, logs in at
 * once. The WeChat icon only sends an auth request, and the QQ icon starts Tencent login; neither
 * login finishes inside this fragment. For bind mode, setWechatVerifyModel must supply the open id
 * before the code request succeeds, because bind reads it then.
 */
package com.lordefen.pinlequ.view.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.WechatVerifyModel
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.PLQConstant
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.user.LoginActivity
import com.lordefen.pinlequ.view.weight.IconFontView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * 登录: mobile entry that asks for a code and opens VerifyCodeFragment, plus WeChat and QQ sign-in.
 * After needBind() the same form binds the mobile to the WeChat/QQ account instead.
 */
class LoginFragment : BaseFragment() {

    private var wechatVerifyModel: WechatVerifyModel? = null
    /**
     * Read when the code request succeeds, not when the button is tapped, so a needBind call in
     * between still changes the outcome.
     */
    private var isBind = false

    fun setWechatVerifyModel(model: WechatVerifyModel) {
        wechatVerifyModel = model
    }

    fun needBind() {
        isBind = true
        // view is null before onCreateView, so an earlier call sets the mode but leaves the
        // layout's own title.
        view?.findViewById<TextView>(R.id.tvTitle)?.text = "绑定手机号"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        view.findViewById<Button>(R.id.buttonGetCode).setOnSingleClickListener {
            val mobile = view.findViewById<EditText>(R.id.etMobile).text.toString().trim()
            // Only the length is checked, after trimming. For example, "1380000" shows the toast
            // and sends no request.
            if (mobile.length != 11) {
                it.context.showToast("请输入正确的手机号")
                return@setOnSingleClickListener
            }
            // Only success is handled here. In bind mode the returned code is not used, and the
            // mobile goes straight to bind.
            UserApi.getCode(mobile, activity) { result ->
                result.onSuccess { codeModel ->
                    if (isBind) bind(mobile) else push(VerifyCodeFragment(mobile, codeModel.code))
                }
            }
        }
        view.findViewById<IconFontView>(R.id.iconWechat).setOnSingleClickListener {
            // The third argument asks the WeChat SDK to check the app signature.
            val api = WXAPIFactory.createWXAPI(it.context, PLQConstant.wechatAppid, true)
            if (!api.isWXAppInstalled) {
                it.context.showToast("未安装微信")
                return@setOnSingleClickListener
            }
            // The auth response comes back to the app's WeChat entry activity, carrying this
            // state, and not to this fragment.
            api.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "login"
            })
        }
        view.findViewById<IconFontView>(R.id.iconQQ).setOnSingleClickListener { icon ->
            // LoginActivity.onActivityResult turns it back on.
            icon.isEnabled = false
            // onError and onCancel re-enable the icon here. The disabled state keeps a second tap
            // from starting another login meanwhile.
            Tencent.createInstance(PLQConstant.qqAppid, icon.context).login(activity, "all", object : IUiListener {
                override fun onComplete(response: Any?) {
                }

                override fun onError(error: UiError?) {
                    icon.isEnabled = true
                    icon.context.showToast(error?.errorMessage ?: "QQ登录失败")
                }

                override fun onCancel() {
                    icon.isEnabled = true
                }
            })
        }
        return view
    }

    /**
     * Logs in with the mobile and the WeChat/QQ open id, as LoginActivity does for a bound account.
     */
    private fun bind(mobile: String) {
        // open_id becomes empty when setWechatVerifyModel was never called.
        UserApi.login(mobile, "", wechatVerifyModel?.open_id ?: "", activity) { result ->
            result.onSuccess {
                // The user info is fetched after login, so UserHelper holds the signed-in user
                // before the activity closes.
                UserApi.myInfo { info ->
                    info.onSuccess { myInfo ->
                        UserHelper.myInfo = myInfo
                        UserHelper.isLogin = true
                        // If the fragment is already detached, activity is null: the login flags
                        // are set in memory, but nothing is saved and no activity is finished.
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
