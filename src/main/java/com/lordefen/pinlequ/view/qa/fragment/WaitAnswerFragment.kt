/*
 * Shows a list backed by one WaitAnswerAdapter inside a pull-to-refresh layout. A pull calls
 * refresh, which waits half a second, then asks the adapter to refresh and turns off the spinner.
 */
package com.lordefen.pinlequ.view.qa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.qa.adapter.WaitAnswerAdapter

/**
 * 等待回答
 */
class WaitAnswerFragment : BaseFragment() {
    /**
     * This adapter is created once with the fragment, so the same adapter is attached again each
     * time onCreateView builds a new view.
     */
    private val qaAdapter = WaitAnswerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_q_a_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = qaAdapter

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        return view
    }

    // 刷新
    fun refresh() {
        // The view is null before onCreateView or after the view is destroyed, and then nothing is
        // posted.
        view?.apply {
            postDelayed({
                qaAdapter.refresh()
                // The view is looked up again inside the delayed block because it may have been
                // destroyed during the 500 ms wait.
                view?.apply {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
                        isRefreshing = false
                    }
                }
            }, 500)
        }
    }
}
