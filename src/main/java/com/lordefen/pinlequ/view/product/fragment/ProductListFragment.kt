package com.lordefen.pinlequ.view.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.view.product.adapter.ProductAdapter

/**
 * Shows products of one ProductStatus. The adapter is created on first use, so setSearchKey works
 * before a view exists.
 */
class ProductListFragment() : Fragment(){
    // The type is kept in the arguments, so the system can re-create the fragment with it.
    constructor(type: PinLeQuApi.ProductStatus) : this() {
        arguments = Bundle().apply { putSerializable("type", type) }
    }

    val type get() = requireArguments().getSerializable("type") as PinLeQuApi.ProductStatus
    val adapter by lazy { ProductAdapter(type) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product_list, container, false)

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // After 200 ms the spinner is hidden and the rows are cleared.
            view.getHandler().postDelayed({
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                adapter.clear()
            }, 200)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The rows' countdowns stop with the view; binding the rows again starts them.
        adapter.listProducts.forEach { it.timer?.cancel() }
    }

    fun setSearchKey(key: String) {
        adapter.keywords = key
        // Rows loaded under the previous key are dropped.
        adapter.clear()
    }

    fun refresh() {
    }
}
