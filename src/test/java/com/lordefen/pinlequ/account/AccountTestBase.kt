package com.lordefen.pinlequ.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.ServerTestBase

abstract class AccountTestBase : ServerTestBase() {

    /** A mobile no user has yet: Login creates a new account for it. */
    fun freshMobile() = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** The shown TextView under root whose text is exactly text. */
    fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun Activity.text(text: String) = findText(window.decorView, text)

    /** The RecyclerView row that holds v. */
    fun row(v: View): View = if (v.parent is RecyclerView) v else row(v.parent as View)
}
