/*
 * Shows the logged-in user's own trips with the travel list adapter's row binding, but puts a
 * delete button where the follow button was. Paging runs through the load-more listener set in
 * init: each call fetches the current page, updates the footer state, copies the user's profile
 * onto every trip and appends the trips to the shared list. Deleting asks for confirmation in a
 * dialog, and the trip leaves the list only after the server call succeeds.
 */
package com.lordefen.pinlequ.view.travel.adapter

import android.app.Activity
import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.travel.adapter.TravelFragmentAdapter
import com.lordefen.pinlequ.view.weight.IconFontButton
import com.stfalcon.imageviewer.StfalconImageViewer

class MyTravelAdapter(
        override val showActivity: Activity,
        override var viewer: StfalconImageViewer<Any>?
): TravelFragmentAdapter(showActivity, TravelApi.TravelType.Recommend) {

    var selectMode = false

    init {
        setListener(object : RecyclerViewLoadMoreAdapter.RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // page is the page to request next; it advances only when the server reports more
                // pages than page, e.g. total_page 3 and page 2 moves to 3 and stays idle, while
                // total_page 3 and page 3 marks the footer nomore.
                UserApi.myTrips(page) { it ->
                    it.exceptionOrNull()?.let {
                        // A failure only switches the footer to error; page and list are left
                        // unchanged, so the next load asks for the same page again.
                        state = FooterState.error
                    }
                    it.onSuccess {
                        it.let {
                            if (it.total_page > page) {
                                page++
                                state = FooterState.idle
                            } else {
                                state = FooterState.nomore
                            }
                            // Own trips come without author info; fill it from the logged-in user
                            for (travel in it.list) {
                                // When no profile is cached, the trips are appended without author
                                // fields.
                                UserHelper.myInfo?.let {
                                    travel.level = it.level
                                    travel.level_name = it.level_name
                                    travel.wx_nickname = it.nickname
                                    travel.wx_icon = it.wx_icon ?: ""
                                }
                            }
                            // New trips go after the ones already loaded, so the list keeps page
                            // order; notifyDataSetChanged then rebinds every row.
                            list.addAll(it.list)
                            notifyDataSetChanged()
                        }
                    }

                }
            }
        })
    }

    /**
     * The parent binding runs first, so the visibility changes below override whatever it set for
     * these buttons.
     */
    override fun setupTravel(holder: ViewHolderHelper, position: Int) {
        super.setupTravel(holder, position)
        holder.itemView.apply {
            // The trip object is captured rather than the position, so the trip that was tapped is
            // the one removed even if the list changes before the dialog is confirmed.
            val travel = list[position]
            findViewById<Button>(R.id.buttonFollow).visibility = View.GONE
            findViewById<IconFontButton>(R.id.buttonDel).visibility = View.VISIBLE
            findViewById<IconFontButton>(R.id.buttonDel).setOnSingleClickListener {
                MaterialDialog(context).show {
                    title(text = "确定要删除吗？")
                    positiveButton(text = "确定") {
                        TravelApi.tripDel(travel.id) {
                            it.onSuccess {
                                list.remove(travel)
                                // The qualified this is needed because inside the dialog's show
                                // block plain this refers to the dialog.
                                this@MyTravelAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    negativeButton(text = "点错了")
                }
            }
        }
    }

}
