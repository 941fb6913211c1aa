/*
 * Binds a list of topic models to rows that show each topic's text and image, and tapping a row
 * opens the topic screen for that model. setTopic swaps in a whole new list and redraws every row,
 * and getItemCount reads the same list, so the row count and the bound data stay in step.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.TopicModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.topic.TopicActivity

class AllQATopicAdapter : RecyclerViewLoadMoreAdapter() {

    /**
     * Readable from outside, but only setTopic can replace it, so a new list always comes with a
     * full redraw.
     */
    var list: List<TopicModel> = listOf()
        private set


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_all_qa_topic_item)
    }

    fun setTopic(list: List<TopicModel>) {
        this.list = list
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = list[position].contents
        holder.itemView.findViewById<ImageView>(R.id.imageView).load(list[position].img)
        holder.itemView.setOnSingleClickListener {
            TopicActivity.newInstance(it.context, list[position])
        }
    }
}
