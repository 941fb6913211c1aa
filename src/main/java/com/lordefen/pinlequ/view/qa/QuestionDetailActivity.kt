/*
 * Shows one question and its answers, identified by a question id passed in the launching intent.
 * onCreate checks the id, hands it to AnswerAdapter, and wires up pull-to-refresh, follow and
 * share. onResume and publishSuccess call refresh, which reloads the question detail and the
 * answer list. Sharing runs as a chain: a server request for share data, two view captures, an
 * asynchronous Glide load of the QR image, then an off-screen poster snapshot, ending in
 * ShareQuestionDialog. The question field and writeAnswerDialog are only set after a successful
 * detail load.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.gcssloop.widget.RCImageView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.captureView
import com.lordefen.pinlequ.extension.captureViewHeight3
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.CapturePictureUtils
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.weight.IconFontView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuestionDetailActivity : BaseActivity() {

    companion object {
        private const val ID_KEY = "ID_KEY"

        /**
         * The new-task flag lets a non-Activity context start this screen; onCreate reads qid back
         * under ID_KEY.
         */
        fun newInstance(context: Context, qid: Int) {
            val i = Intent(context, QuestionDetailActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra(ID_KEY, qid)
            context.startActivity(i)
        }

        const val HAS_REPLY_RESULT_CODE = 3001
        const val REQUEST_CODE = 3002
    }

    private val adapter = AnswerAdapter()

    /**
     * Assigned only in the success callback of refresh, so reading it before the first successful
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var question: QuestionDetailModel

    /**
     * Held so onActivityResult can forward results to the open answer dialog; stays null until the
     * write-answer button is tapped after a successful load.
     */
    private var writeAnswerDialog: WriteAnswerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_question_detail)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null here means there were no extras, while an absent key yields 0 from getInt; both
        // cases are rejected below.
        val id = intent?.extras?.getInt(ID_KEY)
        if (id == null || id <= 0) {
            // 没有 qid
            showToast("ID 错误 $id")
            finish()
            return
        }

        // The id must be on the adapter before any request, and onResume (which calls refresh)
        // always runs after onCreate.
        adapter.id = id
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // After 300 ms the spinner is hidden and only the answer list reloads; the question
            // detail is not refetched on pull.
            swipeRefreshLayout?.handler?.postDelayed({
                swipeRefreshLayout?.isRefreshing = false

                // 刷新数据
                adapter.refresh()
            }, 300L)
        }

        findViewById<Button>(R.id.buttonFollowQuestion).setOnSingleClickListener {
            // Only success shows a toast; a failed follow request gives no feedback.
            QAApi.followQuestion(adapter.id) {
                if (it.isSuccess) {
                    showToast("关注成功")
                }
            }
        }

        findViewById<IconFontView>(R.id.buttonMore).setOnSingleClickListener {
            // Shown before the share request; each failure branch below, and the path to the share
            // dialog, hides it again.
            LoadingDialogHelper.showLoading(this)

            // 请求分享二维码及内容
            QAApi.questionShare(adapter.id, null) {
                if (it.isSuccess) {
                    val qsm = it.getOrNull()!!

                    // 生成内容
                    val cv = findViewById<LinearLayout>(R.id.layoutContent)
                    // The question content is captured first; a null capture ends the share flow
                    // before the poster is built.
                    val contentBitmap = cv.captureView()
                    if (contentBitmap == null) {
                        LoadingDialogHelper.hideLoading()
                        showToast("生成内容失败")
                        return@questionShare
                    }

                    // Inflated with no parent, so the poster is not laid out until it is added to
                    // rootLayout below.
                    val frontView = LayoutInflater.from(this).inflate(R.layout.layout_qa_share_poster, null)

                    // 生成问答
                    val qsBitmap = recyclerView.captureViewHeight3()
                    if (qsBitmap == null) {
                        LoadingDialogHelper.hideLoading()
                        showToast("生成问答失败")
                        return@questionShare
                    }
                    frontView.findViewById<RCImageView>(R.id.ivContent).setImageBitmap(qsBitmap)


                    // The Glide request is started inside a coroutine; exceptions thrown while
                    // starting it are caught below, while load results arrive through the
                    // CustomTarget callbacks.
                    GlobalScope.launch {
                        try {
                            // 生成二维码图片
                            Glide.with(this@QuestionDetailActivity)
                                .asBitmap()
                                .load(qsm.qr)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        LoadingDialogHelper.hideLoading()
                                        showToast("二维码加载失败，请重试")
                                    }

                                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                                        runOnUiThread {
                                            frontView.findViewById<ImageView>(R.id.ivQR).setImageBitmap(resource)
                                            // INVISIBLE rather than GONE, so the poster still gets
                                            // measured and laid out once attached, which the
                                            // snapshot needs, without being seen.
                                            frontView.visibility = View.INVISIBLE

                                            // 生成分享图
                                            findViewById<FrameLayout>(R.id.rootLayout).addView(frontView)
                                            // Posting waits for the layout pass after addView, so
                                            // the scroll view has a real size when it is
                                            // snapshotted.
                                            frontView.post {
                                                val bitmap = CapturePictureUtils.snapshotByScrollView(frontView.findViewById(R.id.scrollView))
                                                if (bitmap == null) {
                                                    LoadingDialogHelper.hideLoading()
                                                    showToast("生成分享失败")
                                                    return@post
                                                }

                                                LoadingDialogHelper.hideLoading()
                                                // The off-screen poster is detached once its bitmap
                                                // has been taken.
                                                findViewById<FrameLayout>(R.id.rootLayout).removeView(frontView)

                                                val myInfo = UserHelper.myInfo

                                                // The share link joins the API host, the question id
                                                // and the current user's id; for question 12 and
                                                // user 7 the query ends with id=12&7, and with no
                                                // user it ends with id=12&.
                                                ShareQuestionDialog.Builder(
                                                    this@QuestionDetailActivity,
                                                    qsm.title,
                                                    qsm.contents,
                                                    "https://${RequestUtils.apiHost}/pinlequmini/#/shareqs?id=${adapter.id}&${myInfo?.id ?: ""}",
                                                    adapter.id,
                                                    contentBitmap,
                                                    bitmap
                                                ).create().apply {
                                                    // Before showing, the dialog's title is replaced and
                                                    // its QQ and QZone share entries are hidden.
                                                    findViewById<TextView>(R.id.tvTitle).let {
                                                        it.text = "分享给朋友，邀请他来为你解答"
                                                    }
                                                    findViewById<LinearLayout>(R.id.layoutQQ)
                                                        .let {
                                                            it.visibility = View.GONE
                                                        }
                                                    findViewById<LinearLayout>(R.id.layoutQZone)
                                                        .let {
                                                            it.visibility = View.GONE
                                                        }

                                                    show()
                                                }
                                            }
                                        }
                                    }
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
                // A failed share request only hides the loading dialog, with no toast.
                if (it.exceptionOrNull() != null) {
                    LoadingDialogHelper.hideLoading()
                }
            }
        }
    }

    /**
     * Reloads every time the screen returns to the foreground, including the first start, so
     * answers posted elsewhere appear.
     */
    override fun onResume() {
        super.onResume()

        refresh()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Stops playback on every focus change, gained or lost, such as when a dialog opens over
        // the screen.
        MediaPlayerManager.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded so the write-answer dialog can handle results of activities it launched.
        writeAnswerDialog?.onActivityResult(requestCode, resultCode, data)
    }

    private fun refresh() {
        // Any failure of the detail request closes the screen.
        QAApi.questionDetail(adapter.id, this) {
            if (it.exceptionOrNull() != null) {
                finish()
            }
            if (it.isSuccess) {
                val qm = it.getOrNull()!!
                this.question = qm
                adapter.question = qm

                // The click listener is set again on each successful load, so it captures the
                // latest model; the dialog's callback calls refresh so a new answer appears.
                findViewById<Button>(R.id.buttonWriteAnswer).let {
                    it.setOnSingleClickListener {
                        // 检查是否登录
                        if (!UserHelper.checkLogin(this)) return@setOnSingleClickListener

                        writeAnswerDialog = WriteAnswerDialog.Builder(this, qm) { refresh() }.create().apply {
                            show()
                        }
                    }
                }
            }
        }

        // The answer list reloads right away, alongside the detail request rather than after it.
        adapter.refresh()
    }

    /**
     * Called through BaseActivity after something is published; reloads both the question and its
     * answers.
     */
    override fun publishSuccess() {
        refresh()
    }
}
