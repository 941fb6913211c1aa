package com.lordefen.pinlequ.view.qa

import android.app.Activity
import android.view.View
import com.lordefen.pinlequ.model.ReplyModel

/**
 * 回复按钮监听器，打开回复页
 */
class ReplyClickListener(
    private val replyModel: ReplyModel,
) : AnswerAdapter.OnListInteractionListener {

    override fun onReplyClick(view: View) {
        val intent = AnswerReplyActivity.getInstance(view.context, replyModel)
        val context = view.context as? Activity
        // A result comes back only when the view's context is an Activity.
        context?.startActivityForResult(intent, QuestionDetailActivity.REQUEST_CODE)
    }
}
