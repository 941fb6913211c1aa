/*
 * Shows the Q&A list for one category name in a pull-to-refresh list, keeping the name in the
 * fragment arguments so it survives re-creation. The adapter reports whether the list can jump
 * back to the top, and the fragment mirrors that in the hosting MainActivity: its canToTop flag
 * and the Q&A tab's icon and title. refresh reloads after a short delay, while refreshLastPosition
 * and toTop pass their work to the adapter and the RecyclerView.
 */
package com.lordefen.pinlequ.view.qa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.qa.adapter.QAFragmentAdapter

class QAListFragment(name: String) : BaseFragment() {

    /**
     * For the system's re-creation: the category name comes back with the saved arguments.
     */
    constructor() : this("")

    init {
        arguments = Bundle().apply { putString("NAME_KEY", name) }
    }

    /**
     * Lazy so the name is read after any saved arguments are restored; a missing name becomes an
     * empty string.
     */
    private val qaAdapter: QAFragmentAdapter by lazy { QAFragmentAdapter(requireArguments().getString("NAME_KEY", ""), object : QAFragmentAdapter.OnListInteractionListener {
        override fun onChangeCanToTop(canToTop: Boolean) {
            (activity as? MainActivity)?.let {
                it.canToTop = canToTop
                val item = it.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_qa)
                // When the list can jump to the top, the tab shows the rocket icon and the title
                // "返回顶部" (back to top); otherwise the normal icon and "问答" (Q&A).
                val title = if (canToTop) {
                    item.setIcon(R.drawable.ic_tab_qa_rocket_selector)
                    "返回顶部"
                } else {
                    item.setIcon(R.drawable.ic_tab_qa_selector)
                    "问答"
                }
                item.title = title
            }
        }
    }) }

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

    var canScroll = true

    fun refresh() {
        // Nothing happens without a view; after 500 ms the adapter refreshes, and the spinner
        // stops only if a view still exists then.
        this.view?.postDelayed({
            qaAdapter.refresh()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }, 500)
    }
    fun refreshLastPosition(){
        qaAdapter.refreshLastPosition()
    }

    private var touchStartY = 0.0f
    private var touchEndY = 0.0f


    fun toTop() {
        // Jumps straight to the first row without animation; nothing happens if the view is gone.
        view?.apply {
            findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
        }
    }
}
