/*
 * Lets the user pick tag categories for their profile. It fetches the category list and hands it,
 * with the caller's current labels, to SelectTagAdapter for preselection. On a button tap it sends
 * the adapter's comma-joined selection through UserApi.myLabelSet. The screen closes when the
 * category fetch fails or when saving succeeds; a failed save leaves it open.
 */
package com.lordefen.pinlequ.view.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevex.xiangkucun.utils.extension.toPx
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.layout.GridSpacingItemDecoration
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.view.base.BaseActivity

class SelectTagActivity : BaseActivity() {

    companion object {
        private const val MY_LABELS_PARAM = "MY_LABELS_PARAM"

        /**
         * Callers pass their current labels as one comma-separated string, which the adapter
         * splits to mark matching categories.
         */
        fun newInstance(context: Context, myLabels: String) {
            val intent = Intent(context, SelectTagActivity::class.java)
            intent.putExtra(MY_LABELS_PARAM, myLabels)
            context.startActivity(intent)
        }
    }

    private val adapter = SelectTagAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tag)

        // A missing extra falls back to "" so that setup always receives a non-null string.
        val myLabels = intent.getStringExtra(MY_LABELS_PARAM) ?: ""

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(this, 2)
        // The decoration uses two columns to match the span count set above, with a 32 gap
        // converted to pixels.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                32.toPx(),
                false
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The adapter is filled only when this callback runs, so until then the grid is empty and
        // getLabels returns an empty string.
        QAApi.categoryList(this) {
            if (it.isSuccess) {
                adapter.setup(it.getOrNull()!!, myLabels)
            }
            // Any fetch failure closes the screen instead of leaving an empty grid.
            if (it.exceptionOrNull() != null) {
                finish()
            }
        }


        findViewById<Button>(R.id.buttonSetting).setOnSingleClickListener {
            // Labels are sent in the order they were selected; on failure nothing happens, so the
            // user can tap again.
            UserApi.myLabelSet(adapter.getLabels()) {
                if (it.isSuccess) {
                    finish()
                }
            }
        }

    }
}
