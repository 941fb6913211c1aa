/*
 * Shows the day strip above a list of that day's records. onCreate loads the day entries with
 * scoreDetail and hands them to the date adapter. The adapter selects the last entry and calls the
 * listener. The listener fills the header texts and loads that day's records with scoreSearch into
 * the detail adapter. After a load the strip scrolls to its last entry.
 */
package com.lordefen.pinlequ.view.integral.detail

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.DateScoreModel
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.view.base.BaseToolbarActivity

class IntegralDetailActivity: BaseToolbarActivity() {
    internal val detailAdapter = IntegralDetailAdapter()
    /**
     * The listener looks up views, so it may only run after setContentView; its first call comes
     * from setData in the scoreDetail callback.
     */
    private val dateAdapter = IntegralDateAdapter(object :IntegralDateAdapter.Listener{
        override fun onClickDate(date: DateScoreModel) {
            findViewById<TextView>(R.id.tvSore).text = "当日经验：${date.c}"
            findViewById<TextView>(R.id.tvDate).text = date.d
            UserApi.scoreSearch(date.d){
                // A failed search empties the detail list, so no other day's rows stay under this
                // date.
                if (it.isSuccess){
                    val model = it.getOrThrow()
                    detailAdapter.setData(model.list)
                } else {
                    detailAdapter.setData(listOf())
                }
            }
        }
    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_detail)
        setTitle("经验明细")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = detailAdapter
        findViewById<RecyclerView>(R.id.recyclerViewDate).layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.recyclerViewDate).adapter = dateAdapter

        // On failure nothing is set, so the strip stays empty and the detail list keeps its single
        // placeholder row.
        UserApi.scoreDetail {
            if (it.isSuccess){
                val list = it.getOrThrow()
                dateAdapter.setData(list)
                // Guards the scroll, since an empty list would give target position -1.
                if (list.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.recyclerViewDate).smoothScrollToPosition(list.size - 1)
                }
            }
        }
    }
}
