package com.lordefen.pinlequ.view.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.order.OrderActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * OrderActivity creates one instance per OrderType, and orderType is supplied only through this
 * constructor.
 */
class OrderFragment(val orderType: OrderActivity.OrderType) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A new OrderAdapter is made each time the view is created.
        recyclerView.adapter = OrderAdapter()
        return view
    }
}
