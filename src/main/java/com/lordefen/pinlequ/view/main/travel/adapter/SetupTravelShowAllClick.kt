/*
 * Expands a travel item's text when its show-all icon is tapped. Setting isShowAll on the model
 * makes a later refresh through RefreshLastPositionLambda keep the text expanded. The icon is
 * hidden at once and the line cap is removed.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.weight.IconFontView

internal class SetupTravelShowAllClick(private val withView: View, private val travelModel: TravelPhotoModel):
    (View) -> Unit {
    override operator fun invoke(it: View)
    {
        travelModel.isShowAll = true
        withView.findViewById<IconFontView>(R.id.iconShowAll).visibility = View.GONE
        withView.findViewById<TextView>(R.id.tvContent).maxLines = Int.MAX_VALUE
    }
}
