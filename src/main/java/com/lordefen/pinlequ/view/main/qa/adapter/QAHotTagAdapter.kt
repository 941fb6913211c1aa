/*
 * Shows keyword tags as text rows, and tapping one opens SearchQuestionActivity for that tag.
 * Assigning tags replaces the whole list and redraws every row.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.search.SearchQuestionActivity

open class QAHotTagAdapter : RecyclerViewLoadMoreAdapter() {
    /**
     * The setter signals a full data change, so each assignment rebinds all rows instead of
     * animating single changes.
     */
    var tags = listOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_qa_hot_tag)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        with(holder.itemView.findViewById<TextView>(R.id.textView)) {
            text = tags[position]
        }
        // The lambda reads tags[position] on tap, using the position captured when the row was
        // bound.
        holder.itemView.setOnSingleClickListener() {
            SearchQuestionActivity.newInstance(it.context, tags[position])
        }
    }
}
