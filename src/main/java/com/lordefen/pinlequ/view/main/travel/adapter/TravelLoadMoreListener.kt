/*
 * Fetches the next page of travel photos when the load-more footer asks for one, appends the
 * results, and sets the footer state from the response.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.network.service.TravelApi

class TravelLoadMoreListener(
    private val adapter: TravelFragmentAdapter
) : RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener
{
    override fun onLoadMore() {
        TravelApi.mobileTripIndex(adapter.type, adapter.page, "", null)
            {
                // On failure only the footer changes, so the next load asks for the same page.
                if (it.isFailure)
                    adapter.state = RecyclerViewLoadMoreAdapter.FooterState.error
                it.onSuccess {
                    // For example, at page 2 of 3 the counter moves to 3 and the footer goes idle;
                    // at page 3 of 3 it stays and shows no more.
                    if (it.total_page > adapter.page)
                    {
                        adapter.page++
                        adapter.state = RecyclerViewLoadMoreAdapter.FooterState.idle
                    }
                    else
                        adapter.state = RecyclerViewLoadMoreAdapter.FooterState.nomore
                    adapter.list.addAll(it.list)
                    adapter.notifyDataSetChanged()
                }
            }
    }
}
