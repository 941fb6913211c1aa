/*
 * Opens the reply screen for the tapped travel photo, handing the adapter's activity and the photo
 * model to TravelReplyActivity.newInstance.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.travel.TravelReplyActivity

class OverlayReplyClickListener(
    private val model: TravelPhotoModel,
    private val view: View,
    private val adapter: TravelFragmentAdapter
) : (View) -> Unit
{
    override operator fun invoke(it: View) {
        TravelReplyActivity.newInstance(adapter.activity, model)
    }
}
