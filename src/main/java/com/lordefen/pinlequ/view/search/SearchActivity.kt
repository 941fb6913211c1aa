/*
 * Hosts a ProductFragment in the search layout and hands it the search box text when the
 * keyboard's search action fires. The container id is recorded first and the fragment is placed
 * last, without animation. Cancel closes the activity.
 */
package com.lordefen.pinlequ.view.search

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.product.fragment.ProductFragment

/**
 * 搜索
 */
class SearchActivity : BaseFragmentActivity() {
    private val productFragment = ProductFragment()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val fragmentContainer = findViewById<FrameLayout>(R.id.layoutContainer)
        // This is set before replaceFragment below, which takes no container argument of its own.
        fragmentContainerId = fragmentContainer.id

        findViewById<TextView>(R.id.tvCancel).setOnSingleClickListener {
            finish()
        }

        val etSearch = findViewById<EditText>(R.id.etSearch)
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled here. Returning false for other actions leaves
                // them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                    // The text is passed untrimmed, so " shoes " reaches setKeywords with its
                    // spaces. A null text becomes an empty string.
                    productFragment.setKeywords(findViewById<EditText>(R.id.etSearch).text?.toString() ?: "")
                    return true
                }
                return false
            }

        })

        replaceFragment(productFragment, FragmentAnimateType.NONE)
    }
}
