/*
 * Shows a topic screen built from a TopicModel passed in the launching Intent: a collapsing
 * header, a list driven by TopicAdapter, a write-answer entry and a share-poster flow. onCreate
 * reads the model, finishing at once if it is missing, then wires views and listeners. refresh()
 * fetches the question detail by the model's id, rewrites header text and the write button, and
 * reloads the adapter; it runs on each onResume and after publishSuccess. Sharing fetches share
 * data, snapshots layoutContent, loads a QR bitmap with Glide, lays out a hidden poster in
 * rootLayout to capture it, then opens ShareQuestionDialog.
 */
package com.lordefen.pinlequ.view.topic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mimevex.xiangkucun.utils.extension.toPx
import com.gcssloop.widget.RCImageView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.captureViewHeight3
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.TopicModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.CapturePictureUtils
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.qa.ShareQuestionDialog
import com.lordefen.pinlequ.view.qa.WriteAnswerDialog

import kotlinx.android.synthetic.main.activity_topic.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TopicActivity : BaseActivity() {
    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Starts the activity rather than returning one; FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context launch it, and the model travels as a Serializable extra that
         * onCreate reads back under MODEL_KEY.
         */
        fun newInstance(context: Context, topicModel: TopicModel) {
            context.startActivity(Intent(context, TopicActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(MODEL_KEY, topicModel)
                })
        }
    }

    // region 变量

    private lateinit var topicModel: TopicModel
    /**
     * Kept so onActivityResult can forward results to it; replaced with a new dialog on each tap
     * of the write entry, and null until the first tap.
     */
    var writeAnswerDialog: WriteAnswerDialog? = null
    private val adapter = TopicAdapter()

    // endregion

    // region 系统方法

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or one of another type shows a toast and finishes; the return skips
        // setContentView and all later setup, so no view is touched.
        topicModel = intent?.extras?.getSerializable(MODEL_KEY) as? TopicModel
            ?: run {
                showToast("topicModel 错误")
                finish()
                return
            }
        // The adapter gets the topic id before any call that refreshes it.
        adapter.id = topicModel.id

        setContentView(R.layout.activity_topic)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)//设置返回键可用
        supportActionBar?.setDisplayHomeAsUpEnabled(true)//设置返回键可见可用

        recyclerView.adapter = adapter

        ivTopicBG.load(topicModel.img)
        collapsingToolbarLayout.title = topicModel.contents
        collapsingToolbarLayout.setExpandedTitleColor(resources.getColor(R.color.white))
        collapsingToolbarLayout.setCollapsedTitleTextColor(resources.getColor(R.color.white))
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.AppExTitleTextStyle)

        tvHiddenTitle.text = collapsingToolbarLayout.title
        // post defers until layout so tvHiddenTitle.width is measured; the tag sits 18.toPx()
        // beyond the title, e.g. if 18.toPx() yields 54 and the title is 200 px wide, leftMargin
        // becomes 254.
        tvHiddenTitle.post {
            val layoutParams = tvTag.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = 18.toPx() + tvHiddenTitle.width
                tvTag.layoutParams = layoutParams
            }
        }

        // The spinner is cleared only in refresh's success branch; on failure refresh finishes the
        // activity instead.
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
            adapter.refresh()
        }

        buttonTopicDetail.setOnSingleClickListener {
            QuestionDetailActivity.newInstance(this, topicModel.id)
        }
        // region 分享按钮
        iconShare.setOnSingleClickListener {
            LoadingDialogHelper.showLoading(this)
            QAApi.questionShare(topicModel.id, null) {
                it.onSuccess { qShare ->
                    val bitmap = layoutContent.captureViewHeight3()
                    if (bitmap == null) {
                        LoadingDialogHelper.hideLoading()
                        showToast("生成内容失败")
                    } else {
                        val layoutShare = LayoutInflater.from(this)
                            .inflate(R.layout.layout_qa_share_poster, null)
                        layoutShare.findViewById<RCImageView>(R.id.ivContent).setImageBitmap(bitmap)
                        // The Glide load is started inside a GlobalScope coroutine; the catch only
                        // sees exceptions thrown while starting it, while load failures arrive
                        // through onLoadFailed.
                        GlobalScope.launch {
                            try {
                                Glide.with(this@TopicActivity).asBitmap().load(qShare.qr)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            LoadingDialogHelper.hideLoading()
                                            showToast("二维码加载失败，请重试")
                                        }

                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            // Poster views are changed on the UI thread, since
                                            // this callback is not assumed to arrive there.
                                            runOnUiThread {
                                                layoutShare.findViewById<ImageView>(R.id.ivQR)
                                                    .setImageBitmap(resource)
                                                // Adding the poster as INVISIBLE gives it a real
                                                // layout and size without showing it; the post below
                                                // waits for that pass before the ScrollView is
                                                // captured.
                                                layoutShare.visibility = View.INVISIBLE
                                                rootLayout.addView(layoutShare)
                                                layoutShare.post {
                                                    val snapshotView = layoutShare
                                                        .findViewById<ScrollView>(R.id.scrollView)
                                                    val shareImage =
                                                        CapturePictureUtils.snapshotByScrollView(
                                                            snapshotView
                                                        )
                                                            ?: run {
                                                                LoadingDialogHelper.hideLoading()
                                                                showToast("生成分享失败")
                                                                return@post
                                                            }
                                                    LoadingDialogHelper.hideLoading()
                                                    rootLayout.removeView(layoutShare)
                                                    // The share link combines apiHost, the topic id and
                                                    // the current user's id, or an empty string when
                                                    // there is no user; the dialog gets both the content
                                                    // capture and the finished poster.
                                                    ShareQuestionDialog.Builder(
                                                        this@TopicActivity,
                                                        qShare.title,
                                                        qShare.contents,
                                                        "https://${RequestUtils.apiHost}/pinlequmini/#/shareqs?id=${topicModel.id}&${UserHelper.myInfo?.id ?: ""}",
                                                        topicModel.id,
                                                        bitmap,
                                                        shareImage
                                                    )
                                                        .create().apply {
                                                            // After create, the dialog's title text is replaced
                                                            // and its QQ and QZone options are hidden.
                                                            findViewById<TextView>(R.id.tvTitle).text =
                                                                "分享给朋友，邀请他来为你解答"
                                                            findViewById<LinearLayout>(R.id.layoutQQ).visibility =
                                                                View.GONE
                                                            findViewById<LinearLayout>(R.id.layoutQZone).visibility =
                                                                View.GONE
                                                        }.show()
                                                }
                                            }
                                        }

                                        // No-op: nothing held by this target is released when the
                                        // request is cleared.
                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                runOnUiThread {
                                    LoadingDialogHelper.hideLoading()
                                    showToast("二维码加载失败，请重试")
                                }
                            }
                        }
                    }
                }.onFailure {
                    // A failed share request only hides the loading dialog; no message is shown.
                    LoadingDialogHelper.hideLoading()
                }
            }
        }
        // endregion
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate, so the counts
        // and write button are reloaded each time.
        refresh()
    }

    /**
     * Reloads the detail when BaseActivity reports a successful publish.
     */
    override fun publishSuccess() {
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The answer dialog gets the same result data; nothing happens if no dialog was created
        // yet.
        writeAnswerDialog?.onActivityResult(requestCode, resultCode, data)
    }

    fun refresh() {
        // On success the header title is replaced by contentsDisplay and counts shown as replies
        // then visits, e.g. total_reply 3 and visits_count 120 give "3回答|120浏览"; any failure
        // closes the screen.
        QAApi.questionDetail(topicModel.id, this) {
            it.onSuccess { questionDetail ->
                collapsingToolbarLayout.title = questionDetail.contentsDisplay
                tvData.text =
                    "${questionDetail.total_reply}回答|${questionDetail.visits_count}浏览"
                // The listener is rebound on each refresh so the dialog always receives the latest
                // questionDetail; login is checked first, and the dialog's callback reloads the
                // screen.
                layoutWriteQuestion.setOnSingleClickListener {
                    if (!UserHelper.checkLogin(this)) return@setOnSingleClickListener
                    writeAnswerDialog = WriteAnswerDialog.Builder(this, questionDetail) {
                        refresh()
                    }.create().apply {
                        findViewById<TextView>(R.id.tvAnswerTips)?.text =
                            "输入内容参与话题"
                    }
                    writeAnswerDialog?.show()
                }
                swipeRefreshLayout.isRefreshing = false
                // Only the first category is shown; an empty list falls back to "其他".
                tvTag.text = questionDetail.categorys.firstOrNull()
                    ?: "其他"
            }.onFailure {
                finish()
            }
        }
        // Runs at once, without waiting for the detail request, so the list reloads whether that
        // request succeeds or not.
        adapter.refresh()
    }

    // endregion
}
