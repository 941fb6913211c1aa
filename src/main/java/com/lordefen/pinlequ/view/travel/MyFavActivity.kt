/*
 * Shows the "收藏" (favourites) list by titling the screen and attaching a new MyFavAdapter to the
 * recyclerView after the base onCreate.
 */
package com.lordefen.pinlequ.view.travel

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarRecyclerActivity
import com.lordefen.pinlequ.view.travel.adapter.MyFavAdapter

class MyFavActivity : BaseToolbarRecyclerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        title = "收藏"
        findViewById<RecyclerView>(R.id.recyclerView).adapter = MyFavAdapter()
    }

}
