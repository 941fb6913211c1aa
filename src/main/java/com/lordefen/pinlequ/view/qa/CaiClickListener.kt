/*
 * Toggles a reply's dislike only after QAApi.replyCai succeeds, then redraws just the row at
 * position; a failed request leaves the model untouched.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi

/**
 * 回复点踩按钮监听器，请求成功后切换点踩状态
 */
internal class CaiClickListener(
    private val replyModel: ReplyModel,
    private val adapter: AnswerAdapter,
    private val position: Int,
    private val start: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        QAApi.replyCai(replyModel.id, it.context) { result ->
            if (result.isSuccess) {
                // Any is_cai other than 0 counts as disliked and is undone, so is_cai 1 with cais
                // 5 becomes 0 and 4.
                if (replyModel.is_cai == 0) {
                    replyModel.is_cai = 1
                    replyModel.cais = replyModel.cais + 1
                } else {
                    replyModel.is_cai = 0
                    replyModel.cais = replyModel.cais - 1
                }
                adapter.notifyItemChanged(position)
            }
        }
    }
}
