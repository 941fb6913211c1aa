/*
 * Shows a bottom sheet for sharing or saving one travel photo post, built only through the nested
 * Builder. Builder.create inflates the dialog, then wires each option: saving the photos,
 * stitching them into one tall JPEG on a background coroutine, sending a web-page card to a WeChat
 * chat or timeline, or sending the same link to QQ or QZone through the Tencent SDK. The share
 * link, title, first image and QQ parameter bundle are built once per Builder and shared by every
 * handler. Most handlers also call TravelApi.tripDown first, and the share handlers dismiss the
 * dialog right after starting the send.
 */
package com.lordefen.pinlequ.view.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.saveAll
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.toActivity
import com.lordefen.pinlequ.model.TravelPhotoModel

import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.FileUtil
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.PLQConstant
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import android.app.Dialog
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 旅拍分享框
 *
 */
class TravelShareDialog private constructor(context: Context, themeStyle: Int) : Dialog(context, themeStyle) {

    /**
     * The content view has to be set here, in the constructor, because Builder.create looks up
     * every option view straight after constructing the dialog; without a layout those lookups
     * would find nothing.
     */
    init {
        setupView()
    }

    private fun setupView() {
        setContentView(R.layout.activity_share_travel)
    }

    /**
     * Holds the post being shared and the values derived from it; each create call builds a fresh
     * dialog and a fresh Tencent instance.
     */
    class Builder(private val mContext: Context, private val travelPhotoModel: TravelPhotoModel) {
        private val title = "这里有一条很棒的旅拍!"
        /**
         * The link points at the API host's mini-page and carries both the post id and its
         * author's user_id as query parameters.
         */
        private val shareUrl = "https://" + RequestUtils.apiHost +"/pinlequmini/#/share?id=" + travelPhotoModel.id + "&user_id=" + travelPhotoModel.user_id
        /**
         * Evaluated when the Builder is constructed, so a post whose pics list is empty throws
         * NoSuchElementException at that point.
         */
        private val imageUrl = travelPhotoModel.pics.first()
        private lateinit var tencent: Tencent
        fun create(): TravelShareDialog {
            Log.e("User_id",UserHelper.myInfo?.id.toString())
            // Assigned before any QQ handler is attached, so the lateinit field is always set by
            // the time a QQ or QZone click reads it.
            tencent = Tencent.createInstance(PLQConstant.qqAppid, mContext)

            val dialog = TravelShareDialog(mContext, R.style.noFrameDialog)
            dialog.apply {
                /**
                 * 保存图片
                 */
                findViewById<LinearLayout>(R.id.layoutDownload)
                        .setOnSingleClickListener {
                            TravelApi.tripDown(travelPhotoModel.id){}
                            saveAll(context, travelPhotoModel.pics.toTypedArray())
                        }

                /**
                 * 保存长图
                 */
                findViewById<LinearLayout>(R.id.layoutLongPic)
                        .setOnSingleClickListener {
                           TravelApi.tripDown(travelPhotoModel.id){}
                            LoadingDialogHelper.showLoading(context)
                            // The stitching runs off the main thread because Glide's get() blocks
                            // while each image downloads.
                            GlobalScope.launch {
                                // The photos one under another, each scaled to the widest one.
                                val saved = try {
                                    // Loads each photo at full size, one after another, in list
                                    // order.
                                    val pics = travelPhotoModel.pics.map { Glide.with(context.applicationContext).asBitmap().load(it).submit().get() }
                                    // An empty pics list makes maxOf throw; the catch below turns
                                    // that into the failure toast.
                                    val width = pics.maxOf { it.width }
                                    // Scales each height to keep the aspect ratio at the common
                                    // width, e.g. a 540×720 photo with a widest width of 1080 gets
                                    // 720 × 1080 / 540 = 1440; integer division truncates any
                                    // fraction.
                                    val heights = pics.map { it.height * width / it.width }
                                    val longPic = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(longPic)
                                    var top = 0
                                    pics.zip(heights).forEach { (pic, height) ->
                                        canvas.drawBitmap(pic, null, Rect(0, top, width, top + height), null)
                                        top += height
                                    }
                                    val file = FileUtil.getInstance(context).getPhotoFile(".jpg")
                                    FileOutputStream(file).use { longPic.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                                    // Asks the media scanner to index the new file so it shows up
                                    // in the gallery.
                                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                                    true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                                // Hiding the loading dialog and showing a toast touch the UI, so
                                // they are posted to the main dispatcher.
                                GlobalScope.launch(Dispatchers.Main) {
                                    LoadingDialogHelper.hideLoading()
                                    context.showToast(if (saved) "保存成功" else "保存失败")
                                }
                            }
                        }
                /**
                 * 微信好友
                 */
                findViewById<LinearLayout>(R.id.layoutWechat)
                        .setOnSingleClickListener {
                            sendReq(SendMessageToWX.Req.WXSceneSession)
                            // sendReq returns before its coroutine has loaded the thumbnail, so
                            // the dialog closes while the WeChat request is still being prepared.
                            dismiss()
                        }
                /**
                 * 微信朋友圈
                 */
                findViewById<LinearLayout>(R.id.layoutTimeline)
                        .setOnSingleClickListener {
                            sendReq(SendMessageToWX.Req.WXSceneTimeline)
                            dismiss()
                        }
                /**
                 * 取消
                 */
                findViewById<Button>(R.id.buttonCancel)
                        .setOnSingleClickListener {
                            dismiss()
                        }
               // Built once per dialog and reused by both the QQ and the QZone handlers.
               var params: Bundle = Bundle()
                params.putString("targetUrl", shareUrl)
                params.putString("title", title)
                params.putString("summary", travelPhotoModel.contentsDisplay)
                params.putString("imageUrl", imageUrl)


                /**
                 * 分享到QQ
                 */
                findViewById<LinearLayout>(R.id.layoutQQ)
                        .setOnSingleClickListener {

                            TravelApi.tripDown(travelPhotoModel.id){}
                            tencent.shareToQQ(mContext.toActivity(),params, object : IUiListener{

                                override fun onComplete(response: Any?) {


                                }

                                override fun onCancel() {

                                }

                                override fun onError(p0: UiError?) {

                                }
                            })
                            dismiss()
                        }
                /**
                 * 分享到QQ空间
                 */
                findViewById<LinearLayout>(R.id.layoutQZone)
                        .setOnSingleClickListener {

                            TravelApi.tripDown(travelPhotoModel.id){}
                            tencent.shareToQzone(mContext.toActivity(),params, object : IUiListener{

                                override fun onComplete(response: Any?) {
                                }

                                override fun onCancel() {

                                }

                                override fun onError(p0: UiError?) {

                                }
                            })
                            dismiss()
                        }
                    // Tapping outside the sheet cancels it.
                    setCanceledOnTouchOutside(true)
                    window?.run {
                        val display = mContext.toActivity()?.windowManager?.defaultDisplay
                        setWindowAnimations(R.style.dialogBottomAnim)
                        // Inside this apply, width and height are the window attributes' own
                        // fields, so y is the screen height minus the window's layout height, and
                        // the width spans the full screen; a null display gives zero for both.
                        attributes = attributes.apply {
                            x = 0
                            y = (display?.height ?: 0) - height
                            width = display?.width ?: 0
                            height = height
                        }
                    }


            }
            return dialog
        }

        /**
         * Sends a web-page card for shareUrl to the given WeChat scene; the thumbnail is loaded
         * asynchronously and the request is sent only once it is ready.
         */
        internal fun sendReq(scene: Int) {

            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(mContext, PLQConstant.wechatAppid, true)
            // When WeChat is missing it shows a toast and returns before tripDown is called.
            if (!wxApi.isWXAppInstalled) {
                ToastUtils.show("未安装微信")
                return
            }
            val webPage = WXWebpageObject().apply {
                webpageUrl = shareUrl
            }
            val msg = WXMediaMessage(webPage).apply {
                title = this@Builder.title
                description = travelPhotoModel.contentsDisplay
            }
            GlobalScope.launch {
                var thumb: Bitmap? = null
                try {
                    // This checks imageUrl, the first picture, and the load below uses the same
                    // first picture.
                    if (imageUrl.isNotEmpty()){
                        // Requests the picture scaled to 100×100 and blocks this coroutine until
                        // Glide delivers it; any load failure is printed and leaves thumb null.
                        thumb =  Glide.with(mContext).asBitmap().load(travelPhotoModel.pics.firstOrNull() ?: "").into(100,100).get()

                    }
                } catch (e : Throwable){
                    e.printStackTrace()
                }
                if (thumb == null){
                    // Falls back to the app logo whenever no thumbnail could be loaded.
                    thumb = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_logo)
                }
                msg.thumbData = bmpToByteArray(thumb!!, false)
                val req = SendMessageToWX.Req().also {
                    // The timestamp suffix gives each request a distinct transaction id, unless
                    // two requests start in the same millisecond.
                    it.transaction = "webpage" + System.currentTimeMillis()
                    it.message = msg
                    it.scene = scene
                }

                wxApi.sendReq(req)
            }
            TravelApi.tripDown(travelPhotoModel.id){}
        }

        /**
         * Encodes the bitmap as PNG bytes; Android ignores the quality argument for lossless
         * formats. The only caller passes false, so the thumbnail is not recycled.
         */
        private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            if (needRecycle) {
                bmp.recycle()
            }

            val result = output.toByteArray()
            try {
                // The stream's bytes have already been copied out, so a failed close only prints a
                // stack trace and the result is still returned.
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }
}
