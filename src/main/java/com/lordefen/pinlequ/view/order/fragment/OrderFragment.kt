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
 * OrderActivity creates one instance per OrderType; orderType is kept in the arguments, so the
 * system can re-create the fragment with it.
 */
class OrderFragment() : Fragment() {
    constructor(orderType: OrderActivity.OrderType) : this() {
        arguments = Bundle().apply { putSerializable(ARG_PARAM1, orderType) }
    }

    val orderType get() = requireArguments().getSerializable(ARG_PARAM1) as OrderActivity.OrderType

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
