/*
 * Screen that lists withdrawal records in the RecyclerView supplied by the toolbar base activity.
 */
package com.lordefen.pinlequ.view.withdrawal.record

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity

class WithdrawalRecordActivity : BaseToolbarRecyclerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the base activity's layout, including recyclerView, exists before the
        // lookups below.
        super.onCreate(savedInstanceState)
        title = "提现记录"
        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(resources.getColor(R.color.background))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = WithdrawalRecordAdapter()

    }
}
