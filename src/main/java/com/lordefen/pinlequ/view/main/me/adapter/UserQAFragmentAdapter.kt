/*
 * Shows a user's questions, fetched page by page through QAApi.questionSeach, with one extra
 * trailing row left to the base load-more adapter. The base adapter triggers onLoadMore, which
 * requests the current page, appends the results and sets the footer state to idle, nomore or
 * error. refresh empties the list and resets to page 1, so loading starts again. Rows before the
 * trailing one are bound from the question and open its detail screen on tap. For voice replies
 * they also play the audio.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutQaItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity

import pl.droidsonroids.gif.GifImageView

class UserQAFragmentAdapter(userId: Int): RecyclerViewLoadMoreAdapter() {

    private var questions = ArrayList<QuestionModel>()
    private var page = 1
    var contents =""

    fun refresh() {
        // A refresh during a running request is ignored, so a late response cannot append to a
        // list that was just cleared.
        if (state == FooterState.loading) {
            return
        }
        questions.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    init {
        super.setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                QAApi.questionSeach(userId, page){
                    if (it.exceptionOrNull()!=null){
                        state= FooterState.error
                    }
                    if(it.isSuccess){
                        val model=it.getOrNull() as PageListModel
                        // page only advances while more pages remain: with total_page 3, a
                        // response for page 3 sets nomore and leaves page at 3.
                        if (model.total_page>page){
                            page+=1
                            state=FooterState.idle
                        }else{
                            state=FooterState.nomore
                        }
                        // Results are appended, so each successful page adds to what earlier pages
                        // loaded.
                        questions.addAll(model.list)
                        notifyDataSetChanged()
                    }
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 ->{ ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_qa_item)}
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    override fun getItemViewType(position: Int): Int {
        val cnt = itemCount
        return when {
            // The last position is the load-more row: with 3 questions itemCount is 4, so
            // positions 0 to 2 get type 1 and position 3 goes to the base adapter.
            position < 0 || cnt-1 <= position -> super.getItemViewType(position)
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        // One position beyond the questions is reserved for the base adapter's trailing row, even
        // when the list is empty.
        return questions.size+1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1) {
            setupQuestion(holder, position)
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val question = questions[position]
        val dataBinding = holder.dataBinding
        val binding = dataBinding as? LayoutQaItemBinding
        binding?.apply {
            this.question = question
        }

        itemView.setOnSingleClickListener {
            val context = itemView.context
            QuestionDetailActivity.newInstance(context, question.id)
        }
        // Type 2 is a voice reply: show its duration and play it on click
        if (question.replys != null && question.replys!!.type == 2) {
            question.replys?.let { reply ->
                MediaPlayerManager.fetchDuration(reply.contentsDisplay) { duration ->
                    itemView.findViewById<TextView>(R.id.tvVoice).text = "$duration″"
                    itemView.findViewById<LinearLayout>(R.id.layoutVoice).setOnSingleClickListener {
                        MediaPlayerManager.play(reply.contentsDisplay, object : MediaPlayerManager.PlayerListener {
                            override fun onCompleted() {
                                itemView.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                            }
                        })
                        // The animated icon is shown once playback is requested, and onCompleted
                        // swaps it back to the static icon.
                        itemView.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                    }
                }
            }
        }

    }
}
