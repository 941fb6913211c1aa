/*
 * Searches questions through a SearchQAFragment placed in the shared search layout. A search can
 * start three ways: from the keyboard search action, from a tapped history tag, or from a keyword
 * in the launching intent. Each of these paths ends in goSearch, which hides the keyboard and
 * hands the trimmed box text to the fragment. Keyboard show and hide events are passed to the
 * fragment as focus changes, except while the fragment reports that its clear dialog is open or
 * while the box is empty.
 */
package com.lordefen.pinlequ.view.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.listener.SoftKeyBoardListener
import com.lordefen.pinlequ.view.base.BaseFragmentActivity
import com.lordefen.pinlequ.view.main.qa.SearchQAFragment
import com.lordefen.pinlequ.view.main.qa.adapter.QASearchHistoryAdapter

/**
 * 搜索问题
 */
class SearchQuestionActivity : BaseFragmentActivity() {
    /**
     * The fragment sets this through onShowClearDialog, and while it is true, keyboard changes are
     * not passed on.
     */
    private var isShowClearDialog = false

    private val searchQAFragment = SearchQAFragment(object:
        QASearchHistoryAdapter.OnListInteractionListener{
        override fun onClickTag(keyword: String) {
            // The box is filled and the cursor moved to the end before goSearch, because goSearch
            // reads its keyword from the box and not from this parameter.
            findViewById<EditText>(R.id.etSearch).setText(keyword)
            findViewById<EditText>(R.id.etSearch).setSelection(keyword.length)
            goSearch()
        }

        override fun onShowClearDialog(isShow: Boolean) {
            isShowClearDialog = isShow
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val fragmentContainer = findViewById<FrameLayout>(R.id.layoutContainer)
        fragmentContainerId = fragmentContainer.id

        findViewById<TextView>(R.id.tvCancel).setOnSingleClickListener {
            finish()
        }

        val etSearch = findViewById<EditText>(R.id.etSearch)
        etSearch.hint = "搜索问题"
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch()
                    return true
                }
                return false
            }

        })

        replaceFragment(searchQAFragment, FragmentAnimateType.NONE)

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // An empty box never changes the fragment's focus state. For example, showing the
                // keyboard on a blank box leaves the fragment as it was.
                if(!isShowClearDialog && findViewById<EditText>(R.id.etSearch).text.isNotEmpty()) {
                    searchQAFragment.onFocusChange(true)
                }
            }
            override fun keyBoardHide(height: Int) {
                if(!isShowClearDialog && findViewById<EditText>(R.id.etSearch).text.isNotEmpty()) {
                    searchQAFragment.onFocusChange(false)
                }
            }
        })

        // Focus is requested after the listener is set, so the keyboard change it may cause can be
        // reported.
        findViewById<EditText>(R.id.etSearch).requestFocus()

        // A keyword from newInstance is written into the box, and the search runs 300 ms later
        // through the EditText's message queue. When no extra is present, nothing is searched.
        intent?.apply {
            getStringExtra(KEYWORD_PARAM)?.apply {
                findViewById<EditText>(R.id.etSearch).setText(this)
                findViewById<EditText>(R.id.etSearch).setSelection(this.length)
                findViewById<EditText>(R.id.etSearch).postDelayed({
                    goSearch()
                }, 300)
            }
        }

    }

    private fun goSearch() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
        // The text is trimmed, so " cat " searches for "cat". A null text becomes an empty string.
        searchQAFragment.setKeywords(findViewById<EditText>(R.id.etSearch).text?.toString()?.trim() ?: "")
    }

    companion object {
        private const val KEYWORD_PARAM = "KEYWORD_PARAM"

        /**
         * This starts the activity directly instead of returning anything. The keyword travels
         * under KEYWORD_PARAM and is read back in onCreate.
         */
        fun newInstance(context: Context, keyword: String) {
            val intent = Intent(context, SearchQuestionActivity::class.java)
            intent.putExtra(KEYWORD_PARAM, keyword)
            context.startActivity(intent)
        }
    }
}
