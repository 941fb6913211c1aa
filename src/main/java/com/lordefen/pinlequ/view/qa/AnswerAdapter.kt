/*
 * Shows a question's detail screen as one list: row 0 holds the question, the middle rows its
 * answers and the last row the footer. The question is pushed in through its setter. Answers
 * arrive page by page from the load-more listener using id and page, and refresh empties them to
 * start over. Each answer row wires buttonZan, buttonCai, follow and avatar taps; voice answers
 * get a fetched duration, and other answers are rendered from HTML by showHtml.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import android.view.ViewGroup
import com.ns.yc.yccustomtextlib.edit.view.HyperTextView
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutAnswerItemBinding
import com.lordefen.pinlequ.databinding.LayoutQaDetailHeaderBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper

/**
 * 问题详情: the question as the first row, then its answers page by page, then the footer.
 */
class AnswerAdapter : RecyclerViewLoadMoreAdapter() {

    interface OnListInteractionListener {
        fun onReplyClick(view: View)
    }

    companion object {
        private const val TYPE_HEADER = 2
        private const val TYPE_ANSWER = 1
    }

    // 问题 id
    var id = -1

    /**
     * Setting the question redraws only row 0, where it is shown.
     */
    var question: QuestionDetailModel? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    private val answers = arrayListOf<ReplyModel>()

    private var page = 1

    // Answers start after the header row.
    private val start = 1

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // id must hold the question's id before any load, since it picks which answers are
                // fetched. The page advances while more pages remain; otherwise the state becomes
                // nomore.
                QAApi.questionReplyList(id, page) { result ->
                    if (result.isFailure) {
                        state = FooterState.error
                    }
                    result.getOrNull()?.let {
                        if (it.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        answers.addAll(it.list)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    fun refresh() {
        // Ignored during a load so that a page in flight is not added to the cleared list.
        if (state == FooterState.loading) return
        answers.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            TYPE_HEADER -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_qa_detail_header)
            TYPE_ANSWER -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_answer_item)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Example: with 3 answers itemCount is 5, so row 0 is the header, rows 1 to 3 are answers and
     * row 4 is the footer. With no answers, row 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> FOOTER_TAG
            else -> TYPE_ANSWER
        }
    }

    override fun getItemCount(): Int = answers.size + 2

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> setupQuestion(holder)
            TYPE_ANSWER -> setupAnswer(holder, position)
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupQuestion(holder: ViewHolderHelper) {
        // Until question is set, the header row stays unfilled.
        val model = question ?: return
        (holder.dataBinding as? LayoutQaDetailHeaderBinding)?.question = model
        holder.itemView.findViewById<HyperTextView>(R.id.textViewContent).showHtml(model.marks)
    }

    private fun setupAnswer(holder: ViewHolderHelper, position: Int) {
        val binding = holder.dataBinding as? LayoutAnswerItemBinding ?: return
        // start shifts the adapter position past the header, so position 1 reads answers[0].
        val model = answers[position - start]
        binding.reply = model
        binding.callback = ReplyClickListener(model)
        binding.buttonZan.setOnSingleClickListener(ZanClickListener(model, this, position, start))
        binding.buttonCai.setOnSingleClickListener(CaiClickListener(model, this, position, start))
        binding.answerUserInfo.setOnSingleClickListener(UserAvatarClickListener(model))
        binding.buttonFollow.setOnSingleClickListener { view ->
            QAApi.follow(model.user_id, model.is_follow == 1, view.context) {
                if (it.isSuccess) {
                    // The follow flag is flipped locally only after the server call succeeds, and
                    // then only this row is redrawn.
                    model.is_follow = if (model.is_follow == 0) 1 else 0
                    notifyItemChanged(position)
                }
            }
        }
        // Type 2 answers are voice: contentsDisplay goes to fetchDuration, and VoiceItemBinder
        // fills the row when it completes. All other types are shown as HTML.
        if (model.type == 2) {
            MediaPlayerManager.fetchDuration(model.contentsDisplay, completed = VoiceItemBinder(binding, model))
        } else {
            binding.textViewContent.showHtml(model.contentsDisplay)
        }
    }
}

/**
 * Text runs become text views and <img> tags image views, in order.
 */
internal fun HyperTextView.showHtml(html: String) {
    // The old content is removed first, so rebinding a recycled view does not pile up pieces.
    clearAllLayout()
    val texts = HyperLibUtils.cutStringByImgTag(html.replace("<br>", "\n").replace("<br/>", "\n"))
    for (str in texts) {
        // <br> and <br/> were turned into newlines beforehand, and pieces that are empty or a lone
        // newline are dropped.
        if (str.isEmpty() || str == "\n") continue
        if (str.contains("<img") && str.contains("src=")) {
            // A piece counts as an image only if it contains both "<img" and "src="; anything else
            // is added as text, each at lastIndex.
            addImageViewAtIndex(lastIndex, HyperLibUtils.getImgSrc(str))
        } else {
            addTextViewAtIndex(lastIndex, str)
        }
    }
}
