/*
 * Shows the replies under one answer and lets the user comment on it or reply to a comment beneath
 * it. The ReplyModel from the Intent goes to ReplyAdapter. A row click stores the chosen
 * ReplyModel and Comment1Model in this activity's fields and opens the input bar. Send reads those
 * fields to choose between QAApi.commentAdd and QAApi.comment1Add. On success it clears the input,
 * refreshes the adapter and sets a result code for QuestionDetailActivity.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showSoftKeyboard
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.listener.SoftKeyBoardListener
import com.lordefen.pinlequ.model.Comment1Model
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_answer_reply.*

import java.io.Serializable

class AnswerReplyActivity : BaseToolbarActivity() {

    /**
     * Built at construction but called back only from list rows, after the layout views it touches
     * exist; each click shows the input bar and retargets it at the tapped item.
     */
    val adapter = ReplyAdapter(object : ReplyAdapter.OnListInteractionListener {
        override fun onReplyClick(view: View, replyModel: ReplyModel, comment1Model: Comment1Model?) {
            layoutInput.visibility = View.VISIBLE
            this@AnswerReplyActivity.replyModel = replyModel
            this@AnswerReplyActivity.comment1Model = comment1Model
            etReply.setText("")
            // The hint names the tapped comment's author when a Comment1Model came with the click,
            // otherwise the reply's author.
            etReply.hint = "回复 ${comment1Model?.wx_nickname ?: replyModel.nickname}"
            etReply.showSoftKeyboard()
        }
    })

    /**
     * Set only by the adapter callback; they hold the target of the next send and stay null until
     * a row is tapped.
     */
    var replyModel: ReplyModel? = null
    var comment1Model: Comment1Model? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_reply)

        setTitle("评论")

        // A missing extra, or one that is not a ReplyModel, makes the safe cast yield null, so the
        // screen shows an error toast and closes.
        val model = intent?.extras?.getSerializable(MODEL_KEY) as? ReplyModel
        model?.let {
            setupReply(it)
        } ?: run {
            showToast("传入数据错误")
            finish()
        }
    }

    private fun setupReply(replyModel: ReplyModel) {
        adapter.replyModel = replyModel
        navBarLayout.setBackgroundColor(resources.getColor(R.color.blue1))
        toolbar.setBackgroundColor(resources.getColor(R.color.blue1))

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // Raising the input bar's bottom margin by the keyboard height keeps it above the
                // keyboard; keyBoardHide puts it back to 0.
                layoutInput.layoutParams = (layoutInput.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(0, 0, 0, height)
                }
            }

            override fun keyBoardHide(height: Int) {
                (layoutInput.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(0, 0, 0, 0)
                    layoutInput.layoutParams = it
                }
            }
        })

        recyclerView.adapter = adapter

        // 回车键事件
        etReply.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Routing Send through the button reuses its empty-content check and single-click
                // handling.
                buttonSend.performClick()
                true
            } else {
                false
            }
        }

        buttonSend.setOnSingleClickListener {
            val content = etReply.text.toString()
            if (content.isEmpty()) {
                showToast("请填写内容")
                return@setOnSingleClickListener
            }
            // The parameter replyModel is the screen's own reply; this.replyModel is the tapped
            // target. When their ids match, commentAdd posts on the reply itself with 1, and any
            // other target goes through comment1Add.
            if (this.replyModel != null && this.replyModel!!.id == replyModel.id) {
                QAApi.commentAdd(replyModel.id, 1, content, this@AnswerReplyActivity) { result ->
                    if (result.isSuccess) {
                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                        etReply.setText("")
                        adapter.refresh()

                        layoutInput.visibility = View.GONE

                        // Reached only on success, so the caller gets HAS_REPLY_RESULT_CODE only
                        // after something was actually posted.
                        setResult(QuestionDetailActivity.HAS_REPLY_RESULT_CODE)
                    }
                }
            } else {
                // Passes the tapped reply's id and user_id, falling back to the tapped comment's
                // user_id, plus comment1Model's id; any value still missing becomes 0.
                QAApi.comment1Add(this.replyModel?.id ?: 0,
                    this.replyModel?.user_id ?: comment1Model?.user_id ?: 0, content, comment1Model?.id ?: 0, this@AnswerReplyActivity) { result ->
                    if (result.isSuccess) {
                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                        etReply.setText("")
                        adapter.refresh()

                        layoutInput.visibility = View.GONE

                        setResult(QuestionDetailActivity.HAS_REPLY_RESULT_CODE)
                    }
                }
            }
        }
    }

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(context: Context, replyModel: ReplyModel) =
                context.startActivity(getInstance(context, replyModel))
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen; the model is
         * stored as Serializable so onCreate can read it back under MODEL_KEY.
         */
        fun getInstance(context: Context, replyModel: ReplyModel): Intent {
            val intent = Intent(context, AnswerReplyActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(MODEL_KEY, replyModel as Serializable)
            return intent
        }
    }
}
