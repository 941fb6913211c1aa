/*
 * Fragment whose view holds a RecyclerView that gets a new WithdrawalDetailAdapter each time the
 * view is created.
 */
package com.lordefen.pinlequ.view.withdrawal.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lordefen.pinlequ.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WithdrawalDetailFragment(val index: Int = 0) : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_withdrawal_detail, container, false)
        // The inflated layout must contain a view with id recyclerView; the result is stored in a
        // non-null variable, so a missing id throws here.
        val recyclerView: androidx.recyclerview.widget.RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.adapter = WithdrawalDetailAdapter()
        return view
    }

}
