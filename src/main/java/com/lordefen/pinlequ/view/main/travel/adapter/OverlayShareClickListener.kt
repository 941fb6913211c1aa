/*
 * Shows a share dialog for the tapped travel photo, built on the adapter's activity and the photo
 * model.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.share.TravelShareDialog

class OverlayShareClickListener(
    private val model: TravelPhotoModel,
    private val view: View,
    private val adapter: TravelFragmentAdapter
) : (View) -> Unit
{
    override operator fun invoke(it: View) {
        TravelShareDialog.Builder(adapter.activity, model).create().show()
    }
}
