/*
 * Shows the fixed city list: it inflates the city layout, titles the toolbar and attaches a
 * CityAdapter, whose rows come only from its enum, to the RecyclerView.
 */
package com.lordefen.pinlequ.view.main.city

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarActivity

/**
 *
 * 选择城市
 */
class CityActivity : BaseToolbarActivity() {

    private val adapter = CityAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city)
        setTitle("选择城市")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        setNavColor(R.color.yellow6)
    }

}
