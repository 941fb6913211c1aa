/*
 * Shows a list of Comment1Model replies in a RecyclerView, one reply row per entry. Assigning list
 * refreshes the whole adapter, and getItemViewType tags positions with type 2. onCreateViewHolder
 * inflates the reply layout for that type, and onBindViewHolder passes type 2 holders to
 * setupQuestion, which binds the model and sends reply-button taps to the listener. Other view
 * types fall through to RecyclerViewLoadMoreAdapter.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutReplyComment1ItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.Comment1Model
import com.lordefen.pinlequ.utils.ViewHolderHelper

class ReplyCommentAdapter(private val listener: OnListInteractionListener) : RecyclerViewLoadMoreAdapter() {

    /**
     * Replacing the list redraws every row through notifyDataSetChanged, with no per-item diffing.
     */
    var list: List<Comment1Model> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            2 -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_reply_comment1_item)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because getItemCount is list.size, every position RecyclerView asks about falls in this
        // range and gets type 2.
        return when (position) {
            in 0..list.size -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            2 -> setupQuestion(holder, position)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        // A holder whose binding is not the reply layout is left unbound instead of throwing.
        val binding = holder.dataBinding as? LayoutReplyComment1ItemBinding
        binding?.also { b ->
            val item = this.list[position]
            b.reply = item
            b.buttonReply.setOnSingleClickListener {
                listener.onReplyClick(it, item)
            }
        }
    }

    interface OnListInteractionListener {
        fun onReplyClick(view: View, comment1: Comment1Model)
    }
}
