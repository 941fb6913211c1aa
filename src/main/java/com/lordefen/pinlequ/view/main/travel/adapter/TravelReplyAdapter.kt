/*
 * Shows the replies to one travel photo page by page, each row holding one reply with its own
 * nested comment list, followed by a single footer row from the load-more base class. The
 * load-more listener asks TravelApi for the current page, appends the results to list, moves page
 * forward and sets the footer state. The total count from each successful load is passed to
 * refreshDone. Clicks on a nested comment or on a row's reply button go to the shared listener
 * together with their reply.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutReplyCommentItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.Comment1Model
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.qa.ReplyAdapter
import com.lordefen.pinlequ.view.qa.ReplyCommentAdapter

class TravelReplyAdapter(val travelPhotoModel: TravelPhotoModel,private val listener: ReplyAdapter.OnListInteractionListener,private val refreshDone: (total: Int) -> Unit): RecyclerViewLoadMoreAdapter() {
    private var page = 1
    val list = ArrayList<ReplyModel>()
    /**
     * Holds one ReplyCommentAdapter per reply id. It is created the first time that reply is bound
     * and reused whenever its row is bound again.
     */
    private val commentAdapterMap = HashMap<String, ReplyCommentAdapter>()

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // page is the next page to request and starts at 1.
                TravelApi.tripReplyList(travelPhotoModel.id, page) {
                    // A failure only sets the footer to error. The list and page are left alone,
                    // so a later load asks for the same page.
                    it.exceptionOrNull()?.let {
                        state = FooterState.error
                    }
                    it.onSuccess { pageListModel ->

                        if (pageListModel.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        list.addAll(pageListModel.list)
                        refreshDone(pageListModel.total_count)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Resets loading to page 1 with an empty list. Cached nested adapters in commentAdapterMap are
     * kept and reused by reply id.
     */
    fun refresh() {
        list.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> {
                ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_reply_comment_item)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val count = list.count()
        // With 5 replies, getItemCount is 6. Positions 0 to 4 are type 1, and position 5, the
        // footer, gets the base class's type.
        return if (position in 0 until count) {
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return list.count() + 1
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                setupQuestion(holder,position)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    private fun setupQuestion(holder: ViewHolderHelper,position: Int) {
        // If the holder's binding is not this layout, the row is left unbound.
        val binding = holder.dataBinding as? LayoutReplyCommentItemBinding
        binding?.let {
            val reply = list[position]
            it.reply = reply
            if (commentAdapterMap[reply.id.toString()] == null) {
                commentAdapterMap[reply.id.toString()] = ReplyCommentAdapter(object : ReplyCommentAdapter.OnListInteractionListener {
                    override fun onReplyClick(view: View, comment1: Comment1Model) {
                        listener.onReplyClick(view,reply,comment1)
                    }
                })
            }
            // The comment list is set again on every bind, so a reused adapter shows this reply's
            // current comments.
            commentAdapterMap[reply.id.toString()]?.list = reply.comment
            it.recyclerViewComments.adapter = commentAdapterMap[reply.id.toString()]
            it.buttonReply.setOnSingleClickListener {
                // Here it is the lambda's own view parameter, not the binding. The null comment
                // tells the listener that the reply button was clicked rather than a nested
                // comment.
                listener.onReplyClick(it,reply,null)
            }
        }
    }
}
