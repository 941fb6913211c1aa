/*
 * Shows the share dialog for a travel item. It also records the item's holder and position on the
 * adapter, as the banner and reply clicks do, so the row can be refreshed later through
 * lastHolderHelper.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.share.TravelShareDialog

internal class SetupTravelShareClick(private val withView: View, private val travelModel: TravelPhotoModel, private val adapter: TravelFragmentAdapter, private val position: Int, private val holder: ViewHolderHelper): (View) -> Unit {
    override operator fun invoke(it: View)
    {
        TravelShareDialog.Builder(withView.context,travelModel).create().show()
        adapter.lastHolderHelper = holder
        adapter.lastPosition = position
    }
}
