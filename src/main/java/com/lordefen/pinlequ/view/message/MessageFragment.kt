/*
 * Shows the message list for one MessageType. The adapter is built once when the fragment is
 * constructed and attached to the RecyclerView of the inflated layout.
 */
package com.lordefen.pinlequ.view.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseFragment

class MessageFragment(messageType: MessageActivity.MessageType): BaseFragment() {
    /**
     * Because the adapter is a field, it and its data outlive any single view of this fragment.
     */
    private val adapter = MessageAdapter(messageType)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing root view is returned instead of inflating a new one.
        if (view != null) {
            return view
        }
        val rootView = inflater.inflate(R.layout.fragment_message, container, false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the root view from its parent when the fragment is destroyed.
        val parent = view?.parent
        (parent as? ViewGroup)?.removeView(view)
    }
}
