/*
 * Opens the share dialog for one travel photo entry when its view is tapped, building the dialog
 * from the adapter's activity and that entry.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.share.TravelShareDialog

class OverlayShareClickListener(private val model: TravelPhotoModel, private val anchorView: View, private val adapter: UserTravelFragmentAdapter) : (View)->Unit {
    override fun invoke(it: View) {
        TravelShareDialog.Builder(adapter.activity, model).create().show()
    }

}
