/*
 * Shows the all-answers list for one type value in a pull-to-refresh list, keeping the type in the
 * fragment arguments so it survives re-creation. Pulling down, or calling refresh, reloads the
 * adapter after a short delay and then stops the spinner.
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
import com.lordefen.pinlequ.view.qa.adapter.AllAnswerAdapter

class AllAnswerFragment(type: Int) : BaseFragment() {
    /**
     * For the system's re-creation: the type comes back with the saved arguments.
     */
    constructor() : this(0)

    init {
        arguments = Bundle().apply { putInt("TYPE_KEY", type) }
    }

    /**
     * Lazy so the type is read on first use in onCreateView, after the system has put back any
     * saved arguments.
     */
    private val qaAdapter: AllAnswerAdapter by lazy { AllAnswerAdapter(requireArguments().getInt("TYPE_KEY")) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_q_a_list, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = qaAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refresh()
        }
        return view
    }



    fun refresh() {
        // Does nothing when there is no view; the lambda reads view again when it runs 500 ms
        // later, so if the view is gone by then only the adapter refreshes.
        this.view?.postDelayed({
            qaAdapter.refresh()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }, 500)
    }
}
