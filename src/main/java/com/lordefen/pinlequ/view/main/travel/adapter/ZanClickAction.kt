/*
 * Handles a like tap on a travel item by updating the model and button first, sending the like
 * request, and undoing both if the request fails. The model and optional binding are shared with
 * the item layout, so rebinding refreshes the shown like count. The button style is picked from
 * is_zan the same way after the tap and after the rollback.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.Button

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.databinding.LayoutTravelItemBinding
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.view.weight.IconFontButton

class ZanClickAction(private val view: View, private val model: TravelPhotoModel, private val binding: LayoutTravelItemBinding?) : (View) -> Unit {
    override fun invoke(it: View) {
        // Mark as liked right away; the change is rolled back if the request fails
        model.is_zan = 1
        // For example, 10 likes become 11 now and drop back to 10 on failure.
        model.total_zans += 1
        // Reassigning the model makes the binding redraw from the changed fields; with a null
        // binding only the button is restyled.
        binding?.model = model
        // Since is_zan was just set to 1, this branch always runs here: the button is disabled to
        // block further taps and gets the filled style.
        if (model.is_zan == 1) {
            view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled = false
            view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_red1_gradient_r32)
            view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white));
        } else {
            view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled = true
            view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.btn_red_stroke_selector)
            view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6));
        }
        // Only a failed result triggers the rollback; success keeps the state already shown.
        TravelApi.tripZan(model.id, null) {
            if (it.exceptionOrNull() != null) {
                // The rollback sets is_zan to 0 whatever its value was before the tap.
                model.is_zan = 0
                model.total_zans -= 1
                binding?.model = model
                // With is_zan now 0 the else branch runs, re-enabling the button with the outlined
                // style so the user can tap again.
                if (model.is_zan == 1) {
                    view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled = false
                    view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.bg_red1_gradient_r32)
                    view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white));
                } else {
                    view.findViewById<IconFontButton>(R.id.buttonZan).isEnabled = true
                    view.findViewById<IconFontButton>(R.id.buttonZan).setBackgroundResource(R.drawable.btn_red_stroke_selector)
                    view.findViewById<IconFontButton>(R.id.buttonZan).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6));
                }
            }
        }
    }
}
