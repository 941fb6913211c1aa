/*
 * Feeds a RecyclerView with the current user's ReplyModel answers, and shows a single placeholder
 * row when the list is empty. setData appends to the held list and refreshes everything;
 * getItemCount and getItemViewType both read that list, so the placeholder appears and disappears
 * with it. Each answer row gets tap handlers that open QuestionDetailActivity, send a like or
 * delete through QAApi, or play voice content through MediaPlayerManager. Successful API callbacks
 * change the held model or list in place and then refresh.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutMyAnswerItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.follow.FollowAdapter
import com.lordefen.pinlequ.view.main.qa.QAActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import kotlinx.android.synthetic.main.layout_empty.view.*

class MyAnswerAdapter(private val listener: FollowAdapter.Listener) :
    RecyclerViewLoadMoreAdapter() {
    // Owned by the adapter; setData and the delete callback are the only shown code that changes
    // it.
    private var list = ArrayList<ReplyModel>()

    // Appends rather than replaces, so callers paging in more answers pass only the new page;
    // duplicates are not filtered.
    fun setData(list: List<ReplyModel>) {
        this.list.addAll(list)
        this.notifyDataSetChanged()
    }

    // View type 1 is an answer item, 2 is the empty placeholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_my_answer_item)
            2 -> ViewHolderHelper.createViewHolder(parent, R.layout.layout_empty)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // With three answers, positions 0 to 2 fall inside itemCount and give type 1; the super call
    // is reached only for positions past the list, which this adapter's count never produces.
    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) {
            return 2
        }
        return when (position) {
            in 0 until itemCount -> {
                1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }


    // An empty list still reports one row so the placeholder is shown.
    override fun getItemCount(): Int {
        if (list.isEmpty()) {
            return 1

        }
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                setupReply(holder, position)
            }
            2 -> {
                // The placeholder hides its title and turns the refresh button into a shortcut to
                // QAActivity.
                holder.itemView.apply {
                    tvEmptyTitle.visibility = View.GONE
                    tvEmptySubtitle.text = "你还没有回答问题哦~"
                    buttonRefresh.visibility = View.VISIBLE
                    buttonRefresh.text = "立即解答"
                    buttonRefresh.setOnSingleClickListener {
                        context.startNewActivity(QAActivity::class.java)
                    }
                }
            }
        }
        // Runs after the switch for every view type, so the base adapter's binding also runs on
        // answer and placeholder rows.
        super.onBindViewHolder(holder, position)
    }


    private fun setupReply(holder: ViewHolderHelper, position: Int) {
        // A holder without this binding is left unbound.
        val binding = holder.dataBinding as? LayoutMyAnswerItemBinding ?: return
        val model = list[position]
        binding.reply = model
        binding.buttonReply.setOnSingleClickListener {
            QuestionDetailActivity.newInstance(it.context, model.id)
        }

        binding.root.setOnSingleClickListener {
            QuestionDetailActivity.newInstance(it.context, model.id)
        }
        // Taps on an answer that is already liked are ignored. On success the count is raised
        // locally, so zans 4 becomes 5, without a reload.
        binding.buttonZan.setOnSingleClickListener { view ->
            if (model.is_zan == 1) return@setOnSingleClickListener
            QAApi.replyZan(model.reply_id, view.context) {
                if (it.isSuccess) {
                    model.is_zan = 1
                    model.zans += 1
                    binding.buttonZan.text = model.zanDisplay
                }
            }
        }

        binding.iconDel.setOnSingleClickListener { view ->
            QAApi.replyDel(model.reply_id, view.context) {
                if (it.isSuccess) {
                    // Removes this answer wherever earlier removals have moved it, then refreshes
                    // every row.
                    list.remove(model)
                    notifyDataSetChanged()
                }
            }
        }

        // Type 2 items show the voice layout; its tap handler is attached only once the duration
        // has been fetched, and only while the row still shows this answer. A recycled row drops
        // the previous answer's length and handler first.
        binding.tvVoice.text = ""
        binding.layoutVoice.setOnClickListener(null)
        if (model.type == 2) {
            MediaPlayerManager.fetchDuration(model.contentsDisplay) {
                if (binding.reply !== model) return@fetchDuration
                binding.tvVoice.text = "${it}″"
                binding.layoutVoice.setOnSingleClickListener {

                    MediaPlayerManager.play(model.contentsDisplay, object : MediaPlayerManager.PlayerListener {
                        override fun onCompleted() {
                            binding.ivVoice.setImageResource(R.mipmap.ic_voice)
                        }
                    })
                    // The animated icon is set as playback starts, and onCompleted puts the static
                    // one back.
                    binding.ivVoice.setImageResource(R.mipmap.gif_voice)
                }
            }
        }
    }

}
