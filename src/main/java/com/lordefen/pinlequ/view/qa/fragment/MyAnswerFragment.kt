/*
 * Lists the current user's replies: each new view attaches the adapter and starts a load, and each
 * successful load hands its data to the adapter. The adapter can ask for a reload through its
 * listener's onRefresh; its follow callbacks do nothing here.
 */
package com.lordefen.pinlequ.view.qa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.view.follow.FollowAdapter
import com.lordefen.pinlequ.view.qa.adapter.MyAnswerAdapter

class MyAnswerFragment : Fragment() {
    /**
     * Built with the fragment, so it and its data outlive any one view.
     */
    private val adapter: MyAnswerAdapter =
        MyAnswerAdapter(object : FollowAdapter.Listener {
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
        val view = inflater.inflate(R.layout.fragment_recycler, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        refresh()
        return view
    }

    fun refresh() {
        // Failures are ignored, leaving the current data in place.
        UserApi.myReplyList { result ->
            result.onSuccess {
                adapter.setData(it)
                // On the first successful load the adapter is set again on the current
                // RecyclerView if a view exists; the flag clears either way.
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
