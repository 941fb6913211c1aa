/*
 * Resets the question list for a new search and leaves loading enabled only when there is search
 * text.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter

class QASearchFragmentAdapter(category: String = "", listener: QAFragmentAdapter.OnListInteractionListener) : QAFragmentAdapter(category, listener) {

    override fun refresh() {
        // Ignored while a load is running.
        if (state == RecyclerViewLoadMoreAdapter.FooterState.loading) {
            return
        }

        questions.clear()
        page = 1
        // With empty contents, for example before any keyword, the footer stays nomore.
        state = if (contents.isEmpty()) {
            RecyclerViewLoadMoreAdapter.FooterState.nomore
        } else {
            RecyclerViewLoadMoreAdapter.FooterState.idle
        }

        notifyDataSetChanged()
    }
}
