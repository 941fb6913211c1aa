/*
 * Feeds a paged list of answers into a RecyclerView with a trailing footer supplied by the base
 * load-more adapter. Each load-more callback asks QAApi.replyList for the current page of the
 * given type, appends the results and advances page while more pages remain, setting the footer to
 * idle, nomore or error. Every position but the last binds an answer row: its content is split
 * into text and image views, clicks open the question detail or the author's profile, categories
 * fill a horizontal tag list whose adapter is cached per question id, and type 2 answers get a
 * duration label and a play action. refresh empties the list and resets paging unless a load is in
 * flight.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutAllQaItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.AllAnswerModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.main.qa.adapter.QATagsAdapter
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import pl.droidsonroids.gif.GifImageView

/**
 * type is passed unchanged to every replyList call, and page is the next page to request, starting
 * at 1.
 */
open class AllAnswerAdapter(val type:Int) : RecyclerViewLoadMoreAdapter() {
    val questions = ArrayList<AllAnswerModel>()
    var page = 1
    init {
        setListener(object: RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                QAApi.replyList(type, page) {
                    // page is left unchanged on failure, so the next load-more asks for the same
                    // page again.
                    it.onFailure {
                        state = FooterState.error
                    }

                    // With total_page 3, pages 1 and 2 each advance page and leave the footer
                    // idle, and page 3 fails 3 > 3 and sets nomore.
                    it.onSuccess { result ->
                        if (result.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        // Results are appended even on the last page, after the footer state is
                        // set.
                        questions.addAll(result.list)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    open fun refresh() {
        // Skipped while loading, so a response still in flight is not appended into a list that
        // was just cleared with page reset to 1.
        if (state == FooterState.loading)
            return

        questions.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when(viewType) {
            1 -> {
                ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_all_qa_item)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val size = itemCount
        // The last position is the footer: with 4 answers itemCount is 5, positions 0..3 get type
        // 1 and position 4 goes to the base adapter; with no answers the range 0..-1 is empty and
        // only the footer shows.
        return if (position in 0..(size - 2)) {
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return questions.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // Answer rows are filled first, then the base binding runs for every holder.
        if (holder.getItemViewType() == 1) {
            setupQuestion(holder, position)
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Keyed by question id as a string so rows for the same question reuse one tag adapter;
     * refresh leaves these entries in place.
     */
    private val tagsAdapterMap = hashMapOf<String, QATagsAdapter>()

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        val model = questions[position]
        val itemView = holder.itemView
        (holder.dataBinding as? LayoutAllQaItemBinding)?.apply {
            question = model
            iconShowAll.visibility = View.GONE
            // Holders are recycled, so the previous answer's child views are removed before
            // rebuilding.
            textViewContent.clearAllLayout()

            // Both <br> spellings become newlines before cutting at image tags, and null contents
            // gives an empty string and so no child views.
            val content = model.contents?.replace("<br>", "\n")?.replace("<br/>", "\n") ?: ""
            val split = HyperLibUtils.cutStringByImgTag(content)
            split.forEach {
                // Pieces that are empty or a lone newline are dropped; those with <img and src=
                // become image views, the rest text views, appended in order at lastIndex.
                if (it != "\n" && it.isNotEmpty()) {
                    if (it.contains("<img") && it.contains("src=")) {
                        val imgUrl: String = HyperLibUtils.getImgSrc(it)
                        textViewContent.addImageViewAtIndex(textViewContent.lastIndex, imgUrl)
                    } else {
                        textViewContent.addTextViewAtIndex(textViewContent.lastIndex, it)
                    }
                }
            }
        }
        itemView.setOnSingleClickListener {
            QuestionDetailActivity.newInstance(itemView.context, model.question_id)
        }

        itemView.findViewById<LinearLayout>(R.id.qaUserInfo).setOnSingleClickListener {
            val intent = Intent(itemView.context, UserInfoActivity::class.java)
            intent.putExtra("ID_KEY", model.user_id)
            itemView.context.startActivity(intent)
        }

        itemView.findViewById<RecyclerView>(R.id.recyclerViewTags).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Created once per question id, while its tags are replaced on every bind, split on
            // commas, or emptied when category is null or empty.
            if (tagsAdapterMap[model.question_id.toString()] == null) {
                tagsAdapterMap[model.question_id.toString()] = QATagsAdapter()
            }
            if (model.category.isNullOrEmpty()) {
                tagsAdapterMap[model.question_id.toString()]?.tags = listOf()
            } else {
                tagsAdapterMap[model.question_id.toString()]?.tags = model.category!!.split(",")
            }
            adapter = tagsAdapterMap[model.question_id.toString()]
        }
        // A recycled row drops the previous answer's length and play listener.
        itemView.findViewById<TextView>(R.id.tvVoice).text = ""
        itemView.findViewById<LinearLayout>(R.id.layoutVoice).setOnClickListener(null)
        // For type 2 the contents string is passed as the audio source to fetchDuration and play
        // instead of being shown as text.
        if (model.type == 2) {
            // The play listener is attached only after the duration arrives, and only while the
            // row still shows this answer.
            MediaPlayerManager.fetchDuration(model.contents ?: "") { duration ->
                if ((holder.dataBinding as? LayoutAllQaItemBinding)?.question !== model) return@fetchDuration
                // A duration of 15 is shown as 15″.
                itemView.findViewById<TextView>(R.id.tvVoice).text = "${duration}″"

                itemView.findViewById<LinearLayout>(R.id.layoutVoice).setOnSingleClickListener {
                    // The icon switches to the animated voice gif as playback starts and back to
                    // the static icon in onCompleted.
                    MediaPlayerManager.play(model.contents ?: "", object : MediaPlayerManager.PlayerListener {
                        override fun onCompleted() {
                            itemView.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                        }
                    })
                    itemView.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                }
            }
        }
    }
}
