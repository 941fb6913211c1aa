/*
 * Builds a share sheet anchored to the bottom of the screen that sends a link, title, summary and
 * thumbnail to QQ, QQ Zone, WeChat chat or WeChat timeline. Builder.create inflates the dialog and
 * wires each entry to a share call followed by dismissal. It also pins the window to the bottom of
 * the display. The builder's bitmap field is shared: background coroutines fill it from Glide, and
 * the WeChat path turns it into thumbnail bytes, using the app logo when it is still null.
 */
package com.lordefen.pinlequ.view.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.toActivity
import com.lordefen.pinlequ.utils.PLQConstant
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The layout is set during construction, so findViewById works as soon as the dialog exists.
 */
open class ShareDialog(context: Context, themeStyle: Int) : Dialog(context, themeStyle) {
	init {
		setupView()
	}

	private fun setupView() {
		setContentView(R.layout.dialog_share)
	}

	class Builder(private val context: Context,
	              private val title: String,
	              private val desc: String,
	              private val url: String,
	              private val imageUrl: String) {
		/**
		 * Assigned in create before any click handler that uses it can run.
		 */
		private lateinit var tencent: Tencent
		/**
		 * Written by the coroutines in create and sendReq, and read when the WeChat thumbnail is
		 * built.
		 */
		private var bitmap: Bitmap? = null

		fun create(): ShareDialog {
			// Glide's get blocks, so the load runs in a coroutine. A failure is only logged and
			// leaves bitmap null.
			GlobalScope.launch {
				try {
					// 获取bitmap
					bitmap = Glide.with(context)
							.asBitmap()
							.load(imageUrl)
							.into(100, 100).get()
				} catch (e: Throwable) {
					e.printStackTrace()
				}
			}

			tencent = Tencent.createInstance(PLQConstant.qqAppid, context)
			val dialog = ShareDialog(context, R.style.noFrameDialog)

			dialog.findViewById<Button>(R.id.buttonCancel).setOnSingleClickListener {
				dialog.dismiss()
			}

			// The QQ and QQ Zone entries share one bundle, so both send the same target URL, title
			// and summary.
			val params = Bundle()
			params.putString("targetUrl", url)
			params.putString("title", title)
			params.putString("summary", desc)

			dialog.findViewById<LinearLayout>(R.id.layoutQQ).setOnSingleClickListener {
				tencent.shareToQQ(context.toActivity(), params, object : IUiListener {
					override fun onCancel() {
					}

					override fun onComplete(p0: Any?) {
					}

					override fun onError(p0: UiError?) {

					}
				})
				dialog.dismiss()
			}

			dialog.findViewById<LinearLayout>(R.id.layoutQZone).setOnSingleClickListener {
				tencent.shareToQzone(context.toActivity(), params, object : IUiListener {
					override fun onCancel() {
					}

					override fun onComplete(p0: Any?) {
					}

					override fun onError(p0: UiError?) {

					}
				})
				dialog.dismiss()
			}
			dialog.setCanceledOnTouchOutside(true)

			dialog.findViewById<LinearLayout>(R.id.layoutWechat).setOnSingleClickListener {
				sendReq(0)
				dialog.dismiss()
			}

			dialog.findViewById<LinearLayout>(R.id.layoutTimeline).setOnSingleClickListener {
				sendReq(1)
				dialog.dismiss()
			}

			// 设置dialog窗体吸附在屏幕底部
			val window = dialog.window
			if (window != null) {
				// Requires context to be an Activity, or the cast throws ClassCastException.
				val wm = (context as Activity).windowManager
				val d = wm.defaultDisplay
				window.setWindowAnimations(R.style.dialogBottomAnim)  // 添加动画
				val p = window.attributes
				val attributes = window.attributes
				p.x = 0
				// Puts the top of the window at display height minus window height, for example
				// 1920 - 600 = 1320, so the dialog sits at the bottom.
				p.y = d.height - attributes.height
				p.width = d.width
				p.height = attributes.height
				window.attributes = p
			}
			return dialog
		}

		/**
		 * scene 0 posts to a chat session and 1 to the timeline, following the SDK's scene values.
		 * If WeChat is not installed, it shows a toast and sends nothing.
		 */
		private fun sendReq(scene: Int) {
			val api = WXAPIFactory.createWXAPI(context, PLQConstant.wechatAppid, true)
			if (!api.isWXAppInstalled) {
				ToastUtils.show("未安装微信")
				return
			}
			val webpage = WXWebpageObject()
			webpage.webpageUrl = url
			val msg = WXMediaMessage(webpage)
			msg.title = title
			msg.description = desc
			// If an image URL is given, the image is loaded again here, with the logo as fallback.
			// The request is then built and sent from this coroutine.
			GlobalScope.launch {
				try {
					if (imageUrl.isNotEmpty()) {
						// 获取bitmap
						bitmap = Glide.with(context)
								.asBitmap()
								.load(imageUrl)
								.into(100, 100).get()
					}
				} catch (e: Throwable) {
					e.printStackTrace()
				}

				// 设置缩略图
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_logo)
				}
				msg.thumbData = bmpToByteArray(bitmap!!, false)

				val req = SendMessageToWX.Req()
				// The time suffix gives each request its own transaction id.
				req.transaction = "webpage" + System.currentTimeMillis()
				req.message = msg
				req.scene = scene  // 朋友圈 WXSceneTimeline  微信聊天 WXSceneSession
				api.sendReq(req)
			}
		}

		/**
		 * Encodes as lossless PNG, where the quality value 100 has no effect. The source is
		 * recycled only when asked, and sendReq passes false.
		 */
		private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
			val output = ByteArrayOutputStream()
			bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
			if (needRecycle) {
				bmp.recycle()
			}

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
