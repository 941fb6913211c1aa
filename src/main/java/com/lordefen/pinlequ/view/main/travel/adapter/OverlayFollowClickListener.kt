/*
 * Handles a tap on a photo overlay's follow button. It sends the follow request with the photo's
 * current follow flag. Only on success does it flip that flag on the tapped photo and on every
 * other listed photo by the same user, then redraw the list.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.Button
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.QAApi

class OverlayFollowClickListener(
    private val model: TravelPhotoModel,
    private val view: View,
    private val adapter: TravelFragmentAdapter
) : (View) -> Unit
{
    override operator fun invoke(it: View) {
        QAApi.follow(model.user_id, model.is_follow == 1, view.context) {
            it.onSuccess {
                // Give the other photos of the same user the state the tapped one flips to, here
                // on the main thread before the refresh below
                adapter.list
                    .forEach {
                        // These photos are changed before the tapped model flips, so the check
                        // below still reads its old value: an old 0 gives them 1, and an old 1
                        // gives them 0.
                        if (it.id != model.id && it.user_id == model.user_id)
                            if (model.is_follow == 0)
                                it.is_follow = 1
                            else
                                it.is_follow = 0
                    }
                // The button is hidden whether this tap followed or unfollowed.
                view.findViewById<Button>(R.id.buttonFollow).visibility = View.GONE
                if (model.is_follow == 0)
                {
                    model.is_follow = 1
                    view.context.showToast("谢谢关注")
                }
                else
                    model.is_follow = 0
                // A full refresh is needed because rows other than the tapped one may have
                // changed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
