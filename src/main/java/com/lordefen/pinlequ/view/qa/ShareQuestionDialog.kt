/*
 * Builds a share sheet anchored at the bottom of the screen that sends a question to QQ, QZone, a
 * WeChat chat or WeChat Moments. Builder.create wires each button of a ShareDialog and returns it.
 * The QQ and QZone buttons share one Bundle and the Tencent instance created there, while the
 * WeChat buttons call sendReqSession or sendReqTimeline. Those two check that WeChat is installed
 * and build the message on the calling thread, then encode thumbnails with bmpToByteArray and send
 * inside a GlobalScope coroutine. Each share button dismisses the dialog right after starting its
 * share.
 */
package com.lordefen.pinlequ.view.qa

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.toActivity
import com.lordefen.pinlequ.utils.PLQConstant
import com.lordefen.pinlequ.view.share.ShareDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareQuestionDialog(context: Context, themeStyle: Int) : ShareDialog(context, themeStyle) {
    /**
     * Holds the share content: contentBitmap feeds the chat thumbnail and posterBitmap the Moments
     * image.
     */
    class Builder(
        private val context: Context,
        private val title: String,
        private val desc: String,
        private val url: String,
        private val questionId: Int,
        private val contentBitmap: Bitmap,
        private val posterBitmap: Bitmap
    ) {
        /**
         * Assigned only in create, so the QQ and QZone click handlers depend on create having run
         * first.
         */
        private lateinit var tencent: Tencent

        fun create(): ShareDialog {
            tencent = Tencent.createInstance(PLQConstant.qqAppid, context)

            val dialog = ShareDialog(context, R.style.noFrameDialog)
            val cancelButton = dialog.findViewById<Button>(R.id.buttonCancel)
            cancelButton.setOnSingleClickListener {
                dialog.dismiss()
            }

            // One bundle serves both the QQ and QZone buttons, so both share the same url, title
            // and summary.
            val shareParams = Bundle()
            shareParams.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, url)
            shareParams.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, title)
            shareParams.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, desc)

            val qqBtn = dialog.findViewById<LinearLayout>(R.id.layoutQQ)
            qqBtn.setOnSingleClickListener {
                val qqShareListener = object : IUiListener {
                    override fun onCancel() {

                    }

                    override fun onComplete(p0: Any?) {

                    }

                    override fun onError(p0: UiError?) {

                    }
                }
                // The share call takes an Activity, obtained from the builder's context with
                // toActivity.
                tencent.shareToQQ(context.toActivity(), shareParams, qqShareListener)
                dialog.dismiss()
            }

            val qZoneBtn = dialog.findViewById<LinearLayout>(R.id.layoutQZone)
            qZoneBtn.setOnSingleClickListener {
                val qZoneShareListener = object : IUiListener {
                    override fun onCancel() {

                    }

                    override fun onComplete(p0: Any?) {

                    }

                    override fun onError(p0: UiError?) {

                    }
                }
                tencent.shareToQzone(context.toActivity(), shareParams, qZoneShareListener)
                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(true)

            val weChatBtn = dialog.findViewById<LinearLayout>(R.id.layoutWechat)
            weChatBtn.setOnSingleClickListener {
                sendReqSession()
                dialog.dismiss()
            }
            val timelineBtn = dialog.findViewById<LinearLayout>(R.id.layoutTimeline)
            timelineBtn.setOnSingleClickListener {
                sendReqTimeline()

                dialog.dismiss()
            }
            // Anchors the dialog at the bottom edge: x is 0, width equals the display width, and y
            // equals the display height minus the window's current attribute height.
            val window = dialog.window
            if (null != window) {
                // The context must be an Activity here, or this cast throws ClassCastException.
                val wm = (context as Activity).windowManager
                val display = wm.defaultDisplay
                window.setWindowAnimations(R.style.dialogBottomAnim)
                val lp = window.attributes
                val p = window.attributes
                lp.x = 0 // 新位置X坐标
                lp.y = display.height - p.height // 新位置Y坐标
                lp.width = display.width // 宽度
                lp.height = p.height // 高度
                window.attributes = lp
            }

            return dialog
        }

        /**
         * Shares the question to a WeChat chat as a mini program card with url as its webpage
         * link. For questionId 42 the page path becomes pages/question/detail/index?scene=42.
         * Returns after a toast when WeChat is not installed.
         */
        private fun sendReqSession() {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, PLQConstant.wechatAppid, true)
            if (!api.isWXAppInstalled) {
                ToastUtils.show("未安装微信")
                return
            }
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = url
            miniProgramObj.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
            miniProgramObj.path = "pages/question/detail/index?scene=$questionId"

            val msg = WXMediaMessage(miniProgramObj)
            msg.title = title
            msg.description = desc

            // Thumbnail scaling and PNG encoding run in a coroutine launched without a dispatcher,
            // so off the caller's thread, and sendReq follows once thumbData is set.
            GlobalScope.launch {
                // Wider images are scaled to width 300, keeping the aspect ratio with integer
                // math: 600x401 becomes 300x200.
                if (contentBitmap.width > 300) {
                    val bmpRealRatio =
                        Bitmap.createScaledBitmap(contentBitmap, 300, contentBitmap.height * 300 / contentBitmap.width, true)
                    msg.thumbData = bmpToByteArray(bmpRealRatio, false)
                } else {
                    msg.thumbData = bmpToByteArray(contentBitmap, false)
                }

                val req = SendMessageToWX.Req()
                // The millisecond timestamp makes each transaction string distinct between calls.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession

                api.sendReq(req)
            }

        }

        /**
         * Shares posterBitmap as an image to WeChat Moments after the same install check.
         */
        private fun sendReqTimeline() {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, PLQConstant.wechatAppid, true)
            if (!api.isWXAppInstalled) {
                ToastUtils.show("未安装微信")
                return
            }
            val imgObj = WXImageObject(posterBitmap)
            val msg = WXMediaMessage(imgObj)
            msg.title = title
            msg.description = desc
            // The thumbnail is forced to 200x200 whatever the poster's aspect ratio, and it is
            // built on the calling thread before the coroutine starts.
            val thumbBmp = Bitmap.createScaledBitmap(posterBitmap, 200, 200, true)

            GlobalScope.launch {
                msg.thumbData = bmpToByteArray(thumbBmp, false)
                val req = SendMessageToWX.Req()
                req.transaction = "img" + System.currentTimeMillis()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                api.sendReq(req)
            }

        }

        /**
         * Encodes the bitmap as PNG, where the quality value 100 has no effect because PNG is
         * lossless. Every call here passes needRecycle false, so the source bitmaps stay usable
         * afterwards.
         */
        private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            if (needRecycle) {
                bmp.recycle()
            }

            // The bytes are copied out before close, and closing a ByteArrayOutputStream has no
            // effect on them.
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }
}
