/*
 * Shows the screen reached after a question is published. It fires three startup requests
 * (statistics, invite list, question detail) without waiting between them, and hides the loading
 * dialog once all three have succeeded. The detail response chains a share-data request that
 * inflates an off-screen question layout into qaLayout. Both share buttons go through
 * getShareBitmap: it briefly attaches qaLayout to rootLayout and captures its list, builds a
 * poster with a QR image loaded by Glide, captures that poster and hands the bitmap to the WeChat
 * sender. Sharing therefore depends on question, url, questionShareModel and qaLayout having been
 * set by the earlier callbacks.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gcssloop.widget.RCImageView
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.captureViewHeight3
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.model.QuestionShareModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.CapturePictureUtils
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.PLQConstant
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.qa.adapter.InviteUserAdapter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PublishQuestionSuccessActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which newInstance stores the question id and onCreate reads it back.
         */
        private const val QUESTION_ID_PARAM = "QUESTION_ID_PARAM"
        /**
         * Starts the activity itself instead of returning an intent. The id travels as a string,
         * and onCreate expects it to be numeric because it parses it with toInt.
         */
        fun newInstance(context: Context, questionId: String) {
            val intent = Intent(context, PublishQuestionSuccessActivity::class.java)
            intent.putExtra(QUESTION_ID_PARAM, questionId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in the questionDetail callback. Reading it earlier throws, because it is
     * lateinit.
     */
    lateinit var question: QuestionDetailModel
    /**
     * Set by the questionShare response. Both share paths read its title and contents, and the
     * poster reads its qr.
     */
    lateinit var questionShareModel: QuestionShareModel
    /**
     * Counts successful startup responses. Each of the three callbacks increments it, and
     * whichever one brings it to 3 hides the loading dialog, regardless of arrival order.
     */
    private var successCount = 0
    private val adapter = InviteUserAdapter()
    /**
     * Receives the loaded question and backs the recycler inside qaLayout, whose rendering is
     * captured into the share poster.
     */
    private val answerAdapter = AnswerAdapter()
    /**
     * Empty until the question detail arrives, then used as the mini-program message's webpageUrl.
     */
    var url: String = ""
    /**
     * Inflated in setupShareView. getShareBitmap checks isInitialized before touching it.
     */
    lateinit var qaLayout: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_question_success)

        // Quote characters are stripped, so an extra of "\"42\"" becomes 42. A missing or empty id
        // shows a toast and returns before any request is made.
        val questionId = intent.getStringExtra(QUESTION_ID_PARAM)?.replace("\"", "")
        if (questionId == null || questionId.isEmpty()) {
            showToast(this, "questionId 错误")
            return
        }
        // Stays visible until successCount reaches 3, or until a share step hides it.
        LoadingDialogHelper.showLoading(this)
        adapter.questionId = questionId
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<Button>(R.id.buttonDone).setOnSingleClickListener {
            finish()
        }
        // On failure each startup callback finishes the activity. Success is tested separately
        // rather than with else.
        QAApi.getQuestionStatistic { result ->
            if (result.isFailure) {
                finish()
            }
            if (result.isSuccess) {
                // The non-null assertion relies on the isSuccess check above.
                val questionStatistic = result.getOrNull()!!
                findViewById<TextView>(R.id.tvQuestionCount).text =
                    questionStatistic.total_count.toString()
                findViewById<TextView>(R.id.tvCompletedNum).text =
                    "拼友已为你解决过 ${questionStatistic.complete_count} 个问题\n邀请更多好友为你解决该问题吧"
                successCount++
                if (successCount == 3) {
                    LoadingDialogHelper.hideLoading()
                    Log.e(TAG, "getQuestionStatistic: $successCount")
                }
            }
        }
        QAApi.invitationUserList(this) { result ->
            if (result.isFailure) {
                finish()
            }
            if (result.isSuccess) {
                val users = result.getOrNull()!!
                adapter.users = users
                adapter.notifyDataSetChanged()
                successCount++
                if (successCount == 3) {
                    LoadingDialogHelper.hideLoading()
                }
            }
        }
        // The id must parse as an Int here, or toInt throws.
        QAApi.questionDetail(questionId.toInt(), this) { result ->
            if (result.isFailure) {
                finish()
            }
            if (result.isSuccess) {
                question = result.getOrNull()!!
                // The link carries the question id and the current user's id, which becomes empty
                // when myInfo is null.
                url =
                    "https://${RequestUtils.apiHost}/pinlequmini/#/shareqs?id=${question.id}&${UserHelper.myInfo?.id ?: ""}"
                answerAdapter.apply {
                    this.question = this@PublishQuestionSuccessActivity.question
                }
                // The share request is chained after the detail because it needs question.id.
                setupShareView()
                successCount++
                if (successCount == 3) {
                    LoadingDialogHelper.hideLoading()
                }
            }
        }
        findViewById<LinearLayout>(R.id.layoutWechat).setOnSingleClickListener {
            sendReqSession()
        }
        findViewById<LinearLayout>(R.id.layoutTimeline).setOnSingleClickListener {
            sendReqTimeline()
        }
    }

    private fun setupShareView() {
        // Like the startup requests, a failure here closes the screen.
        QAApi.questionShare(question.id, null) { result ->
            if (result.isFailure) {
                finish()
            }
            if (result.isSuccess) {
                questionShareModel = result.getOrNull()!!
                // Inflated with no parent, so it is not attached. getShareBitmap adds it to
                // rootLayout only while capturing.
                qaLayout =
                    LayoutInflater.from(this).inflate(R.layout.activity_question_detail, null)
                qaLayout.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    this.adapter = answerAdapter
                }
                // INVISIBLE rather than GONE, so the view still gets laid out and can be drawn for
                // capture without being seen.
                qaLayout.visibility = View.INVISIBLE

            }
        }

    }

    private fun sendReqSession() {
        // Creates a new API instance on every tap. If WeChat is not installed, the method shows a
        // toast and returns without showing the loading dialog.
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, PLQConstant.wechatAppid, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("未安装微信")
            return
        }
        LoadingDialogHelper.showLoading(this)
        getShareBitmap { shareBitmap ->
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "$url"
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
            miniProgramObj.path = "pages/question/detail/index?scene=${question.id}" //小程序页面路径
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = questionShareModel.title
            msg.description = questionShareModel.contents

            GlobalScope.launch {
                // Caps the thumbnail width at 300 while keeping the aspect ratio. A 600x900 bitmap
                // becomes 300x450. For 1000x333, 300*333/1000 truncates 99.9 to 99.
                if (shareBitmap.width > 300) {
                    msg.thumbData = bmpToByteArray(
                        Bitmap.createScaledBitmap(
                            shareBitmap,
                            300,
                            300 * shareBitmap.height / shareBitmap.width,
                            true
                        ), false
                    )
                } else {
                    // needRecycle is false, so the poster bitmap stays usable after encoding.
                    msg.thumbData = bmpToByteArray(shareBitmap, false)
                }
                val req = SendMessageToWX.Req()
                // The timestamp suffix gives each request its own transaction string.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                api.sendReq(req)
            }
            // Hides the dialog right after launching the coroutine, without waiting for sendReq.
            LoadingDialogHelper.hideLoading()
        }

    }

    private fun sendReqTimeline() {
        val api = WXAPIFactory.createWXAPI(this, PLQConstant.wechatAppid, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("未安装微信")
            return
        }
        LoadingDialogHelper.showLoading(this)
        getShareBitmap { shareBitmap ->
            val imgObj = WXImageObject(shareBitmap)
            val msg = WXMediaMessage(imgObj)
            msg.title = questionShareModel.title
            msg.description = questionShareModel.contents
            GlobalScope.launch {
                val req: SendMessageToWX.Req =
                    SendMessageToWX.Req()
                req.transaction = "img" + System.currentTimeMillis()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                api.sendReq(req)
            }
            LoadingDialogHelper.hideLoading()
        }

    }

    // 用于填充数据，并截图
    private fun getShareBitmap(success: (Bitmap) -> Unit) {
        // If share data has not arrived yet, the method hides the dialog and shows a toast asking
        // the user to wait.
        if (!(::qaLayout.isInitialized)) {
            LoadingDialogHelper.hideLoading()
            showToast(this, "正在加载，请稍后")
            return
        }
        findViewById<FrameLayout>(R.id.rootLayout).addView(qaLayout)
        // The 1000 ms delay gives the newly attached layout time to lay out its list before the
        // capture.
        qaLayout.findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
            val qaBitmap = qaLayout.findViewById<RecyclerView>(R.id.recyclerView)
                .captureViewHeight3()
            if (qaBitmap == null) {
                // Detaching on failure matters: otherwise the next tap's addView would throw,
                // because the view would still have a parent.
                findViewById<FrameLayout>(R.id.rootLayout).removeView(qaLayout)
                LoadingDialogHelper.hideLoading()
                showToast(this, "生成问答失败")
                return@postDelayed
            }
            val rootLayout = findViewById<FrameLayout>(R.id.rootLayout)
            // Removed after a successful capture too, for the same reason, so later taps can
            // attach it again.
            rootLayout.removeView(qaLayout)
            val layoutShare =
                LayoutInflater.from(this).inflate(R.layout.layout_qa_share_poster, null)
            layoutShare.findViewById<RCImageView>(R.id.ivContent)
                .setImageBitmap(qaBitmap)

            // Any exception thrown while setting up the Glide request lands in the catch below.
            GlobalScope.launch {
                try {
                    Glide.with(this@PublishQuestionSuccessActivity).asBitmap()
                        .load(questionShareModel.qr)
                        .into(object : CustomTarget<Bitmap>() {
                            // A failed QR load closes the activity.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                finish()
                                showToast(this@PublishQuestionSuccessActivity, "二维码加载失败，请重试")
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Wraps the view changes so they run on the UI thread.
                                runOnUiThread {
                                    layoutShare.findViewById<ImageView>(R.id.ivQR)
                                        .setImageBitmap(resource)
                                    // The poster is added invisible so it gets laid out but not
                                    // seen. post then defers the snapshot until after that layout
                                    // pass.
                                    layoutShare.visibility = View.INVISIBLE
                                    findViewById<FrameLayout>(R.id.rootLayout).addView(layoutShare)
                                    layoutShare.post {
                                        val shareBitmap =
                                            CapturePictureUtils.snapshotByScrollView(
                                                layoutShare.findViewById<ScrollView>(R.id.scrollView)
                                            )
                                        if (shareBitmap == null) {
                                            showToast(
                                                this@PublishQuestionSuccessActivity,
                                                "生成分享失败"
                                            )
                                            finish()
                                            return@post
                                        }
                                        findViewById<FrameLayout>(R.id.rootLayout).removeView(
                                            layoutShare
                                        )
                                        // Called on the UI thread with the finished poster. The
                                        // caller builds the WeChat message from it.
                                        success(shareBitmap)
                                    }
                                }
                            }

                            // Nothing is held here, because the resource is consumed immediately
                            // in onResourceReady.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } catch (t: Throwable) {
                    t.printStackTrace()
                    runOnUiThread {
                        LoadingDialogHelper.hideLoading()
                        showToast(this@PublishQuestionSuccessActivity, "二维码加载失败，请重试")
                    }
                }
            }
        }, 1000)
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality argument of 100 has no effect.
     * Recycling is optional so callers that still display the bitmap can keep it.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        // The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect on
        // data already written.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
