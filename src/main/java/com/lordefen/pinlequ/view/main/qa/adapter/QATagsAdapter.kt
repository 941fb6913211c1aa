/*
 * Shows a plain list of tag strings, one layout_qa_item_tag row each, and serves as the base that
 * QASearchHistoryAdapter extends with its own view types. Assigning tags replaces the list and
 * rebinds every row.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.utils.ViewHolderHelper
import kotlinx.android.synthetic.main.layout_qa_item_tag.view.textView

open class QATagsAdapter : RecyclerViewLoadMoreAdapter() {
    var tags = listOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_qa_item_tag)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.apply {
            // position stays within tags because getItemCount returns tags.size.
            textView.text = tags[position]
        }
    }
}
