/*
 * Lists the user's "我的旅拍" (my travel photos) in a RecyclerView and keeps a reference to its
 * MyTravelAdapter. Back presses use that reference to leave select mode before closing the screen.
 */
package com.lordefen.pinlequ.view.travel

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity
import com.lordefen.pinlequ.view.travel.adapter.MyTravelAdapter

class MyTravelPhotoActivity : BaseToolbarRecyclerActivity() {

    var adapter: MyTravelAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "我的旅拍"

        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(resources.getColor(R.color.background))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = MyTravelAdapter(this, null)
        adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as MyTravelAdapter
    }

    override fun onBackPressed() {
        // The !! requires the adapter to be set, which onCreate does.
        if (adapter?.selectMode!!) {
            // Leaving select mode installs a fresh adapter with selectMode cleared, instead of
            // resetting the current one, and the activity stays open.
            findViewById<RecyclerView>(R.id.recyclerView).adapter = MyTravelAdapter(this, null).also { adapter = it }
            adapter?.selectMode = false
        } else {
            super.onBackPressed()
        }
    }
}
