package com.lordefen.pinlequ.view.qa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.follow.FollowAdapter
import com.lordefen.pinlequ.view.qa.adapter.MyQuestionAdapter

class MyQuestionFragment : BaseFragment() {
    val adapter: MyQuestionAdapter = MyQuestionAdapter(object : FollowAdapter.Listener {
        override fun onAddFollowing() {
        }

        override fun onCancelFollowing() {
        }

        override fun onRefresh() {
            refresh()
        }
    })
    private var isFirst = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is first attached when the first load succeeds; a view made after that gets
        // it here.
        val view = inflater.inflate(R.layout.fragment_recycler, container, false)
        if (!isFirst) view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        refresh()
        return view
    }

    fun refresh() {
        UserApi.myQuestionList { result ->
            result.onSuccess {
                adapter.setData(it)
                // The adapter is attached on the first successful load. If the view is gone then,
                // the flag is still cleared and onCreateView attaches it to the next view.
                if (isFirst) {
                    isFirst = false
                    view?.apply {
                        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
                    }
                }
            }
        }
    }
}
