/*
 * Refreshes one travel item after it is reloaded. On success, the first returned item's follow,
 * like, download and reply values are copied into the held model. The row recorded in the
 * adapter's lastHolderHelper is then rebound and restyled. The banner, reply and share click
 * handlers store that holder, so this callback updates the row the user last acted on. A failed
 * result or an empty list leaves both the model and the row unchanged.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.databinding.LayoutTravelItemBinding
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.weight.IconFontButton
import com.lordefen.pinlequ.view.weight.IconFontView

/**
 * The class implements a function type, so an instance can be passed directly wherever a result
 * callback is expected. travelModel is updated in place, so anything holding that reference sees
 * the new values.
 */
internal class RefreshLastPositionLambda(private val travelModel: TravelPhotoModel, private val adapter: TravelFragmentAdapter):
    (Result<PageListModel<TravelPhotoModel>>) -> Unit {

    override operator fun invoke(result: Result<PageListModel<TravelPhotoModel>>)
    {
        if (result.isSuccess) {

            // Only the first item is used. An empty list gives null, and the let block below is
            // skipped.
            val model = result.getOrThrow().list.firstOrNull()
            model?.let{

                travelModel.is_follow = it.is_follow
                travelModel.is_zan = it.is_zan
                travelModel.total_download = it.total_download
                travelModel.total_zans = it.total_zans
                travelModel.total_reply = it.total_reply

                // If no holder has been recorded, only the model fields change and no view is
                // touched.
                adapter.lastHolderHelper?.let {

                    val rootView = it.itemView

                    val dataBinding = it.dataBinding
                    if (dataBinding is LayoutTravelItemBinding) {
                        dataBinding.model = travelModel
                    }

                    // A flag of 1 means followed and gives a gray filled background with white
                    // text. Any other value gets the red outline with red text.
                    if (travelModel.is_follow == 1) {
                        rootView.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.bg_gray2_r32)
                        rootView.findViewById<Button>(R.id.buttonFollow).setTextColor(rootView.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white))
                    } else {
                        rootView.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.btn_red_stroke_selector)
                        rootView.findViewById<Button>(R.id.buttonFollow).setTextColor(rootView.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6))
                    }

                    // The like button follows the same rule: 1 shows the red gradient with white
                    // text, and anything else shows the red outline.
                    if (travelModel.is_zan == 1) {
                        rootView.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_red1_gradient_r32)
                        rootView.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(rootView.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white))
                    } else {
                        rootView.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.btn_red_stroke_selector)
                        rootView.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(rootView.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6))
                    }

                    // Collapsed defaults are applied before the checks below, so no visibility or
                    // line cap from an earlier bind is left behind.
                    rootView.findViewById<IconFontView>(R.id.iconShowAll).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tvContent).maxLines = 5

                    // Example: a collapsed item with 60 characters of content shows the expand
                    // icon. With 50 or fewer characters, or once expanded, the icon stays hidden.
                    if (!travelModel.isShowAll && travelModel.contentsDisplay.length > 50) {
                        rootView.findViewById<IconFontView>(R.id.iconShowAll).visibility = View.VISIBLE
                    }
                    // isShowAll is set by the show-all click, and it lifts the five-line cap.
                    if (travelModel.isShowAll) {
                        rootView.findViewById<TextView>(R.id.tvContent).maxLines = Int.MAX_VALUE
                    }
                }
            }


        }
    }
}
