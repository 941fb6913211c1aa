/*
 * Base adapter that manages only the trailing load-more footer, and it always treats the last
 * position as the footer. Subclasses provide the item count and their own rows. When the footer is
 * bound while the state is idle or error, the adapter switches to loading and asks the listener
 * for more data. The listener's owner later assigns state (idle, nomore or error), and the setter
 * shows the matching footer sub-layout on footerHolder. The reload button follows the same
 * loading-then-callback order.
 */
package com.lordefen.pinlequ.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.utils.ViewHolderHelper

open class RecyclerViewLoadMoreAdapter : RecyclerView.Adapter<ViewHolderHelper>() {

    companion object {
        /**
         * View type returned for the last position, while all other positions report 0.
         */
        val FOOTER_TAG = 1024
    }

    enum class FooterState(val tag: Int) {
        idle(1000), loading(1001), nomore(1002), error(1003)
    }

    /**
     * Each assignment, even of the same value, rewrites footer visibility. With no footerHolder
     * yet, the value is only stored and is applied when the footer is next bound.
     */
    var state: FooterState = FooterState.idle
        get() {
            return field
        }
        set(newValue) {
            field = newValue
            when (newValue) {
                FooterState.idle -> {
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutIdle)?.visibility = View.VISIBLE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutLoading)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutNoMore)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutError)?.visibility = View.GONE
                }
                FooterState.loading -> {
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutIdle)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutLoading)?.visibility = View.VISIBLE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutNoMore)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutError)?.visibility = View.GONE
                }
                FooterState.nomore -> {
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutIdle)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutLoading)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutError)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutNoMore)?.visibility = View.VISIBLE
                    // A count of 1 means the footer is the only row, with zero data rows, so the
                    // empty-list layout replaces the end-of-list text.
                    if (itemCount == 1) {
                        footerHolder?.itemView?.findViewById<View>(R.id.layoutEmpty)?.visibility = View.VISIBLE
                        footerHolder?.itemView?.findViewById<TextView>(R.id.tvNoMore)?.visibility = View.GONE
                    } else {
                        footerHolder?.itemView?.findViewById<View>(R.id.layoutEmpty)?.visibility = View.GONE
                        footerHolder?.itemView?.findViewById<TextView>(R.id.tvNoMore)?.visibility = View.VISIBLE
                    }
                }
                FooterState.error -> {
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutIdle)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutLoading)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutNoMore)?.visibility = View.GONE
                    footerHolder?.itemView?.findViewById<LinearLayout>(R.id.layoutError)?.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Kept in a field so that footers created after setNoMoreText is called still get the custom
     * text.
     */
    private var noMoreText = "已经到底了"
    fun setNoMoreText(text: String) {
        noMoreText = text
        footerHolder?.itemView?.findViewById<TextView>(R.id.tvNoMore)?.text = noMoreText
    }

    var footerHolder: ViewHolderHelper? = null

    /**
     * Every holder made here is a footer. The latest one made or bound becomes footerHolder, which
     * state changes act on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        footerHolder = ViewHolderHelper.createViewHolder(parent, R.layout.item_footer)
        footerHolder?.itemView?.findViewById<Button>(R.id.buttonReload)?.setOnSingleClickListener {
            // Moving to loading first means the bind-triggered load in onBindViewHolder won't fire
            // a second request while this one is pending.
            state = FooterState.loading
            listener?.onLoadMore()
        }
        footerHolder?.itemView?.findViewById<TextView>(R.id.tvNoMore)?.text = noMoreText
        return footerHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // With itemCount 5, position 4 gets FOOTER_TAG and positions 0 to 3 get 0.
        return if (position == itemCount - 1) FOOTER_TAG else 0
    }

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (position == itemCount - 1) {
            footerHolder = holder
            // Self-assignment runs the setter, so the freshly bound holder shows the current
            // state's layout.
            state = state
            when (state) {
                // Error also retries automatically whenever the footer is bound again. Loading and
                // nomore fall through, so scrolling onto the footer doesn't start duplicate loads.
                FooterState.idle, FooterState.error -> {
                    state = FooterState.loading
                    listener?.onLoadMore()
                }
            }
        }
    }

    //声明interface，及声明需要实现的方法
    interface RecyclerViewLoadMoreAdapterListener {
        fun onLoadMore()
    }

    /**
     * Without a listener, binding still moves the state to loading but no load is requested, so
     * the footer stays in loading.
     */
    private var listener: RecyclerViewLoadMoreAdapterListener? = null

    fun setListener(listener: RecyclerViewLoadMoreAdapterListener) {
        this.listener = listener
    }
}
