/*
 * Shows question search results alongside a flow-laid history of past keywords, both driven by the
 * host through setKeywords and onFocusChange. A non-empty keyword is first recorded in the history
 * adapter, then set as the results adapter's contents before it refreshes. The history list stays
 * visible only while the host reports focus. setKeywords needs onCreateView to have run, because
 * historyAdapter is lateinit and created there.
 */
package com.lordefen.pinlequ.view.main.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.layout.FlowLayoutManager
import com.lordefen.pinlequ.view.main.qa.adapter.QAFragmentAdapter
import com.lordefen.pinlequ.view.main.qa.adapter.QASearchFragmentAdapter
import com.lordefen.pinlequ.view.main.qa.adapter.QASearchHistoryAdapter

class SearchQAFragment(private val listener: QASearchHistoryAdapter.OnListInteractionListener) : Fragment() {
    /**
     * For the system's re-creation; SearchQuestionActivity replaces that instance with its own.
     */
    constructor() : this(object : QASearchHistoryAdapter.OnListInteractionListener {
        override fun onClickTag(keyword: String) {}
        override fun onShowClearDialog(isShow: Boolean) {}
    })

    /**
     * Results adapter gets an empty category and a listener that ignores scroll-to-top changes.
     */
    private val qaAdapter = QASearchFragmentAdapter(
        "",
        object: QAFragmentAdapter.OnListInteractionListener {
            override fun onChangeCanToTop(canToTop: Boolean) {}
        }
    )
    private lateinit var historyAdapter: QASearchHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_q_a, container, false)

        with(view.findViewById<RecyclerView>(R.id.recyclerViewQA)) {
            // The footer starts as nomore, since no keyword has been searched yet.
            qaAdapter.state = RecyclerViewLoadMoreAdapter.FooterState.nomore
            adapter = qaAdapter

        }
        // Uses the constructor listener, so tag taps and clear-dialog requests go to the host.
        historyAdapter = QASearchHistoryAdapter(view.context, listener)
        with(view.findViewById<RecyclerView>(R.id.recyclerViewHistory)) {
            layoutManager = FlowLayoutManager(view.context, false)
            adapter = historyAdapter
        }

        // Loads the stored history as soon as the list is attached.
        historyAdapter.refresh()

        return view
    }

    fun setKeywords(key: String) {
        // An empty keyword leaves both history and results unchanged.
        if (key.isEmpty()) {
            return
        }
        historyAdapter.addHistory(key)
        // contents must be set before refresh, which reads it to choose the footer state.
        qaAdapter.contents = key
        qaAdapter.refresh()
    }

    fun onFocusChange(focus: Boolean) {
        // Does nothing when the fragment has no view yet.
        view?.findViewById<RecyclerView>(R.id.recyclerViewHistory)?.visibility = if (focus) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
