/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window on every global layout pass. The first pass records a baseline height. Later passes
 * report a shrink or growth of more than 200 pixels to the registered callback and then adopt the
 * new height as the baseline. The companion's setListener creates the instance and registers the
 * callback in one step.
 */
package com.lordefen.pinlequ.listener

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * 描述:该类用于获取键盘显示监听
 */
class SoftKeyBoardListener(activity: Activity) {

    private val rootView: View
    private var rootViewVisibleHeight = 0

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    init {
        //获取当前Activity最外层的view
        val window = activity.window
        rootView = window.decorView
        //全局监听键盘弹起回调
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            //获取当前view显示区域
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            println("${height}")
            // Smaller changes return below without touching the baseline.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = height;
                //等于0不向下走
                return@addOnGlobalLayoutListener
            }

            if (rootViewVisibleHeight == height) {
                return@addOnGlobalLayoutListener
            }
            //显示区域减小超出200，则为键盘弹起时回调
            if (rootViewVisibleHeight - height > 200){
                onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - height)
                rootViewVisibleHeight = height
                return@addOnGlobalLayoutListener
            }
            //显示区域增大超出200，则为键盘关闭时回调
            if (height - rootViewVisibleHeight > 200 ){
                onSoftKeyBoardChangeListener?.keyBoardHide(height - rootViewVisibleHeight)
                rootViewVisibleHeight = height
                return@addOnGlobalLayoutListener
            }
        }
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardHide(height: Int)
        fun keyBoardShow(height: Int)
    }

    companion object {
        fun setListener(activity: Activity, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
            SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        }
    }
}
