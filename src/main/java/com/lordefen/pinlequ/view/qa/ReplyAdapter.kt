/*
 * Shows an answer's comment screen as one list: row 0 is the answer, then one row per comment,
 * then the footer row. Comments are loaded page by page for replyModel.id. Every reply tap,
 * whether on the answer, a comment or a nested reply, goes to the single listener with the answer
 * or comment and the nested comment if there is one. Each comment row holds a nested
 * ReplyCommentAdapter kept in commentAdapterMap.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutAnswerReplyItemBinding
import com.lordefen.pinlequ.databinding.LayoutReplyCommentItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.Comment1Model
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper

/**
 * 评论: the answer as the first row, then its comments page by page, each with its replies.
 */
class ReplyAdapter(private val listener: OnListInteractionListener) : RecyclerViewLoadMoreAdapter() {

    interface OnListInteractionListener {
        fun onReplyClick(view: View, replyModel: ReplyModel, comment1Model: Comment1Model?)
    }

    companion object {
        private const val TYPE_ANSWER = 2
        private const val TYPE_COMMENT = 1
    }

    /**
     * Must be set before the list is bound or loads; otherwise accessing it throws.
     */
    lateinit var replyModel: ReplyModel

    private var page = 1
    private val list = ArrayList<ReplyModel>()
    /**
     * One nested adapter per comment id string, created on first bind and reused whenever that row
     * is bound again.
     */
    private val commentAdapterMap = HashMap<String, ReplyCommentAdapter>()

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                QAApi.comnentList(replyModel.id, page) { result ->
                    if (result.isFailure) {
                        state = FooterState.error
                    }
                    // A total_page above page advances to the next page; otherwise the footer goes
                    // to nomore. A failure sets error and adds nothing.
                    result.getOrNull()?.let {
                        if (it.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        list.addAll(it.list)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    fun refresh() {
        list.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            TYPE_ANSWER -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_answer_reply_item)
            TYPE_COMMENT -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_reply_comment_item)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_ANSWER
            itemCount - 1 -> FOOTER_TAG
            else -> TYPE_COMMENT
        }
    }

    /**
     * Two rows exist besides the comments: the answer at 0 and the footer last. For example, 4
     * comments give 6 items, with comments at positions 1 to 4.
     */
    override fun getItemCount(): Int = list.size + 2

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // The row kind is chosen by binding class, and comment rows read list[position - 1] to
        // skip the answer row.
        when (val binding = holder.dataBinding) {
            is LayoutAnswerReplyItemBinding -> setupAnswer(binding)
            is LayoutReplyCommentItemBinding -> setupComment(binding, list[position - 1])
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupAnswer(binding: LayoutAnswerReplyItemBinding) {
        binding.reply = replyModel
        binding.buttonReply.setOnSingleClickListener {
            listener.onReplyClick(it, replyModel, null)
        }
        // Voice answers (type 2) show their duration followed by a double-prime mark and play on
        // tap, with the icon swapped for the animated one until playback completes. Returning here
        // skips the text rendering.
        if (replyModel.type == 2) {
            MediaPlayerManager.fetchDuration(replyModel.contentsDisplay) {
                binding.tvVoice.text = "${it}\u2033"
                binding.layoutVoice.setOnSingleClickListener {
                    MediaPlayerManager.play(replyModel.contentsDisplay, object : MediaPlayerManager.PlayerListener {
                        override fun onCompleted() {
                            binding.ivVoice.setImageResource(R.mipmap.ic_voice)
                        }
                    })
                    binding.ivVoice.setImageResource(R.mipmap.gif_voice)
                }
            }
            return
        }
        binding.textViewContent.showHtml(replyModel.contentsDisplay)
    }

    private fun setupComment(binding: LayoutReplyCommentItemBinding, reply: ReplyModel) {
        binding.reply = reply
        // Replies tapped inside a comment are passed up with this comment as the reply and the
        // tapped one as comment1.
        val commentAdapter = commentAdapterMap.getOrPut(reply.id.toString()) {
            ReplyCommentAdapter(object : ReplyCommentAdapter.OnListInteractionListener {
                override fun onReplyClick(view: View, comment1: Comment1Model) {
                    listener.onReplyClick(view, reply, comment1)
                }
            })
        }
        // The nested adapter's list is set from reply.comment on every bind.
        commentAdapter.list = reply.comment
        binding.recyclerViewComments.adapter = commentAdapter
        binding.buttonReply.setOnSingleClickListener {
            listener.onReplyClick(it, reply, null)
        }
    }
}
