/*
 * Adds a RecyclerView layout to the toolbar activity and holds the enter transition until that
 * list is about to draw.
 */
package com.lordefen.pinlequ.view.base

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.lordefen.pinlequ.R

/**
 * 包含RecyclerView的页面 打开需要动画的基类
 */
@SuppressLint("Registered")
open class BaseToolbarRecyclerActivity : BaseToolbarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through BaseToolbarActivity's override, so this layout lands in layoutContent.
        setContentView(R.layout.activity_base_recycler)
        //需要推迟动画显示
        supportPostponeEnterTransition()
        val recycler = findViewById<RecyclerView>(R.id.recyclerView)
        scheduleStartPostponedTransition(recycler)
    }

}
