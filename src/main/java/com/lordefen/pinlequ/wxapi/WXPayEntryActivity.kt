/*
 * Receives WeChat payment results through an IWXAPI built in onCreate, which also handles later
 * intents from onNewIntent, and reports failures and cancellations as toasts before finishing.
 */
package com.lordefen.pinlequ.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lordefen.pinlequ.extension.logd
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.utils.PLQConstant
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    lateinit var wxapi: IWXAPI

    private val RETURN_MSG_TYPE_LOGIN = 1 //登录
    private val RETURN_MSG_TYPE_SHARE = 2 //分享

    /**
     * Incoming requests are only logged before the activity closes.
     */
    override fun onReq(req: BaseReq?) {
        logd(req.toString())
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxapi = WXAPIFactory.createWXAPI(this, PLQConstant.wechatAppid, true);
        wxapi.handleIntent(intent, this);
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxapi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            // Success shows nothing; a cancel gets its own message, and a send failure shows the
            // error text from the response.
            when (resp.errCode) {
                //支付结果码：
                //0 支付成功
                //-1 支付未完成
                //-2 支付取消
                //-3 支付失败
                //-4 不允许支付
                //-5 不受支持
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    showToast("支付取消")
                }
                BaseResp.ErrCode.ERR_SENT_FAILED -> {
                    showToast("支付失败：${resp.errStr}")
                }
                BaseResp.ErrCode.ERR_OK -> {
                }
                else -> {
                    // Falls back to the numeric code when errStr is null, so a code of -1 with no
                    // text shows 支付失败：-1.
                    showToast("支付失败：${resp.errStr ?: resp.errCode}")
                }
            }
        }
        // Every path, including a null response, ends here, so the activity closes after one
        // result.
        finish()
    }

}
