/*
 * Forwards push and pop requests to a hosting BaseFragmentActivity; in any other activity each
 * call does nothing, and onBack is empty.
 */
package com.lordefen.pinlequ.view.base

import androidx.fragment.app.Fragment

open class BaseFragment: Fragment() {
    fun push(fragment: Fragment) {
        (activity as? BaseFragmentActivity)?.push(fragment)
    }

    fun popFragment() {
        (activity as? BaseFragmentActivity)?.popFragment()
    }

    fun popFragment(num: Int) {
        (activity as? BaseFragmentActivity)?.popFragment(num)

    }

    open fun onBack() {

    }
}
