/*
 * Shows a list of tags the user can pick, up to four at a time. Picked tags are drawn filled and
 * the rest outlined. After each change, the picked positions are saved to a draft. The picks are
 * kept as adapter positions in selectedPositions. Binding reads them to restore each row's look,
 * and getCategory turns them back into tag strings through the inherited tags list.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.ViewHolderHelper

class WriteQuestionTagsAdapter: QATagsAdapter() {

    /**
     * Positions are kept in the order they were picked, so getCategory lists tags in that order.
     */
    var selectedPositions = arrayListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_write_question_tag)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView
        if (selectedPositions.contains(position)) {
            itemView.findViewById<TextView>(R.id.textView).setTextColor(itemView.context.resources.getColor(R.color.white))
            itemView.findViewById<TextView>(R.id.textView).setBackgroundResource(R.drawable.bg_text2_r2)
        } else {
            itemView.findViewById<TextView>(R.id.textView).setTextColor(itemView.context.resources.getColor(R.color.text2))
            itemView.findViewById<TextView>(R.id.textView).setBackgroundResource(R.drawable.bg_stroke_text2_r2)
        }
        // The click handler uses the position captured at bind time. It restyles this row directly
        // instead of asking the adapter to rebind it.
        itemView.setOnSingleClickListener {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
                itemView.findViewById<TextView>(R.id.textView).setTextColor(itemView.context.resources.getColor(R.color.text2))
                itemView.findViewById<TextView>(R.id.textView).setBackgroundResource(R.drawable.bg_stroke_text2_r2)
            } else {
                // Only current picks count toward the limit. With four already chosen, tapping a
                // fifth tag shows a toast and returns early, so neither the list nor the draft
                // changes.
                if (selectedPositions.size >= 4) {
                    itemView.context.showToast("只能选择4个")
                    return@setOnSingleClickListener
                }
                selectedPositions.add(position)
                itemView.findViewById<TextView>(R.id.textView).setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.textView).setBackgroundResource(R.drawable.bg_text2_r2)
            }
            // This save runs after every accepted toggle, including one that removes the last pick
            // and leaves the list empty.
            DraftManager.saveQuestion(itemView.context, selectedPositions)
        }
    }

    fun getCategory(): String {
        // For picks [3, 0], this yields tags[3] and tags[0] joined by ", ". With no picks, it
        // returns an empty string.
        return selectedPositions.map { tags[it] }.joinToString()
    }
}
