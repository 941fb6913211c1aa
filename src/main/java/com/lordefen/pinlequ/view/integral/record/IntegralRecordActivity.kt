/*
 * Shows the exchange-record list: it reuses the base toolbar-and-list screen, sets the title text,
 * paints the list background and attaches a new IntegralRecordAdapter.
 */
package com.lordefen.pinlequ.view.integral.record

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity

class IntegralRecordActivity: BaseToolbarRecyclerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "兑换记录"
        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(resources.getColor(R.color.background))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = IntegralRecordAdapter()
    }

}
