/*
 * Sends a like request for one travel photo entry on tap. On success it marks the entry as liked,
 * adds one to its like count, refreshes the adapter and rewrites the like button's label.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.view.weight.IconFontButton

class OverlayZanClickListener(private val model: TravelPhotoModel, private val anchorView: View, private val adapter: UserTravelFragmentAdapter): (View)->Unit {
    override fun invoke(it: View) {
        TravelApi.tripZan(model.id, anchorView.context, ZanCallback())
    }

    /**
     * It is an inner class so it can reach this listener's model, anchor view and adapter when the
     * request finishes.
     */
    inner class ZanCallback : Function1<Result<Any>, Unit> {
        override fun invoke(result: Result<Any>) {

            // A failed result leaves the model and the views unchanged.
            if (result.isSuccess) {
                model.is_zan = 1
                model.total_zans += 1
                adapter.notifyDataSetChanged()
                val button = anchorView.findViewById<IconFontButton>(R.id.buttonZan)
                button.text = model.zanText
            }
        }

    }

}
