/*
 * Handles a like tap optimistically. The model is marked liked, its count goes up, and the button
 * is restyled before the request is sent. Only a failed request undoes this, and the button is
 * then restyled from the model again.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.view.weight.IconFontButton

class OverlayZanClickListener(
    private val model: TravelPhotoModel,
    private val view: View,
    private val adapter: TravelFragmentAdapter
) : (View) -> Unit
{
    override operator fun invoke(it: View) {
        // The model changes first because the styling and zanText below read from it; for example,
        // 7 likes become 8 before the label is set.
        model.is_zan = 1
        model.total_zans = model.total_zans + 1
        if (model.is_zan == 1)
        {
            // A disabled button receives no further clicks, so a second tap cannot send another
            // like or raise the count again.
            view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled  = false
            view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_red3_stroke_r32)
            view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<IconFontButton>(R.id.buttonZan).context.resources.getColor(R.color.red3))
        }
        else
        {
            view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled  = true
            view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_white_stroke_r32)
            view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<IconFontButton>(R.id.buttonZan).context.resources.getColor(R.color.white))
        }
        view.findViewById<IconFontButton>(R.id.buttonZan).text = model.zanText
        // Only failure is handled, so a successful response keeps the optimistic state.
        TravelApi.tripZan(model.id, null)
        {
            // Roll back the optimistic like when the request fails
            it.onFailure {
                // With is_zan back at 0, the branch below takes its else path, which re-enables
                // the button in the white style.
                model.is_zan = 0
                model.total_zans = model.total_zans - 1
                if (model.is_zan == 1)
                {
                    view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled  = false
                    view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_red3_stroke_r32)
                    view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<IconFontButton>(R.id.buttonZan).context.resources.getColor(R.color.red3))
                }
                else
                {
                    view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled  = true
                    view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_white_stroke_r32)
                    view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<IconFontButton>(R.id.buttonZan).context.resources.getColor(R.color.white))
                }
                view.findViewById<IconFontButton>(R.id.buttonZan).text = model.zanText
            }
        }
    }
}
