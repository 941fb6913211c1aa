/*
 * Receives WeChat results for this app: the IWXAPI created in onCreate parses each incoming intent
 * and calls back onReq or onResp on this activity. onNewIntent reuses that same wxapi, so it
 * relies on onCreate having run first. onResp turns login and share results into a toast, a jump
 * to LoginActivity, or a hand-off of the auth code, and every callback then finishes the activity.
 */
package com.lordefen.pinlequ.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lordefen.pinlequ.extension.logd
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.utils.PLQConstant
import com.lordefen.pinlequ.view.user.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调类：WXEntryActivity，这里主要是实现了IWXAPIEventHandler接口，该类主要要实现三个方法：
 * onCreate()：这是在该Activity 被微信返回的时候调用到，在这里需要初始化IWXAPI
 * onNewIntent()：该方法也是在Activity 被返回的时候调用到
 * onResp()：处理登录和分享的回调结果，分享时会告诉用户分享是否成功
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate and used again in onNewIntent for later intents.
     */
    lateinit var wxapi: IWXAPI

    private val RETURN_MSG_TYPE_LOGIN = 1 //登录
    private val RETURN_MSG_TYPE_SHARE = 2 //分享

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxapi = WXAPIFactory.createWXAPI(this, PLQConstant.wechatAppid, true);
        wxapi.handleIntent(intent, this);
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this newest one instead of the one
        // that started the activity.
        setIntent(intent)
        wxapi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // A null response skips all handling and only finishes.
        if (resp != null) {
            logd(resp.toString())
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    //发送取消
                    if (resp.type == RETURN_MSG_TYPE_SHARE) {
                        showToast("分享失败")
                    } else {
                        startNewActivity(LoginActivity::class.java)
                    }
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    //发送被拒绝
                    if (resp.type == RETURN_MSG_TYPE_SHARE) {
                        showToast("分享失败")
                    } else {
                        startNewActivity(LoginActivity::class.java)
                    }
                }
                BaseResp.ErrCode.ERR_OK -> {
                    //发送成功
                    if (resp.type == RETURN_MSG_TYPE_LOGIN) {

                        //resp类型可以通过getType方法获取，为COMMAND_SENDAUTH，则是请求登录后的返回。
                        // 为COMMAND_SENDMESSAGE_TO_WX是分享发送。
                        //拿到了微信返回的code，交给登录页处理
                        val respWX: SendAuth.Resp? = resp as? SendAuth.Resp
                        if (respWX != null) {
                            LoginActivity.newInstance(this, respWX.code)
                        }


                    } else if (resp.type == RETURN_MSG_TYPE_SHARE) {
                        showToast("分享成功")
                    }
                }
                // Unsupported and communication errors, like any other code, get no handling
                // beyond the finish below.
                BaseResp.ErrCode.ERR_UNSUPPORT -> {
                }
                //发送未知错误
                BaseResp.ErrCode.ERR_COMM -> {
                }
                else -> {
                }
            }
        }
        // Runs for every response, null or not, so the activity never stays open after a result.
        finish()
    }

    override fun onReq(req: BaseReq?) {
        logd(req.toString())
        finish()

    }


}
