/*
 * Lists city names for picking and returns the tapped one to the caller. A fixed list of four
 * cities is shown at once. When the location lookup answers, the located city is put in front
 * unless it is empty or already listed, and the whole list is redrawn. Tapping a row sets the
 * result and finishes, so the caller reads the name in onActivityResult.
 */
package com.lordefen.pinlequ.view.city

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity

/**
 * 选择城市: the located city first, then the app's cities. A tap returns the name under
 * CITY_NAME_PRAM with result code CITY_PICKER.
 */
class CitySelectActivity : BaseToolbarActivity() {

    private val cities = arrayListOf("重庆", "西安", "成都", "天津")

    private val adapter = object : RecyclerViewLoadMoreAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper =
            ViewHolderHelper.createViewHolder(parent, android.R.layout.simple_list_item_1)

        // Every row uses the same plain one-line layout, and the item count covers only the
        // cities, so there is no footer row.
        override fun getItemViewType(position: Int): Int = 0

        override fun getItemCount(): Int = cities.size

        override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
            val city = cities[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = city
            holder.itemView.setOnSingleClickListener {
                // The result code is CITY_PICKER rather than RESULT_OK, so callers must check for
                // that value.
                setResult(PublishTravelPhotoActivity.CITY_PICKER, Intent().putExtra(PublishTravelPhotoActivity.CITY_NAME_PRAM, city))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city)
        setTitle("选择城市")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        TravelApi.getBaiduAdress(null) { result ->
            result.getOrNull()?.result?.addressComponent?.city?.takeIf { it.isNotEmpty() && it !in cities }?.let {
                // Example: a located 成都 leaves the list as it is, while any other non-empty name
                // becomes row 0, ahead of 重庆.
                cities.add(0, it)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
