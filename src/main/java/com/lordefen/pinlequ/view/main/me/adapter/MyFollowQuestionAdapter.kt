/*
 * Shows a list of WaitAnswerModel questions in a RecyclerView, with each row bound through
 * LayoutWaitAnswerItemBinding. setQuestions replaces the whole list and redraws it. The row count
 * equals the list size, so every position the list asks about gets view type 1. Each such row is
 * set up by setupQuestion before the base adapter's own bind step runs. Tapping a row opens
 * QuestionDetailActivity for that question's id.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutWaitAnswerItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.WaitAnswerModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity

class MyFollowQuestionAdapter: RecyclerViewLoadMoreAdapter() {

    private var questions: List<WaitAnswerModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_wait_answer_item)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    fun setQuestions(questions: List<WaitAnswerModel>) {
        this.questions = questions
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val cnt = itemCount
        return when {
            // Positions outside 0 until itemCount fall back to the base adapter's type; with 4
            // questions, position 4 is handed to super.
            position < 0 || cnt <= position -> super.getItemViewType(position)
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1) {
            setupQuestion(holder, position)
        }
        // The base adapter's bind runs after the question row is set up, and it runs for every
        // holder type.
        super.onBindViewHolder(holder, position)
    }

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val question = questions[position]
        val dataBinding = holder.dataBinding
        val binding = dataBinding as? LayoutWaitAnswerItemBinding
        binding?.apply {
            this.question = question
        }
        // The layout's content section is always hidden in this list.
        itemView.findViewById<LinearLayout>(R.id.content).visibility = View.GONE
        itemView.setOnSingleClickListener {
            val context = itemView.context
            QuestionDetailActivity.newInstance(context, question.id)
        }
    }
}
