/*
 * Opens the reply screen for a travel item. It first records the item's position and holder on the
 * adapter, so the row can be refreshed later through lastHolderHelper.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.travel.TravelReplyActivity

internal class SetupTravelReplyClick(private val travelModel: TravelPhotoModel, private val adapter: TravelFragmentAdapter, private val position: Int, private val holder: ViewHolderHelper):
    (View) -> Unit {
    override operator fun invoke(it: View)
    {
        adapter.lastPosition = position
        adapter.lastHolderHelper = holder
        TravelReplyActivity.newInstance(adapter.activity,travelModel)
    }
}
