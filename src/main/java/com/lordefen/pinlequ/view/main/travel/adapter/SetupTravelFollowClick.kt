package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper

/**
 * Toggles following of this item's author and mirrors the new state onto every listed item by the
 * same author.
 */
internal class SetupTravelFollowClick(private val withView: View, private val travelModel: TravelPhotoModel, private val adapter: TravelFragmentAdapter, private val position: Int, private val holder: ViewHolderHelper):
    (View) -> Unit {
    override operator fun invoke(it: View)
    {
        // Passes whether the author is currently followed, taken before the local toggle below.
        QAApi.follow(
            travelModel.user_id,
            travelModel.is_follow == 1,withView.context
        ) { result ->
            if (result.isSuccess) {

                //同步列表中同一用户其他条目的关注状态
                // Done here on the main thread, before the refresh below reads the items. Skips
                // this item because it is flipped separately below. Without the id check it would
                // be flipped twice and end unchanged.
                adapter.list.forEach {
                    if ((it.id != travelModel.id) && it.user_id == travelModel.user_id) {
                        if (travelModel.is_follow == 0) {
                            it.is_follow = 1
                        } else {
                            it.is_follow = 0
                        }
                    }
                }

                if (travelModel.is_follow == 0) {
                    travelModel.is_follow = 1
                } else {
                    travelModel.is_follow = 0
                }

                // A full refresh is needed because several rows may have changed.
                adapter.notifyDataSetChanged()

            }
        }
    }
}
