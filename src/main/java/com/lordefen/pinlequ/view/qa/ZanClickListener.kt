/*
 * Likes a reply optimistically: the model and list update before QAApi.replyZan runs, and if the
 * result carries an exception, the increment is reverted and the list is redrawn again.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi

/**
 * 回复点赞按钮监听器，先更新界面，请求失败时回滚
 */
internal class ZanClickListener(
    private val replyModel: ReplyModel,
    private val adapter: AnswerAdapter,
    private val position: Int,
    private val start: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A like only goes one way here, so an already liked reply ignores further clicks.
        if (replyModel.is_zan == 1) return
        replyModel.is_zan = 1
        replyModel.zans = replyModel.zans + 1
        adapter.notifyDataSetChanged()
        QAApi.replyZan(replyModel.id, null) { result ->
            if (result.exceptionOrNull() != null) {
                replyModel.is_zan = 0
                replyModel.zans = replyModel.zans - 1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
