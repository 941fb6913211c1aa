/*
 * Opens the travel fund screen, where the toolbar-and-list layout comes from the base activity;
 * this screen sets its title, gives the list its background colour and attaches a MyFundAdapter.
 */
package com.lordefen.pinlequ.view.fund

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity

class MyFundActivity : BaseToolbarRecyclerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "旅游基金"

        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(resources.getColor(R.color.background))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = MyFundAdapter()

    }
}
